/*
 * Room loads a trip with every Receipt whose tripId equals its id, giving an empty list when none
 * match.
 */
package gov.welsarix.cbp.pspd.gem.data.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;

import java.util.List;

public class TripWithReceipts {

    @Embedded
    public Trip trip;

    @Relation(parentColumn = "id", entityColumn = "tripId")
    public List<Receipt> receiptList;
}
