/*
 * Declares the port table's operations: a replacing insert, a full delete, a list sorted by name,
 * and a single lookup by code.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import gov.welsarix.cbp.pspd.gem.data.entity.Port;

import java.util.List;

@Dao
    public abstract class PortDao {

    /**
     * A Port whose key clashes with an existing row replaces that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addPort(Port port);

    @Query("DELETE FROM port")
    public abstract void deleteAllPorts();

    @Query("SELECT * FROM port ORDER BY name")
    public abstract List<Port> getPortList();

    @Query("SELECT * FROM port WHERE " +
            "code = :portCode " +
                    "ORDER BY code DESC " +
                    "LIMIT 1")
    public abstract Port getPortByPortCode(String portCode);

}
