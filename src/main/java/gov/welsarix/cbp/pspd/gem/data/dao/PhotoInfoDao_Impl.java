/*
 * Implements PhotoInfoDao on a RoomDatabase by preparing each SQL text once in the constructor and
 * running it through adapters and shared statements. Writes flatten a PhotoInfo and its embedded
 * Photo into eight columns, converting the Uri and capture time with RoomConverters, and reads
 * reverse this by column name. Every write runs in its own transaction that is marked successful
 * only after the statement finishes, so an exception leaves endTransaction to roll it back. Pooled
 * statements and queries are released in finally blocks, so they return for reuse even after
 * errors.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.welsarix.cbp.pspd.gem.data.RoomConverters;
import gov.welsarix.cbp.pspd.gem.data.entity.Photo;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoInfoDao_Impl implements PhotoInfoDao {
  // Database that owns the connection; every adapter and statement below is bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoInfo> __insertionAdapterOfPhotoInfo;

  private final EntityDeletionOrUpdateAdapter<PhotoInfo> __updateAdapterOfPhotoInfo;

  // The three delete statements are compiled once: acquire hands out a cached statement and
  // release returns it, so each call must pair the two.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhotoInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhotoInfoForTrip;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoById;

  public PhotoInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoInfo = new EntityInsertionAdapter<PhotoInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved PhotoInfo leaves its key to the
        // database; OR IGNORE skips a conflicting row instead of throwing.
        return "INSERT OR IGNORE INTO `PhotoInfo` (`id`,`tripId`,`receiptId`,`sessionId`,`pathUri`,`height`,`width`,`captureTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoInfo value) {
        // Bind indices count from 1 in the order of the column list above; reordering either side
        // would write values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.tripId);
        stmt.bindLong(3, value.receiptId);
        if (value.sessionId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sessionId);
        }
        // The embedded Photo fills columns 5 to 8; when it is null all four are bound as NULL,
        // which is exactly the pattern the readers treat as no photo.
        final Photo _tmpPhoto = value.photo;
        if (_tmpPhoto != null) {
          final String _tmp = RoomConverters.uriToString(_tmpPhoto.pathUri);
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          stmt.bindLong(6, _tmpPhoto.height);
          stmt.bindLong(7, _tmpPhoto.width);
          final Long _tmp_1 = RoomConverters.dateToMillis(_tmpPhoto.captureTime);
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_1);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__updateAdapterOfPhotoInfo = new EntityDeletionOrUpdateAdapter<PhotoInfo>(__db) {
      @Override
      public String createQuery() {
        // Column 9, the WHERE id, gets the same id as column 1, so the row keeps its key; OR ABORT
        // makes a constraint violation throw, and the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `PhotoInfo` SET `id` = ?,`tripId` = ?,`receiptId` = ?,`sessionId` = ?,`pathUri` = ?,`height` = ?,`width` = ?,`captureTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.tripId);
        stmt.bindLong(3, value.receiptId);
        if (value.sessionId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sessionId);
        }
        final Photo _tmpPhoto = value.photo;
        if (_tmpPhoto != null) {
          final String _tmp = RoomConverters.uriToString(_tmpPhoto.pathUri);
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          stmt.bindLong(6, _tmpPhoto.height);
          stmt.bindLong(7, _tmpPhoto.width);
          final Long _tmp_1 = RoomConverters.dateToMillis(_tmpPhoto.captureTime);
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_1);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // Selects the row to change; a PhotoInfo whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllPhotoInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photoInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPhotoInfoForTrip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photoInfo WHERE tripId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photoInfo WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long addPhoto(final PhotoInfo photoInfo) {
    // Checks the calling context before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfPhotoInfo.insertAndReturnId(photoInfo);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePhotoInfo(final PhotoInfo photoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhotoInfo.handle(photoInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPhotoInfo() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction,
    // inside finally, so it goes back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhotoInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPhotoInfo.release(_stmt);
    }
  }

  @Override
  public void deleteAllPhotoInfoForTrip(final long tripId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhotoInfoForTrip.acquire();
    int _argIndex = 1;
    // The trip id fills the single placeholder; deleting for a trip with no photos removes nothing
    // and does not fail.
    _stmt.bindLong(_argIndex, tripId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPhotoInfoForTrip.release(_stmt);
    }
  }

  @Override
  public void deletePhotoById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoById.acquire();
    int _argIndex = 1;
    // Same acquire, bind, execute and release order as the trip delete, keyed on the row id
    // instead.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoById.release(_stmt);
    }
  }

  @Override
  public List<PhotoInfo> getPhotos() {
    final String _sql = "SELECT * FROM photoInfo";
    // Borrows a pooled query with zero bind arguments; release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the column order of SELECT *
      // does not matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "captureTime");
      // Sized from the row count so the list does not grow while filling; an empty table returns
      // an empty list, never null.
      final List<PhotoInfo> _result = new ArrayList<PhotoInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Photo _tmpPhoto;
        // Photo stays null only when all four of its columns are NULL; a row with a null pathUri
        // but a height of 480 still gets a Photo whose pathUri is null.
        if (_cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime)) {
          _tmpPhoto = null;
        } else {
          final Uri _tmpPathUri;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPathUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPathUri);
          }
          _tmpPathUri = RoomConverters.stringToUri(_tmp);
          final int _tmpHeight;
          // getInt is used without a null check, so a NULL height or width in a partly filled
          // Photo reads as 0.
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final LocalDateTime _tmpCaptureTime;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCaptureTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCaptureTime);
          }
          _tmpCaptureTime = RoomConverters.millisToDate(_tmp_1);
          _tmpPhoto = new Photo(_tmpPathUri,_tmpHeight,_tmpWidth,_tmpCaptureTime);
        }
        final PhotoInfo _item;
        _item = new PhotoInfo();
        // id, tripId and receiptId are read as plain longs; sessionId is the only one of these
        // checked for NULL.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.tripId = _cursor.getLong(_cursorIndexOfTripId);
        _item.receiptId = _cursor.getLong(_cursorIndexOfReceiptId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _item.photo = _tmpPhoto;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PhotoInfo getPhotoInfoById(final long id) {
    // Matches on id, so at most one row is expected; LIMIT 1 keeps the result to a single row in
    // any case.
    final String _sql = "SELECT * FROM photoInfo WHERE id = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "captureTime");
      final PhotoInfo _result;
      // With no matching row moveToFirst is false, and the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final Photo _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime)) {
          _tmpPhoto = null;
        } else {
          final Uri _tmpPathUri;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPathUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPathUri);
          }
          _tmpPathUri = RoomConverters.stringToUri(_tmp);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final LocalDateTime _tmpCaptureTime;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCaptureTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCaptureTime);
          }
          _tmpCaptureTime = RoomConverters.millisToDate(_tmp_1);
          _tmpPhoto = new Photo(_tmpPathUri,_tmpHeight,_tmpWidth,_tmpCaptureTime);
        }
        _result = new PhotoInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.tripId = _cursor.getLong(_cursorIndexOfTripId);
        _result.receiptId = _cursor.getLong(_cursorIndexOfReceiptId);
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _result.sessionId = null;
        } else {
          _result.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _result.photo = _tmpPhoto;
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
