package gov.welsarix.cbp.pspd.gem.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;

import java.util.List;

/**
 * Provides an interface with the {@link PhotoInfo} table in the Room database. The Room Library
 * generates implementations of these functions at compile time.
 */
@Dao
@SuppressWarnings("unused")
public interface PhotoInfoDao {
    /**
     * Inserts the specified PhotoInfo entry into the table.
     *
     * @param photoInfo The PhotoInfo to be inserted
     * @return the rowId of the newly inserted PhotoInfo
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long addPhoto(PhotoInfo photoInfo);

    /**
     * Updates the specified PhotoInfo entry in the table.
     *
     * @param photoInfo The PhotoInfo to be updated
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void updatePhotoInfo(PhotoInfo photoInfo);

    /**
     * Deletes all PhotoInfo entries from the table.
     */
    @Query("DELETE FROM photoInfo")
    void deleteAllPhotoInfo();

    /**
     * Deletes all PhotoInfo linked to the specified trip from the table.
     *
     * @param tripId The ID of the trip whose receipt photos should be removed
     */
    @Query("DELETE FROM photoInfo WHERE tripId = :tripId")
    void deleteAllPhotoInfoForTrip(long tripId);

    /**
     * Deletes the PhotoInfo entry with the specified ID from the table.
     *
     * @param id The ID of the PhotoInfo entry's Record ID column
     */
    @Query("DELETE FROM photoInfo WHERE id = :id")
    void deletePhotoById(long id);

    /**
     * Reads all the photos from the specified table.
     *
     * @return A list of all saved PhotoInfo photos
     */
    @Query("SELECT * FROM photoInfo")
    List<PhotoInfo> getPhotos();

    /**
     * Returns the row with this id, or null when no row matches. Because id is matched exactly, at
     * most one row can come back, so the ORDER BY and LIMIT do not change the result. The embedded
     * photo is null when all four of its columns are NULL.
     */
    @Query("SELECT * FROM photoInfo WHERE " +
                    "id = :id " +
                    "ORDER BY id DESC " +
                    "LIMIT 1")
    PhotoInfo getPhotoInfoById(long id);
}
