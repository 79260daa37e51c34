/*
 * Implements TerminalDao over a Room database. Writes go through an insert adapter and a shared
 * delete statement set up in the constructor, and each write runs in its own transaction. Reads
 * are one-off queries that map siteCode, terminalName and portCode back into Terminal objects.
 * Each read closes its cursor and releases its statement in finally.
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

import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TerminalDao_Impl extends TerminalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Terminal> __insertionAdapterOfTerminal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTerminals;

  @SuppressWarnings("ConstantConditions")
  public TerminalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTerminal = new EntityInsertionAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any stored row that conflicts on a uniqueness rule and writes
        // the new one, so adding the same terminal twice leaves a single row holding the newer
        // values.
        return "INSERT OR REPLACE INTO `Terminal` (`siteCode`,`terminalName`,`portCode`) VALUES (?,?,?)";
      }

      // Binds in column order siteCode, terminalName, portCode; a null field becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        if (value.siteCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.siteCode);
        }
        if (value.terminalName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.terminalName);
        }
        if (value.portCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.portCode);
        }
      }
    };
    this.__preparedStmtOfDeleteAllTerminals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names regardless of case, so terminal here names the same table as
        // `Terminal` in the insert.
        final String _query = "DELETE FROM terminal";
        return _query;
      }
    };
  }

  // Unlike addReceipt, this returns no row id; the insert commits only once
  // setTransactionSuccessful is reached.
  @Override
  public void addTerminal(final Terminal terminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerminal.insert(terminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTerminals() {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is handed back in finally after the transaction ends, even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTerminals.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTerminals.release(_stmt);
    }
  }

  // Returns every terminal at the port, in no set order. A null portCode is bound as NULL, and
  // because portCode = NULL is never true in SQL, it yields an empty list.
  @Override
  public List<Terminal> getTerminalsByPort(final String portCode) {
    final String _sql = "SELECT * FROM terminal WHERE portCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (portCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is found by name; a missing one throws before any row is read.
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfTerminalName = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalName");
      final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "portCode");
      final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Terminal _item;
        final String _tmpSiteCode;
        if (_cursor.isNull(_cursorIndexOfSiteCode)) {
          _tmpSiteCode = null;
        } else {
          _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        }
        final String _tmpTerminalName;
        if (_cursor.isNull(_cursorIndexOfTerminalName)) {
          _tmpTerminalName = null;
        } else {
          _tmpTerminalName = _cursor.getString(_cursorIndexOfTerminalName);
        }
        final String _tmpPortCode;
        if (_cursor.isNull(_cursorIndexOfPortCode)) {
          _tmpPortCode = null;
        } else {
          _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
        }
        // Terminal is built through its three-argument constructor, in the same order as the
        // columns.
        _item = new Terminal(_tmpSiteCode,_tmpTerminalName,_tmpPortCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row for the site code, or null when none match or when siteCode is null, since a
  // comparison with NULL matches nothing. LIMIT 1 keeps a single row even if several share the
  // code.
  @Override
  public Terminal getTerminalBySiteCode(final String siteCode) {
    final String _sql = "SELECT * FROM terminal WHERE siteCode = ? ORDER BY siteCode DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfTerminalName = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalName");
      final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "portCode");
      final Terminal _result;
      // moveToFirst is false on an empty result, which sends the method to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpSiteCode;
        if (_cursor.isNull(_cursorIndexOfSiteCode)) {
          _tmpSiteCode = null;
        } else {
          _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        }
        final String _tmpTerminalName;
        if (_cursor.isNull(_cursorIndexOfTerminalName)) {
          _tmpTerminalName = null;
        } else {
          _tmpTerminalName = _cursor.getString(_cursorIndexOfTerminalName);
        }
        final String _tmpPortCode;
        if (_cursor.isNull(_cursorIndexOfPortCode)) {
          _tmpPortCode = null;
        } else {
          _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
        }
        _result = new Terminal(_tmpSiteCode,_tmpTerminalName,_tmpPortCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all terminals sorted by portCode; SQLite places NULL port codes first, and rows with
  // the same port code come back in no fixed order.
  @Override
  public List<Terminal> getTerminalList() {
    final String _sql = "SELECT * FROM terminal ORDER BY portCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfTerminalName = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalName");
      final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "portCode");
      final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Terminal _item;
        final String _tmpSiteCode;
        if (_cursor.isNull(_cursorIndexOfSiteCode)) {
          _tmpSiteCode = null;
        } else {
          _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        }
        final String _tmpTerminalName;
        if (_cursor.isNull(_cursorIndexOfTerminalName)) {
          _tmpTerminalName = null;
        } else {
          _tmpTerminalName = _cursor.getString(_cursorIndexOfTerminalName);
        }
        final String _tmpPortCode;
        if (_cursor.isNull(_cursorIndexOfPortCode)) {
          _tmpPortCode = null;
        } else {
          _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
        }
        _item = new Terminal(_tmpSiteCode,_tmpTerminalName,_tmpPortCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
