/*
 * Stores and reads Receipt rows in a Room database, and pairs each receipt with the PhotoInfo row
 * that points to it through receiptId. The constructor builds an insert adapter and a reusable
 * delete statement once, and each write runs inside its own transaction. The receipt-and-photo
 * lookup makes two passes over one cursor. The first pass gathers receipt ids as keys of a
 * LongSparseArray and hands that map to the private fetch method, which fills each key with its
 * PhotoInfo using one or more IN queries. The second pass builds the result objects from the same
 * rows.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.welsarix.cbp.pspd.gem.data.RoomConverters;
import gov.welsarix.cbp.pspd.gem.data.entity.Photo;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.relation.ReceiptAndPhoto;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptDao_Impl implements ReceiptDao {
  // Database handle shared by the adapter, the shared statement and every query; transactions are
  // begun and ended on it.
  private final RoomDatabase __db;

  // Built once and reused for every addReceipt call; the order of its bindings must match the six
  // columns listed in its createQuery.
  private final EntityInsertionAdapter<Receipt> __insertionAdapterOfReceipt;

  // Holds one DELETE statement that is borrowed with acquire and must be given back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReceipts;

  @SuppressWarnings("ConstantConditions")
  public ReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a uniqueness rule instead of replacing it.
        // nullif turns an id of 0 into NULL, which SQLite treats as a request for a new rowid in
        // an integer primary key column, so a Receipt with id 0 counts as not yet stored.
        return "INSERT OR IGNORE INTO `Receipt` (`id`,`tripId`,`securityCode`,`referralCode`,`coa`,`flightNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Binds in the same order as the column list: id, tripId, then the four strings, each of
      // which goes in as SQL NULL when the field is null.
      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.tripId);
        if (value.securityCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.securityCode);
        }
        if (value.referralCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.referralCode);
        }
        if (value.coa == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.coa);
        }
        if (value.flightNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.flightNumber);
        }
      }
    };
    this.__preparedStmtOfDeleteAllReceipts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Receipt";
        return _query;
      }
    };
  }

  // Inserts one receipt in its own transaction and returns the id reported by the adapter.
  @Override
  public long addReceipt(final Receipt receipt) {
    // Fails fast when called from within a suspending transaction, which this blocking method does
    // not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; when the insert is ignored because of a conflict, the
      // insert call reports -1 instead.
      long _result = __insertionAdapterOfReceipt.insertAndReturnId(receipt);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllReceipts() {
    __db.assertNotSuspendingTransaction();
    // The statement is handed back only after the transaction ends, and in finally, so an
    // exception doesn't leave it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReceipts.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every receipt is removed once the transaction commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReceipts.release(_stmt);
    }
  }

  // Reads every row with no ORDER BY, so the list order is whatever SQLite returns; an empty table
  // gives an empty list, not null.
  @Override
  public List<Receipt> getReceipts() {
    final String _sql = "SELECT * FROM Receipt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name and throws if the result lacks it, so a schema mismatch
      // fails here instead of filling the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "securityCode");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final int _cursorIndexOfCoa = CursorUtil.getColumnIndexOrThrow(_cursor, "coa");
      final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _item;
        _item = new Receipt();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.tripId = _cursor.getLong(_cursorIndexOfTripId);
        if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
          _item.securityCode = null;
        } else {
          _item.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
        }
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _item.referralCode = null;
        } else {
          _item.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        if (_cursor.isNull(_cursorIndexOfCoa)) {
          _item.coa = null;
        } else {
          _item.coa = _cursor.getString(_cursorIndexOfCoa);
        }
        if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
          _item.flightNumber = null;
        } else {
          _item.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a list even though it filters on one id: each matching row becomes one
  // ReceiptAndPhoto, and no match gives an empty list. Both queries run in one transaction, so
  // receipts and photos are read from the same state.
  @Override
  public List<ReceiptAndPhoto> getReceiptAndPhotoWithId(final long id) {
    final String _sql = "SELECT * FROM Receipt WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
        final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "securityCode");
        final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
        final int _cursorIndexOfCoa = CursorUtil.getColumnIndexOrThrow(_cursor, "coa");
        final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
        // Keys are receipt ids with null values. The fetch below replaces a value only where a
        // PhotoInfo row names that receipt, so a receipt with no photo keeps null.
        final LongSparseArray<PhotoInfo> _collectionPhotoInfo = new LongSparseArray<PhotoInfo>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            _collectionPhotoInfo.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row, because the first loop left the cursor at its end and
        // the second loop must see every row again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_collectionPhotoInfo);
        final List<ReceiptAndPhoto> _result = new ArrayList<ReceiptAndPhoto>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ReceiptAndPhoto _item;
          final Receipt _tmpReceipt;
          // A receipt is built only if at least one of its six columns is non-null; an all-null
          // row yields a ReceiptAndPhoto whose receipt is null.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTripId) && _cursor.isNull(_cursorIndexOfSecurityCode) && _cursor.isNull(_cursorIndexOfReferralCode) && _cursor.isNull(_cursorIndexOfCoa) && _cursor.isNull(_cursorIndexOfFlightNumber))) {
            _tmpReceipt = new Receipt();
            _tmpReceipt.id = _cursor.getLong(_cursorIndexOfId);
            _tmpReceipt.tripId = _cursor.getLong(_cursorIndexOfTripId);
            if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
              _tmpReceipt.securityCode = null;
            } else {
              _tmpReceipt.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            }
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReceipt.referralCode = null;
            } else {
              _tmpReceipt.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            if (_cursor.isNull(_cursorIndexOfCoa)) {
              _tmpReceipt.coa = null;
            } else {
              _tmpReceipt.coa = _cursor.getString(_cursorIndexOfCoa);
            }
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _tmpReceipt.flightNumber = null;
            } else {
              _tmpReceipt.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
            }
          }  else  {
            _tmpReceipt = null;
          }
          final PhotoInfo _tmpPhotoInfo;
          // Uses the same id that served as the key in the first pass; a null id gives a null
          // photoInfo.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpPhotoInfo = _collectionPhotoInfo.get(_tmpKey_1);
          } else {
            _tmpPhotoInfo = null;
          }
          _item = new ReceiptAndPhoto();
          _item.receipt = _tmpReceipt;
          _item.photoInfo = _tmpPhotoInfo;
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the map's values in place, storing for each key the PhotoInfo whose receiptId equals it.
  // If several PhotoInfo rows share a receiptId, each one overwrites the previous, so only the
  // last row read is kept. Keys with no matching row stay null.
  private void __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(
      final LongSparseArray<PhotoInfo> _map) {
    // No keys means nothing to look up, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // if the map is too big for one query, split it into batches and merge the results
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks no larger than the bind-parameter limit. Each chunk is fetched
      // by a recursive call, which takes the single-query path because its size is within the
      // limit, and putAll copies the filled values back. If the limit is 999, 2,100 keys go out as
      // chunks of 999, 999 and 102.
      LongSparseArray<PhotoInfo> _tmpInnerMap = new LongSparseArray<PhotoInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PhotoInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing more is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns so that the single-query path below never runs for an oversized map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly so that the fixed indexes set below match their positions.
    _stringBuilder.append("SELECT `id`,`tripId`,`receiptId`,`sessionId`,`pathUri`,`height`,`width`,`captureTime` FROM `PhotoInfo` WHERE `receiptId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, matching the bindings made in the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a receiptId column, rows can't be matched to keys, so the map is left with its
      // null values.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "receiptId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 7 follow the column order of the SELECT above; changing that list without
      // changing these reads the wrong fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTripId = 1;
      final int _cursorIndexOfReceiptId = 2;
      final int _cursorIndexOfSessionId = 3;
      final int _cursorIndexOfPathUri = 4;
      final int _cursorIndexOfHeight = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfCaptureTime = 7;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Skips rows whose receiptId isn't one of the requested keys.
          if (_map.containsKey(_tmpKey)) {
            final PhotoInfo _item_1;
            final Photo _tmpPhoto;
            // The Photo part is built only if at least one of its four columns is non-null;
            // otherwise photo is null while the rest of the PhotoInfo is still filled.
            if (!(_cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime))) {
              final Uri _tmpPathUri;
              // NULL columns reach the converters as null instead of being read as a string or a
              // long.
              _tmpPathUri = RoomConverters.stringToUri(_cursor.isNull(_cursorIndexOfPathUri) ? null : _cursor.getString(_cursorIndexOfPathUri));
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final LocalDateTime _tmpCaptureTime;
              _tmpCaptureTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfCaptureTime) ? null : _cursor.getLong(_cursorIndexOfCaptureTime));
              _tmpPhoto = new Photo(_tmpPathUri,_tmpHeight,_tmpWidth,_tmpCaptureTime);
            }  else  {
              _tmpPhoto = null;
            }
            _item_1 = new PhotoInfo();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.tripId = _cursor.getLong(_cursorIndexOfTripId);
            _item_1.receiptId = _cursor.getLong(_cursorIndexOfReceiptId);
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item_1.sessionId = null;
            } else {
              _item_1.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _item_1.photo = _tmpPhoto;
            // Replaces the null placeholder, or an earlier PhotoInfo for the same receipt.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
