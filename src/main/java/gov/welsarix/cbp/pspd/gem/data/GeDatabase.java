package gov.welsarix.cbp.pspd.gem.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import gov.welsarix.cbp.pspd.gem.data.dao.PhotoInfoDao;
import gov.welsarix.cbp.pspd.gem.data.dao.PortDao;
import gov.welsarix.cbp.pspd.gem.data.dao.ReceiptDao;
import gov.welsarix.cbp.pspd.gem.data.dao.TerminalDao;
import gov.welsarix.cbp.pspd.gem.data.dao.TripDao;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.util.Arrays;

/**
 * The app's Room database, one per process. Room finds its implementation, GeDatabase_Impl, by
 * name. Queries must run off the main thread.
 */
@Database(entities = {Port.class, Terminal.class, Trip.class, Receipt.class, PhotoInfo.class},
        version = 1, exportSchema = false)
@TypeConverters({RoomConverters.class})
public abstract class GeDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "ge_database";
    private static volatile GeDatabase instance;

    public abstract TripDao tripDao();

    public abstract ReceiptDao receiptDao();

    public abstract PhotoInfoDao photoInfoDao();

    public abstract PortDao portDao();

    public abstract TerminalDao terminalDao();

    /**
     * Built on first use with the application context, so the caller's context is not kept.
     */
    public static GeDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GeDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            GeDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces every stored port and terminal with the given terminals and their ports, in one
     * transaction, so a failure keeps the old list. Terminals reference ports, so terminals are
     * deleted first and ports inserted first. Several terminals share a port; each port is
     * inserted once.
     */
    public void refreshPortList(Terminal[] terminals) {
        runInTransaction(() -> {
            terminalDao().deleteAllTerminals();
            portDao().deleteAllPorts();
            Arrays.stream(terminals)
                    .map(Terminal::getPort)
                    .filter(UtilityFunctions.distinctByKey(port -> port.code))
                    .forEach(port -> portDao().addPort(port));
            for (Terminal terminal : terminals) {
                terminalDao().addTerminal(terminal);
            }
        });
    }
}
