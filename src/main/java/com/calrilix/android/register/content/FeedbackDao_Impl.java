/*
 * Implements FeedbackDao over a Room database with one insert adapter and one delete adapter, both
 * built in the constructor, plus a raw query for reading rows. Each write method wraps its adapter
 * call in a database transaction that commits only if the adapter returns without throwing. The
 * read method maps each cursor row, field by field, into a new Feedback.
 */
package com.calrilix.android.register.content;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.android.register.model.Feedback;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedbackDao_Impl implements FeedbackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Feedback> __insertionAdapterOfFeedback;

  private final EntityDeletionOrUpdateAdapter<Feedback> __deletionAdapterOfFeedback;

  // Both adapters bind Feedback fields to positional parameters, so the order of the binds must
  // match the column order in their SQL.
  public FeedbackDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedback = new EntityInsertionAdapter<Feedback>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Feedback with id 0 is inserted with a NULL id
        // while one with id 7 is inserted as 7; OR ABORT makes a key clash fail the statement
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Feedback` (`id`,`userEmail`,`appVersion`,`androidVersion`,`deviceBrand`,`deviceModel`,`timestamp`,`reason`,`feedback`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Feedback value) {
        // Each string field is bound as SQL NULL when it is null, because bindString needs a
        // value; parameters 2 through 9 follow the column list in the insert SQL.
        stmt.bindLong(1, value.id);
        if (value.userEmail == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userEmail);
        }
        if (value.appVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appVersion);
        }
        if (value.androidVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.androidVersion);
        }
        if (value.deviceBrand == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deviceBrand);
        }
        if (value.deviceModel == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deviceModel);
        }
        if (value.timestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.timestamp);
        }
        if (value.reason == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.reason);
        }
        if (value.feedback == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.feedback);
        }
      }
    };
    this.__deletionAdapterOfFeedback = new EntityDeletionOrUpdateAdapter<Feedback>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Feedback` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Feedback value) {
        // Only the id is bound, so the row sharing this Feedback's id is deleted whatever its
        // other fields hold, and an id with no row deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertFeedback(final Feedback feedback) {
    // Rejects the call while the database is inside a suspending transaction, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedback.insert(feedback);
      // Success is marked only after insert returns, so an exception such as an aborted insert on
      // a duplicate id skips this line and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFeedback(final Feedback feedback) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedback.handle(feedback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Feedback> getAllFeedback() {
    // SQLite matches table names without regard to case, so feedback here names the same table as
    // Feedback in the insert.
    final String _sql = "SELECT * FROM feedback";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws here rather
      // than once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
      final int _cursorIndexOfDeviceBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBrand");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<Feedback> _result = new ArrayList<Feedback>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Feedback _item;
        _item = new Feedback();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.userEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.androidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
        _item.deviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand);
        _item.deviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        // getString returns null for a NULL column, so fields that were bound as NULL come back as
        // null.
        _item.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _item.reason = _cursor.getString(_cursorIndexOfReason);
        _item.feedback = _cursor.getString(_cursorIndexOfFeedback);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query statement in finally frees both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
