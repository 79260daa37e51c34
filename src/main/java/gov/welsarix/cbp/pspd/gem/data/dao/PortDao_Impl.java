/*
 * Implements PortDao on a RoomDatabase, writing each Port as six columns, with coordinates turned
 * into colon-separated text and updatedTime into epoch milliseconds by RoomConverters, and reading
 * them back through the reverse conversions. Writes run in their own transaction, and reads borrow
 * a pooled query that is released with the cursor in finally. Port is rebuilt through its
 * six-argument constructor, so the column reads must feed it in that argument order.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.welsarix.cbp.pspd.gem.data.RoomConverters;
import gov.welsarix.cbp.pspd.gem.data.entity.Coordinate;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PortDao_Impl extends PortDao {
  // Database that the insertion adapter and the delete statement are bound to; every query runs
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Port> __insertionAdapterOfPort;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPorts;

  public PortDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPort = new EntityInsertionAdapter<Port>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means adding a Port whose key already exists deletes the old row and inserts
        // this one, so addPort also serves as an update; code is bound as given, with no nullif,
        // so the key comes from the Port itself.
        return "INSERT OR REPLACE INTO `Port` (`code`,`name`,`coordinates`,`updatedTime`,`cityName`,`sendSurvey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Port value) {
        // Each field may be null and is then bound as NULL rather than skipped, keeping positions
        // 1 to 6 aligned with the column list.
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // Coordinates become text such as "12.5:-3.25:100.0"; a null Coordinate stores NULL.
        final String _tmp = RoomConverters.coordinateToString(value.coordinates);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final Long _tmp_1 = RoomConverters.dateToMillis(value.updatedTime);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.cityName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cityName);
        }
        if (value.sendSurvey == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sendSurvey);
        }
      }
    };
    // Compiled once and reused through acquire and release.
    this.__preparedStmtOfDeleteAllPorts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM port";
        return _query;
      }
    };
  }

  @Override
  public void addPort(final Port port) {
    // The transaction opens only after the calling-context check, and the insert is marked
    // successful before endTransaction commits it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses insert rather than insertAndReturnId because addPort returns nothing.
      __insertionAdapterOfPort.insert(port);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPorts() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPorts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPorts.release(_stmt);
    }
  }

  @Override
  public List<Port> getPortList() {
    // Rows come sorted by name as text; in SQLite, rows with a NULL name sort first.
    final String _sql = "SELECT * FROM port ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfSendSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "sendSurvey");
      // An empty table yields an empty list, not null.
      final List<Port> _result = new ArrayList<Port>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Coordinate _tmpCoordinates;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoordinates);
        }
        // Stored text that does not split into exactly three parts comes back as a null
        // Coordinate; a part that is not a number throws and aborts the whole read.
        _tmpCoordinates = RoomConverters.stringToCoordinate(_tmp);
        final LocalDateTime _tmpUpdatedTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedTime);
        }
        _tmpUpdatedTime = RoomConverters.millisToDate(_tmp_1);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpSendSurvey;
        if (_cursor.isNull(_cursorIndexOfSendSurvey)) {
          _tmpSendSurvey = null;
        } else {
          _tmpSendSurvey = _cursor.getString(_cursorIndexOfSendSurvey);
        }
        final Port _item;
        // Arguments must follow the constructor's order: code, name, coordinates, updatedTime,
        // cityName, sendSurvey.
        _item = new Port(_tmpCode,_tmpName,_tmpCoordinates,_tmpUpdatedTime,_tmpCityName,_tmpSendSurvey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Port getPortByPortCode(final String portCode) {
    // LIMIT 1 returns at most one row.
    final String _sql = "SELECT * FROM port WHERE code = ? ORDER BY code DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null portCode binds NULL, and because code = NULL is never true in SQL, the lookup then
    // returns null.
    if (portCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfSendSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "sendSurvey");
      final Port _result;
      // A code with no matching row leaves the cursor empty, and the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Coordinate _tmpCoordinates;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoordinates)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoordinates);
        }
        _tmpCoordinates = RoomConverters.stringToCoordinate(_tmp);
        final LocalDateTime _tmpUpdatedTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedTime);
        }
        _tmpUpdatedTime = RoomConverters.millisToDate(_tmp_1);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final String _tmpSendSurvey;
        if (_cursor.isNull(_cursorIndexOfSendSurvey)) {
          _tmpSendSurvey = null;
        } else {
          _tmpSendSurvey = _cursor.getString(_cursorIndexOfSendSurvey);
        }
        _result = new Port(_tmpCode,_tmpName,_tmpCoordinates,_tmpUpdatedTime,_tmpCityName,_tmpSendSurvey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an immutable empty list; RoomConverters is called statically in this class rather than
  // supplied through this list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
