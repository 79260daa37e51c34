package gov.welsarix.cbp.pspd.gem.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.relation.ReceiptAndPhoto;

import java.util.List;

/**
 * Provides an interface with the {@link Receipt} table in the Room database. The Room Library
 * generates implementations of these functions at compile time.
 */
@Dao
public interface ReceiptDao {
    /**
     * Inserts the specified {@link Receipt} entry into the table.
     *
     * @param receipt The {@link Receipt} to be inserted
     * @return the rowId of the newly inserted {@link Receipt}
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long addReceipt(Receipt receipt);

    /**
     * Deletes all {@link Receipt} entries from the table.
     */
    @Query("DELETE FROM receipt")
    void deleteAllReceipts();

    /**
     * Gets Receipt object By ID.
     *
     * @param receiptId The ID of the {@link Receipt} object to get.
     * @return The list of {@link ReceiptAndPhoto} objects with matching ID.
     */
    @Transaction
    @Query("SELECT * FROM receipt WHERE id = :receiptId ORDER BY id DESC")
    List<ReceiptAndPhoto> getReceiptAndPhotoWithId(long receiptId);

    /**
     * Returns every receipt without its photos, and an empty list when the table is empty. It
     * reads only this table, so unlike getReceiptAndPhotoWithId it needs no transaction.
     */
    @Query("SELECT * FROM receipt")
    List<Receipt> getReceipts();
}
