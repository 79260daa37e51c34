/*
 * Room loads a terminal with a Trip sharing its siteCode. Since siteCode is not unique on trips,
 * only one is kept, and it is null when none match.
 */
package gov.welsarix.cbp.pspd.gem.data.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;

public class TripAndTerminal {
    @Embedded public Terminal terminal;
    @Relation(entity = Trip.class, parentColumn = "siteCode", entityColumn = "siteCode")
    public Trip trip;
}
