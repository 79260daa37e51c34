/*
 * Room loads a receipt with the PhotoInfo whose receiptId equals its id, or null when there is
 * none.
 */
package gov.welsarix.cbp.pspd.gem.data.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;

public class ReceiptAndPhoto {

    @Embedded
    public Receipt receipt;

    @Relation(parentColumn = "id", entityColumn = "receiptId")
    public PhotoInfo photoInfo;
}
