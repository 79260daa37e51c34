/*
 * Stores and reads Trip rows through Room, turning each Trip field into an SQL parameter and each
 * cursor column back into a field. A Trip can hold an embedded Photo, which is spread over four
 * columns. The constructor builds an insertion adapter, a deletion adapter, an update adapter and
 * a shared DELETE statement, all against the one RoomDatabase. The public methods run these inside
 * begin, mark-successful and end transaction blocks. The relation queries work in three steps:
 * they read Trip rows and collect their ids into a LongSparseArray of empty lists, a private fetch
 * helper fills those lists from PhotoInfo or Receipt rows, and each Trip is then wrapped with its
 * filled list. Dates pass through RoomConverters as Long values, and the Uri column is stored as a
 * String.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithPhotos;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithReceipts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TripDao against a single RoomDatabase given to the constructor, so every statement
 * and query here runs on that database and joins its transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDao_Impl implements TripDao {
  // Shared by every adapter, statement and query below. Each public method first asserts through
  // it that the caller is not inside a suspending transaction.
  private final RoomDatabase __db;

  // Writes a whole Trip with INSERT OR REPLACE, so a Trip whose id is already present replaces
  // that row instead of raising a conflict.
  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  // Deletes by id alone; no other Trip field affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<Trip> __deletionAdapterOfTrip;

  // Rewrites every column of the row whose id matches the Trip. OR ABORT makes a constraint
  // conflict fail the statement instead of replacing some other row.
  private final EntityDeletionOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  // Reused DELETE statement that empties the table. It must be acquired before each use and
  // released afterwards, as deleteAllTrips does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTrips;

  public TripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL from createQuery and fills the placeholders for one
    // Trip in bind. Room prepares the SQL and calls bind for each entity passed in.
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif, so a Trip whose id is 0 is inserted with a
        // NULL id rather than 0; any other id is written as given. The fourteen columns must stay
        // in the same order as the bind indexes below.
        return "INSERT OR REPLACE INTO `Trip` (`id`,`siteCode`,`groupId`,`referralCode`,`expirationDate`,`submissionTime`,`updatedTime`,`securityCode`,`isActive`,`travelerCount`,`pathUri`,`height`,`width`,`captureTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Parameter indexes 1 to 14 follow the column list. Every nullable field binds NULL
        // explicitly, so each slot gets a value for this Trip.
        stmt.bindLong(1, value.id);
        if (value.siteCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.siteCode);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        if (value.referralCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.referralCode);
        }
        // A null result from dateToMillis, whether the date was null or the converter returned
        // null, is stored as SQL NULL.
        final Long _tmp = RoomConverters.dateToMillis(value.expirationDate);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = RoomConverters.dateToMillis(value.submissionTime);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2 = RoomConverters.dateToMillis(value.updatedTime);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.securityCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.securityCode);
        }
        // Stored as 1 for true and 0 for false. Readers turn any non-zero value back into true.
        final int _tmp_3 = value.isActive ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.travelerCount);
        // The embedded Photo occupies columns 11 to 14. A null photo binds all four as NULL, which
        // is exactly the pattern readers test for when they rebuild photo as null. A Photo with a
        // null Uri and a null capture time still writes its height and width, so it reads back as
        // a non-null Photo.
        if (value.photo != null) {
          final String _tmp_4 = RoomConverters.uriToString(value.photo.pathUri);
          if (_tmp_4 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_4);
          }
          stmt.bindLong(12, value.photo.height);
          stmt.bindLong(13, value.photo.width);
          final Long _tmp_5 = RoomConverters.dateToMillis(value.photo.captureTime);
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_5);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Trip` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Only the id is bound. A Trip whose id matches no row deletes nothing, and no error is
        // raised.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the first fourteen set the columns and the last selects the row.
        // Both carry the same id, so an update never moves a row to a different id.
        return "UPDATE OR ABORT `Trip` SET `id` = ?,`siteCode` = ?,`groupId` = ?,`referralCode` = ?,`expirationDate` = ?,`submissionTime` = ?,`updatedTime` = ?,`securityCode` = ?,`isActive` = ?,`travelerCount` = ?,`pathUri` = ?,`height` = ?,`width` = ?,`captureTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Bindings match the insertion adapter slot for slot. A new Trip field has to be added in
        // both adapters, and here it has to go before the trailing id.
        stmt.bindLong(1, value.id);
        if (value.siteCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.siteCode);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        if (value.referralCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.referralCode);
        }
        final Long _tmp = RoomConverters.dateToMillis(value.expirationDate);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = RoomConverters.dateToMillis(value.submissionTime);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2 = RoomConverters.dateToMillis(value.updatedTime);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.securityCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.securityCode);
        }
        final int _tmp_3 = value.isActive ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.travelerCount);
        if (value.photo != null) {
          final String _tmp_4 = RoomConverters.uriToString(value.photo.pathUri);
          if (_tmp_4 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_4);
          }
          stmt.bindLong(12, value.photo.height);
          stmt.bindLong(13, value.photo.width);
          final Long _tmp_5 = RoomConverters.dateToMillis(value.photo.captureTime);
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_5);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // The WHERE id is bound last, at index 15. If no row has this id, the table is left
        // unchanged.
        stmt.bindLong(15, value.id);
      }
    };
    // Built once per DAO. It is cheaper than preparing the unfiltered delete on every call, but it
    // has to be handed back through release after each use.
    this.__preparedStmtOfDeleteAllTrips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered delete: removes every Trip row whatever its fields.
        final String _query = "DELETE FROM trip";
        return _query;
      }
    };
  }

  @Override
  public void insertTrip(final Trip trip) {
    // Wraps the insert in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped, and endTransaction in finally ends the transaction without committing the insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrip.insert(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrip(final Trip trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The transaction is marked successful only if that
      // returns without throwing.
      __deletionAdapterOfTrip.handle(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrip(final Trip trip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under UPDATE OR ABORT throws here. setTransactionSuccessful is then skipped and
      // the change is not committed.
      __updateAdapterOfTrip.handle(trip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTrips() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after the
    // transaction ends. It therefore goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTrips.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE and discards the count of affected rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTrips.release(_stmt);
    }
  }

  @Override
  public Trip loadLatestTrip() {
    // Takes the row with the largest id as the latest. For ids 3, 7 and 12 it returns Trip 12. On
    // an empty table moveToFirst fails and the method returns null.
    final String _sql = "SELECT * FROM trip ORDER BY id DESC LIMIT 1";
    // Zero bind arguments, because the SQL has no placeholders. The query object is released in
    // finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the relation queries, this method opens no transaction, since it issues only one
    // SELECT.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so SELECT * has to return all fourteen. A missing column
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionTime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "securityCode");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTravelerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerCount");
      final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "captureTime");
      final Trip _result;
      if(_cursor.moveToFirst()) {
        final Photo _tmpPhoto;
        // A Photo is built when at least one of its four columns is non-null. All four NULL, as
        // written for a null photo, gives a null photo.
        if (_cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime)) {
          _tmpPhoto = null;
        } else {
          final Uri _tmpPathUri;
          final String _tmp;
          // pathUri and captureTime keep NULL as null before conversion, whereas height and width
          // are read with getInt and are not checked for NULL.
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
        // Trip is built with its no-argument constructor, and each column is assigned straight to
        // a public field.
        _result = new Trip();
        // The id is read with getLong and is not checked for NULL.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSiteCode)) {
          _result.siteCode = null;
        } else {
          _result.siteCode = _cursor.getString(_cursorIndexOfSiteCode);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
          _result.referralCode = null;
        } else {
          _result.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
        }
        // Each date turns NULL into a null Long before millisToDate; otherwise the stored long is
        // converted.
        _result.expirationDate = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfExpirationDate) ? null : _cursor.getLong(_cursorIndexOfExpirationDate));
        _result.submissionTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfSubmissionTime) ? null : _cursor.getLong(_cursorIndexOfSubmissionTime));
        _result.updatedTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfUpdatedTime) ? null : _cursor.getLong(_cursorIndexOfUpdatedTime));
        if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
          _result.securityCode = null;
        } else {
          _result.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        // Any non-zero stored value becomes true, matching the 1 or 0 that the adapters write.
        _result.isActive = _tmp_2 != 0;
        _result.travelerCount = _cursor.getInt(_cursorIndexOfTravelerCount);
        // The photo decoded earlier from the same row is attached last.
        _result.photo = _tmpPhoto;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including the empty-table path
      // that returns null.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TripWithPhotos> getTripWithPhotos() {
    // Loads every Trip with its PhotoInfo children inside one transaction, so the Trip rows and
    // the child rows are read from the same database state. The result has one entry per Trip row,
    // in the order the SELECT returns them.
    final String _sql = "SELECT * FROM Trip";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
        final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionTime");
        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
        final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "securityCode");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfTravelerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerCount");
        final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "captureTime");
        // Keyed by Trip id. Each value starts as an empty list that the fetch helper fills in
        // place, and that same list object is later attached to the result.
        final LongSparseArray<ArrayList<PhotoInfo>> _collectionPhotoInfoList = new LongSparseArray<ArrayList<PhotoInfo>>();
        // First pass: only collects ids. A repeated id reuses the existing list, so two rows with
        // id 5 share one list. A NULL id is skipped.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _key = _cursor.getLong(_cursorIndexOfId);
            if (_collectionPhotoInfoList.get(_key) == null) {
              _collectionPhotoInfoList.put(_key, new ArrayList<PhotoInfo>());
            }
          }
        }
        // Rewinds to before the first row so that the second loop's moveToNext starts again at row
        // 0. Without this, the second pass would see no rows.
        _cursor.moveToPosition(-1);
        // Must run after the first pass and before the second. It fills the lists in the map, and
        // the second pass reads them.
        __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_collectionPhotoInfoList);
        // Sized to the row count, so the list never has to grow.
        final List<TripWithPhotos> _result = new ArrayList<TripWithPhotos>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TripWithPhotos _item;
          final Trip _tmpTrip;
          // The Trip is null only if all fourteen columns are NULL. Any single non-null column
          // produces a Trip object.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSiteCode) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfReferralCode) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfSubmissionTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfSecurityCode) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfTravelerCount) && _cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime)) {
            _tmpTrip = null;
          } else {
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
            _tmpTrip = new Trip();
            _tmpTrip.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfSiteCode)) {
              _tmpTrip.siteCode = null;
            } else {
              _tmpTrip.siteCode = _cursor.getString(_cursorIndexOfSiteCode);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpTrip.groupId = null;
            } else {
              _tmpTrip.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpTrip.referralCode = null;
            } else {
              _tmpTrip.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _tmpTrip.expirationDate = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfExpirationDate) ? null : _cursor.getLong(_cursorIndexOfExpirationDate));
            _tmpTrip.submissionTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfSubmissionTime) ? null : _cursor.getLong(_cursorIndexOfSubmissionTime));
            _tmpTrip.updatedTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfUpdatedTime) ? null : _cursor.getLong(_cursorIndexOfUpdatedTime));
            if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
              _tmpTrip.securityCode = null;
            } else {
              _tmpTrip.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpTrip.isActive = _tmp_2 != 0;
            _tmpTrip.travelerCount = _cursor.getInt(_cursorIndexOfTravelerCount);
            _tmpTrip.photo = _tmpPhoto;
          }
          final ArrayList<PhotoInfo> _tmpPhotoInfoListCollection;
          // The id looked up here is the same key gathered in the first pass, so the list found is
          // the one the helper filled. A NULL id finds no list.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            _tmpPhotoInfoListCollection = _collectionPhotoInfoList.get(_tmpKey);
          } else {
            _tmpPhotoInfoListCollection = null;
          }
          _item = new TripWithPhotos();
          _item.trip = _tmpTrip;
          // A Trip with no children, or with a NULL id, gets a fresh empty list, so photoInfoList
          // is never null in the result.
          if( _tmpPhotoInfoListCollection == null) {
            _item.photoInfoList = new ArrayList<PhotoInfo>();
          } else {
            _item.photoInfoList = _tmpPhotoInfoListCollection;
          }
          _result.add(_item);
        }
        // Marked successful only after every row has been built. An exception before this point
        // lets endTransaction end the read without marking success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has already closed the cursor and released the query.
      __db.endTransaction();
    }
  }

  @Override
  public List<TripWithPhotos> getTripWithPhotosWithId(final long id) {
    // Same two-pass load as getTripWithPhotos, limited to rows with this id. If no row matches,
    // the result is an empty list. For example, id 42 with three PhotoInfo rows gives one
    // TripWithPhotos holding three items.
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound at index 1 before the transaction begins. The statement is
    // released in the inner finally.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
        final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionTime");
        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
        final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "securityCode");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfTravelerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerCount");
        final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "captureTime");
        // Holds only the ids that matched, so the fetch helper binds at most that many IN
        // parameters.
        final LongSparseArray<ArrayList<PhotoInfo>> _collectionPhotoInfoList = new LongSparseArray<ArrayList<PhotoInfo>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _key = _cursor.getLong(_cursorIndexOfId);
            if (_collectionPhotoInfoList.get(_key) == null) {
              _collectionPhotoInfoList.put(_key, new ArrayList<PhotoInfo>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Fills the lists from PhotoInfo rows whose tripId equals one of the collected ids. It
        // runs inside the transaction opened above.
        __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_collectionPhotoInfoList);
        final List<TripWithPhotos> _result = new ArrayList<TripWithPhotos>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TripWithPhotos _item;
          final Trip _tmpTrip;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSiteCode) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfReferralCode) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfSubmissionTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfSecurityCode) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfTravelerCount) && _cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime)) {
            _tmpTrip = null;
          } else {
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
            _tmpTrip = new Trip();
            _tmpTrip.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfSiteCode)) {
              _tmpTrip.siteCode = null;
            } else {
              _tmpTrip.siteCode = _cursor.getString(_cursorIndexOfSiteCode);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpTrip.groupId = null;
            } else {
              _tmpTrip.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpTrip.referralCode = null;
            } else {
              _tmpTrip.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _tmpTrip.expirationDate = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfExpirationDate) ? null : _cursor.getLong(_cursorIndexOfExpirationDate));
            _tmpTrip.submissionTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfSubmissionTime) ? null : _cursor.getLong(_cursorIndexOfSubmissionTime));
            _tmpTrip.updatedTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfUpdatedTime) ? null : _cursor.getLong(_cursorIndexOfUpdatedTime));
            if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
              _tmpTrip.securityCode = null;
            } else {
              _tmpTrip.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpTrip.isActive = _tmp_2 != 0;
            _tmpTrip.travelerCount = _cursor.getInt(_cursorIndexOfTravelerCount);
            _tmpTrip.photo = _tmpPhoto;
          }
          final ArrayList<PhotoInfo> _tmpPhotoInfoListCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            _tmpPhotoInfoListCollection = _collectionPhotoInfoList.get(_tmpKey);
          } else {
            _tmpPhotoInfoListCollection = null;
          }
          _item = new TripWithPhotos();
          _item.trip = _tmpTrip;
          // Never leaves photoInfoList null: a Trip with no PhotoInfo rows gets an empty list.
          if( _tmpPhotoInfoListCollection == null) {
            _item.photoInfoList = new ArrayList<PhotoInfo>();
          } else {
            _item.photoInfoList = _tmpPhotoInfoListCollection;
          }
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

  @Override
  public List<TripWithReceipts> getTripWithReceiptsWithId(final long id) {
    // Same shape as getTripWithPhotosWithId, except that the children are Receipt rows matched on
    // tripId and are stored in receiptList.
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
        final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
        final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionTime");
        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
        final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "securityCode");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfTravelerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "travelerCount");
        final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "captureTime");
        // Keyed by Trip id. The lists start empty and the Receipt fetch helper fills them in
        // place.
        final LongSparseArray<ArrayList<Receipt>> _collectionReceiptList = new LongSparseArray<ArrayList<Receipt>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _key = _cursor.getLong(_cursorIndexOfId);
            if (_collectionReceiptList.get(_key) == null) {
              _collectionReceiptList.put(_key, new ArrayList<Receipt>());
            }
          }
        }
        // The rewind is required before the second pass, exactly as in the photo queries.
        _cursor.moveToPosition(-1);
        // Runs inside the open transaction, so the Receipt rows come from the same state as the
        // Trip row.
        __fetchRelationshipReceiptAsgovWelsarixCbpPspdGemDataEntityReceipt(_collectionReceiptList);
        final List<TripWithReceipts> _result = new ArrayList<TripWithReceipts>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TripWithReceipts _item;
          final Trip _tmpTrip;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSiteCode) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfReferralCode) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfSubmissionTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfSecurityCode) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfTravelerCount) && _cursor.isNull(_cursorIndexOfPathUri) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfCaptureTime)) {
            _tmpTrip = null;
          } else {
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
            _tmpTrip = new Trip();
            _tmpTrip.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfSiteCode)) {
              _tmpTrip.siteCode = null;
            } else {
              _tmpTrip.siteCode = _cursor.getString(_cursorIndexOfSiteCode);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpTrip.groupId = null;
            } else {
              _tmpTrip.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpTrip.referralCode = null;
            } else {
              _tmpTrip.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            _tmpTrip.expirationDate = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfExpirationDate) ? null : _cursor.getLong(_cursorIndexOfExpirationDate));
            _tmpTrip.submissionTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfSubmissionTime) ? null : _cursor.getLong(_cursorIndexOfSubmissionTime));
            _tmpTrip.updatedTime = RoomConverters.millisToDate(_cursor.isNull(_cursorIndexOfUpdatedTime) ? null : _cursor.getLong(_cursorIndexOfUpdatedTime));
            if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
              _tmpTrip.securityCode = null;
            } else {
              _tmpTrip.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpTrip.isActive = _tmp_2 != 0;
            _tmpTrip.travelerCount = _cursor.getInt(_cursorIndexOfTravelerCount);
            _tmpTrip.photo = _tmpPhoto;
          }
          final ArrayList<Receipt> _tmpReceiptListCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            _tmpReceiptListCollection = _collectionReceiptList.get(_tmpKey);
          } else {
            _tmpReceiptListCollection = null;
          }
          _item = new TripWithReceipts();
          _item.trip = _tmpTrip;
          // receiptList is always set: a Trip with no Receipt rows gets an empty list.
          if( _tmpReceiptListCollection == null) {
            _item.receiptList = new ArrayList<Receipt>();
          } else {
            _item.receiptList = _tmpReceiptListCollection;
          }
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

  // Returns no converter classes, so Room supplies no converter instances to this DAO.
  // RoomConverters is called here only through its class name.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in _map the PhotoInfo rows whose tripId equals that list's key. It returns
  // nothing; the results live in the caller's lists.
  private void __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(
      final LongSparseArray<ArrayList<PhotoInfo>> _map) {
    // With no keys there is nothing to fill, so the method returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // split into batches that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // When there are more keys than one statement may bind, they are copied into inner maps of
      // at most MAX_BIND_PARAMETER_CNT entries, and each inner map is handled by a recursive call.
      // The inner maps hold the same list objects, so rows added during recursion reach the
      // caller's lists. With a limit of 999, for example, 2,500 keys go out as batches of 999, 999
      // and 502.
      LongSparseArray<ArrayList<PhotoInfo>> _tmpInnerMap = new LongSparseArray<ArrayList<PhotoInfo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once and a fresh map is started. Resetting the counter keeps
        // each later batch at the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PhotoInfo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining partial batch. It is skipped when the key count is an exact multiple
      // of the limit; for example, 1,998 keys at a limit of 999 leave no remainder after two full
      // batches.
      if (_tmpIndex > 0) {
        __fetchRelationshipPhotoInfoAsgovWelsarixCbpPspdGemDataEntityPhotoInfo(_tmpInnerMap);
      }
      // Returns so that the full, unsplit map is not queried again below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the hard-coded indexes 0 to 7 read below. Changing one means
    // changing the other.
    _stringBuilder.append("SELECT `id`,`tripId`,`receiptId`,`sessionId`,`pathUri`,`height`,`width`,`captureTime` FROM `PhotoInfo` WHERE `tripId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas. Three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order.
    // Parameter i+1 receives keyAt(i).
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own. Every caller in this class invokes it while its own
    // transaction is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // tripId is located by name rather than assumed to be at index 1. If it is absent, no list
      // is filled and the method returns; finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tripId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTripId = 1;
      final int _cursorIndexOfReceiptId = 2;
      final int _cursorIndexOfSessionId = 3;
      final int _cursorIndexOfPathUri = 4;
      final int _cursorIndexOfHeight = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfCaptureTime = 7;
      while (_cursor.moveToNext()) {
        // Rows with a NULL tripId, or with a tripId outside this map, are skipped. Within a batch,
        // the map holds only that batch's keys.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PhotoInfo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PhotoInfo _item_1;
            final Photo _tmpPhoto;
            // The same four-column all-NULL rule used for Trip decides whether PhotoInfo.photo is
            // null.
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
            _item_1 = new PhotoInfo();
            // id, tripId and receiptId are read with getLong and are not checked for NULL, whereas
            // sessionId keeps NULL as null.
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.tripId = _cursor.getLong(_cursorIndexOfTripId);
            _item_1.receiptId = _cursor.getLong(_cursorIndexOfReceiptId);
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _item_1.sessionId = null;
            } else {
              _item_1.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _item_1.photo = _tmpPhoto;
            // Appended in cursor order. The SQL has no ORDER BY, so the order within a list is
            // whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds to each list in _map the Receipt rows whose tripId equals its key. It follows the same
  // empty check, batching and in-place filling as the PhotoInfo helper.
  private void __fetchRelationshipReceiptAsgovWelsarixCbpPspdGemDataEntityReceipt(
      final LongSparseArray<ArrayList<Receipt>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // split into batches that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batches share their list objects with _map, so Receipt rows found in the recursive calls
      // reach the caller's lists.
      LongSparseArray<ArrayList<Receipt>> _tmpInnerMap = new LongSparseArray<ArrayList<Receipt>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each full batch is sent before a new one is started, so no statement binds more than
          // the limit.
          __fetchRelationshipReceiptAsgovWelsarixCbpPspdGemDataEntityReceipt(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Receipt>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipReceiptAsgovWelsarixCbpPspdGemDataEntityReceipt(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The hard-coded indexes 0 to 5 below follow this column order.
    _stringBuilder.append("SELECT `id`,`tripId`,`securityCode`,`referralCode`,`coa`,`flightNumber` FROM `Receipt` WHERE `tripId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key in this batch; for example, two keys give IN (?,?).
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
      // If the tripId column is absent, the method ends with no lists filled; finally still closes
      // the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tripId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTripId = 1;
      final int _cursorIndexOfSecurityCode = 2;
      final int _cursorIndexOfReferralCode = 3;
      final int _cursorIndexOfCoa = 4;
      final int _cursorIndexOfFlightNumber = 5;
      while (_cursor.moveToNext()) {
        // Rows with no tripId, or with a key outside this batch, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Receipt> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Receipt _item_1;
            _item_1 = new Receipt();
            // id and tripId are read directly with getLong; the four text columns keep NULL as
            // null.
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.tripId = _cursor.getLong(_cursorIndexOfTripId);
            if (_cursor.isNull(_cursorIndexOfSecurityCode)) {
              _item_1.securityCode = null;
            } else {
              _item_1.securityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            }
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _item_1.referralCode = null;
            } else {
              _item_1.referralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            if (_cursor.isNull(_cursorIndexOfCoa)) {
              _item_1.coa = null;
            } else {
              _item_1.coa = _cursor.getString(_cursorIndexOfCoa);
            }
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _item_1.flightNumber = null;
            } else {
              _item_1.flightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            // Appended in cursor order, with no ORDER BY in the SQL.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
