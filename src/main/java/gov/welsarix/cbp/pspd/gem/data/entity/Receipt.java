/*
 * Stores one receipt row tied to a trip, with its codes, coa and flight number. Deleting the
 * parent Trip cascades to its receipts, and the class is Serializable so whole objects can be
 * written by Java serialization.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(foreignKeys = {@ForeignKey(entity = Trip.class,
        parentColumns = "id",
        childColumns = "tripId",
        onDelete = ForeignKey.CASCADE
)})
public class Receipt implements Serializable {
    // Room assigns the id on insert when it is 0, so pass 0 for new rows.
    @PrimaryKey (autoGenerate = true)
    public long id;

    @ColumnInfo(name = "tripId", index = true)
    public long tripId;

    @ColumnInfo(name = "securityCode")
    public String securityCode;
    @ColumnInfo(name = "referralCode")
    public String referralCode;
    @ColumnInfo(name = "coa")
    public String coa;
    @ColumnInfo(name = "flightNumber")
    public String flightNumber;

    public Receipt() {
    }
    public Receipt(long id, long tripId, String securityCode, String referralCode, String coa,
            String flightNumber) {
        this.id = id;
        this.tripId = tripId;
        this.securityCode = securityCode;
        this.referralCode = referralCode;
        this.coa = coa;
        this.flightNumber = flightNumber;
    }
}
