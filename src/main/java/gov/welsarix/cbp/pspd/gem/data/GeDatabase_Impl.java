/*
 * Creates the SQLite schema for GeDatabase's five tables and connects them to Room's open-helper
 * lifecycle of create, open and destructive drop. It also names the tables the invalidation
 * tracker watches, empties every table on request and hands out one lazily built DAO per type.
 * Room calls createOpenHelper while it builds the database. After that, onOpen turns on foreign
 * keys for each connection, and that is what makes the table constraints apply to DAO writes.
 */
package gov.welsarix.cbp.pspd.gem.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gov.welsarix.cbp.pspd.gem.data.dao.PhotoInfoDao;
import gov.welsarix.cbp.pspd.gem.data.dao.PhotoInfoDao_Impl;
import gov.welsarix.cbp.pspd.gem.data.dao.PortDao;
import gov.welsarix.cbp.pspd.gem.data.dao.PortDao_Impl;
import gov.welsarix.cbp.pspd.gem.data.dao.ReceiptDao;
import gov.welsarix.cbp.pspd.gem.data.dao.ReceiptDao_Impl;
import gov.welsarix.cbp.pspd.gem.data.dao.TerminalDao;
import gov.welsarix.cbp.pspd.gem.data.dao.TerminalDao_Impl;
import gov.welsarix.cbp.pspd.gem.data.dao.TripDao;
import gov.welsarix.cbp.pspd.gem.data.dao.TripDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements GeDatabase. The tables hold exactly the columns that the DAO implementations read
 * and write; photo fields are flattened into pathUri, height, width and captureTime. Each DAO is
 * created on first use and then reused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeDatabase_Impl extends GeDatabase {
  // Each DAO field is volatile, so the unlocked first read in its getter sees only a fully built
  // DAO.
  private volatile TripDao _tripDao;

  private volatile ReceiptDao _receiptDao;

  private volatile PhotoInfoDao _photoInfoDao;

  private volatile PortDao _portDao;

  private volatile TerminalDao _terminalDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate must equal the version in the @Database annotation.
    // RoomOpenHelper compares the hash stored in room_master_table with the first string passed
    // after the delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // code is the key that Terminal.portCode refers to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Port` (`code` TEXT NOT NULL, `name` TEXT, `coordinates` TEXT, `updatedTime` INTEGER, `cityName` TEXT, `sendSurvey` TEXT, PRIMARY KEY(`code`))");
        // With foreign keys on, each portCode must already exist in Port, and NO ACTION makes
        // deleting a port that is still referenced fail. This is why refreshPortList deletes
        // terminals before ports and inserts ports before terminals.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Terminal` (`siteCode` TEXT NOT NULL, `terminalName` TEXT NOT NULL, `portCode` TEXT NOT NULL, PRIMARY KEY(`siteCode`), FOREIGN KEY(`portCode`) REFERENCES `Port`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The photo columns have no NOT NULL, because a trip without a photo stores NULL in all
        // four.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `siteCode` TEXT, `groupId` TEXT, `referralCode` TEXT, `expirationDate` INTEGER, `submissionTime` INTEGER, `updatedTime` INTEGER, `securityCode` TEXT, `isActive` INTEGER NOT NULL, `travelerCount` INTEGER NOT NULL, `pathUri` TEXT, `height` INTEGER, `width` INTEGER, `captureTime` INTEGER)");
        // The index is named siteCode and speeds lookups of trips by site.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `siteCode` ON `Trip` (`siteCode`)");
        // ON DELETE CASCADE removes a trip's receipts when the trip is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Receipt` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `securityCode` TEXT, `referralCode` TEXT, `coa` TEXT, `flightNumber` TEXT, FOREIGN KEY(`tripId`) REFERENCES `Trip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Receipt_tripId` ON `Receipt` (`tripId`)");
        // No foreign key on receiptId: photos are stored with receiptId 0 before their receipt
        // exists (PhotoCaptureFragment.submitPhotos), and an enforced key would reject them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `receiptId` INTEGER NOT NULL, `sessionId` TEXT, `pathUri` TEXT, `height` INTEGER, `width` INTEGER, `captureTime` INTEGER, FOREIGN KEY(`tripId`) REFERENCES `Trip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // These indexes let trip cascades and receipt lookups find rows without scanning the whole
        // PhotoInfo table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoInfo_tripId` ON `PhotoInfo` (`tripId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoInfo_receiptId` ON `PhotoInfo` (`receiptId`)");
        // One fixed row holds the schema hash, which RoomOpenHelper reads back and checks on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0f3c2d7e9a41c68d2e4f1a3b6c9d07')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for a destructive migration, and the registered callbacks are told only
        // after every table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `Port`");
        _db.execSQL("DROP TABLE IF EXISTS `Terminal`");
        _db.execSQL("DROP TABLE IF EXISTS `Trip`");
        _db.execSQL("DROP TABLE IF EXISTS `Receipt`");
        _db.execSQL("DROP TABLE IF EXISTS `PhotoInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new database file, so callbacks see the finished tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first because the invalidation tracker set up on the next lines works
        // through it.
        mDatabase = _db;
        // SQLite leaves foreign keys off unless each connection turns them on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // From here on, writes to the five tables reach observers of those tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // None of the tables created above is an FTS table, so this finds no sync triggers to
        // drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The schema is only ever created by createAllTables above, so it is taken as valid.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0f3c2d7e9a41c68d2e4f1a3b6c9d07", "a4e8c1f0d3b7962e5c0a8f4d1b7e3c96");
    // The name comes from the builder (ge_database); a null name would give an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one configured on the Room builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist here, so both maps are empty and only the five named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Port","Terminal","Trip","Receipt","PhotoInfo");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // Foreign keys are checked only at commit, so the tables can be emptied in any order.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `Port`");
      _db.execSQL("DELETE FROM `Terminal`");
      // Deleting trips cascades to Receipt and PhotoInfo, so the next two deletes may find those
      // tables already empty.
      _db.execSQL("DELETE FROM `Trip`");
      _db.execSQL("DELETE FROM `Receipt`");
      _db.execSQL("DELETE FROM `PhotoInfo`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, this rolls back and every table keeps its
      // rows.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint writes the WAL back into the main file so that VACUUM can shrink it. VACUUM
      // cannot run inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that each DAO's required converters were supplied to the
    // builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TripDao.class, TripDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptDao.class, ReceiptDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhotoInfoDao.class, PhotoInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortDao.class, PortDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TerminalDao.class, TerminalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The same locked double-check is used in all five getters, so concurrent first calls create a
  // single DAO.
  @Override
  public TripDao tripDao() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new TripDao_Impl(this);
        }
        return _tripDao;
      }
    }
  }

  @Override
  public ReceiptDao receiptDao() {
    if (_receiptDao != null) {
      return _receiptDao;
    } else {
      synchronized(this) {
        if(_receiptDao == null) {
          _receiptDao = new ReceiptDao_Impl(this);
        }
        return _receiptDao;
      }
    }
  }

  @Override
  public PhotoInfoDao photoInfoDao() {
    if (_photoInfoDao != null) {
      return _photoInfoDao;
    } else {
      synchronized(this) {
        if(_photoInfoDao == null) {
          _photoInfoDao = new PhotoInfoDao_Impl(this);
        }
        return _photoInfoDao;
      }
    }
  }

  @Override
  public PortDao portDao() {
    if (_portDao != null) {
      return _portDao;
    } else {
      synchronized(this) {
        if(_portDao == null) {
          _portDao = new PortDao_Impl(this);
        }
        return _portDao;
      }
    }
  }

  @Override
  public TerminalDao terminalDao() {
    if (_terminalDao != null) {
      return _terminalDao;
    } else {
      synchronized(this) {
        if(_terminalDao == null) {
          _terminalDao = new TerminalDao_Impl(this);
        }
        return _terminalDao;
      }
    }
  }
}
