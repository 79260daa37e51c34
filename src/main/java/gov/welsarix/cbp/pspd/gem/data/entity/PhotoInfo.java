/*
 * Stores one photo row linked to a trip and a receipt, and carries it between Android components
 * as a Parcelable. Deleting the parent Trip or Receipt row cascades to delete this row. The Photo
 * travels inside the Parcel through Java serialization, so its own writeObject and readObject run
 * within writeToParcel and the Parcel constructor.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(foreignKeys = {@ForeignKey(entity = Trip.class,
        parentColumns = "id",
        childColumns = "tripId",
        onDelete = ForeignKey.CASCADE), @ForeignKey(entity = Receipt.class,
        parentColumns = "id",
        childColumns = "receiptId",
        onDelete = ForeignKey.CASCADE)
})
public class PhotoInfo implements Parcelable {
    // Room assigns the id on insert when it is 0, so new rows should pass 0.
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "tripId", index = true)
    public long tripId;

    @ColumnInfo(name = "receiptId", index = true)
    public long receiptId;

    @ColumnInfo(name = "photo")
    public Photo photo;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    public PhotoInfo() {
    }

    public PhotoInfo(long id, Photo photo, long tripId, long receiptId, String sessionId) {
        this.id = id;
        this.photo = photo;
        this.tripId = tripId;
        this.receiptId = receiptId;
        this.sessionId = sessionId;
    }

    // Reads fields in the same order writeToParcel writes them: id, tripId, receiptId, photo,
    // sessionId. Changing one side alone shifts every later value.
    protected PhotoInfo(Parcel in) {
        id = in.readLong();
        tripId = in.readLong();
        receiptId = in.readLong();
        photo = (Photo) in.readSerializable();
        sessionId = in.readString();
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(tripId);
        parcel.writeLong(receiptId);
        parcel.writeSerializable(photo);
        parcel.writeString(sessionId);
    }
}
