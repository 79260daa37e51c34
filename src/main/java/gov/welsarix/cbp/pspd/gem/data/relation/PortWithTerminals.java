/*
 * Room loads a port with every Terminal whose portCode equals its code. The list is empty when
 * none match, and each Terminal's port stays null.
 */
package gov.welsarix.cbp.pspd.gem.data.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;

import java.util.List;

// Join the port to its terminals

public class PortWithTerminals {
    @Embedded public Port port;
    @Relation(entity = Terminal.class, parentColumn = "code", entityColumn = "portCode")
    public List<Terminal> terminals;
}
