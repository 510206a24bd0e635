/*
 * Stores and reads Language rows in the `Language` table through Room. The three statement
 * adapters are built once in the constructor; each holds its SQL and binds a Language's fields by
 * position, and each write method wraps one adapter call in a transaction. Bulk inserts replace
 * conflicting rows, while the single insert aborts on a conflict and so throws. Reads bind their
 * argument into a pooled RoomSQLiteQuery, walk the cursor and copy each column into a new Language
 * using column indexes looked up by name. Single-row lookups return only the first match, and the
 * lcid lookup runs only when its Maybe is subscribed.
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

import com.calrilix.android.register.model.Language;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LanguageDao_Impl implements LanguageDao {
  /**
   * Database that every adapter compiles its statement against and that every method queries or
   * opens a transaction on.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertLanguages: with OR REPLACE, a row that clashes on a key or unique constraint is
   * removed and the new one is written in its place.
   */
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  /**
   * Used by insertLanguage: with OR ABORT, a clash fails the statement with an exception instead
   * of overwriting the stored row.
   */
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguageAbort;

  /**
   * Deletes by id alone, so the other fields of the passed Language are never read.
   */
  private final EntityDeletionOrUpdateAdapter<Language> __deletionAdapterOfLanguage;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Language whose id is still 0 is written
        // with no id, while any other id, e.g. 7, is stored as is. The column order here must
        // match the bind indexes below.
        return "INSERT OR REPLACE INTO `Language` (`id`,`cultureId`,`displayName`,`name`,`released`,`enabled`,`lcid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.cultureId);
        // Nullable strings go through bindNull because bindString is not given null; the int
        // fields go straight to bindLong.
        if (value.displayName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.displayName);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.released == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.released);
        }
        if (value.enabled == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.enabled);
        }
        stmt.bindLong(7, value.lcid);
      }
    };
    this.__insertionAdapterOfLanguageAbort = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // Same columns and nullif handling as the replace adapter; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `Language` (`id`,`cultureId`,`displayName`,`name`,`released`,`enabled`,`lcid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.cultureId);
        if (value.displayName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.displayName);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.released == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.released);
        }
        if (value.enabled == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.enabled);
        }
        stmt.bindLong(7, value.lcid);
      }
    };
    this.__deletionAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Language` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        // Binds only id, to fill the single placeholder; a Language whose id has no row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertLanguages(final List<Language> languages) {
    // Refuses to run inside a suspending transaction on this thread. The whole list then goes in
    // under one transaction, so if any insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row already written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanguage.insert(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLanguage(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a key clash the abort adapter throws; the exception leaves through finally, and the
      // transaction ends without success and is rolled back.
      __insertionAdapterOfLanguageAbort.insert(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLanguage(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLanguage.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<Language> searchLanguageByLcid(final int lcid) {
    // The argument is bound now, but the query runs only when the Maybe is subscribed. It runs
    // again on each later subscription, reusing the same statement.
    final String _sql = "SELECT * FROM language where lcid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lcid);
    // fromCallable turns a null result into an empty Maybe, so when no row matches, the Maybe
    // completes without emitting a value.
    return Maybe.fromCallable(new Callable<Language>() {
      @Override
      public Language call() throws Exception {
        // Runs on the subscribing thread unless the caller adds a scheduler, and it opens no
        // transaction of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCultureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfLcid = CursorUtil.getColumnIndexOrThrow(_cursor, "lcid");
          final Language _result;
          // Only the first matching row is read; any further rows with the same lcid are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Language();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.cultureId = _cursor.getInt(_cursorIndexOfCultureId);
            _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.released = _cursor.getString(_cursorIndexOfReleased);
            _result.enabled = _cursor.getString(_cursorIndexOfEnabled);
            _result.lcid = _cursor.getInt(_cursorIndexOfLcid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement stays held while the Maybe can still be subscribed. It is released
        // only when the garbage collector finalizes this callable.
        _statement.release();
      }
    });
  }

  @Override
  public Language searchLanguageByCultureId(final String cultureId) {
    final String _sql = "SELECT * FROM language where cultureId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cultureId is bound as NULL, and since `= NULL` is never true in SQL, that call
    // returns null.
    if (cultureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cultureId);
    }
    // Blocking read on the calling thread. The cursor and the pooled statement are both released
    // in finally, even when a column lookup throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCultureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLcid = CursorUtil.getColumnIndexOrThrow(_cursor, "lcid");
      final Language _result;
      // Returns the first row only, or null when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new Language();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.cultureId = _cursor.getInt(_cursorIndexOfCultureId);
        _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.released = _cursor.getString(_cursorIndexOfReleased);
        _result.enabled = _cursor.getString(_cursorIndexOfEnabled);
        _result.lcid = _cursor.getInt(_cursorIndexOfLcid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Language searchLanguageByDisplayName(final String displayName) {
    final String _sql = "SELECT * FROM language where displayName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null displayName is bound as NULL, matches no row and so gives null.
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCultureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLcid = CursorUtil.getColumnIndexOrThrow(_cursor, "lcid");
      final Language _result;
      // If several rows share the same displayName, only the first becomes the result.
      if(_cursor.moveToFirst()) {
        _result = new Language();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.cultureId = _cursor.getInt(_cursorIndexOfCultureId);
        _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.released = _cursor.getString(_cursorIndexOfReleased);
        _result.enabled = _cursor.getString(_cursorIndexOfEnabled);
        _result.lcid = _cursor.getInt(_cursorIndexOfLcid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Language> getAllLanguages() {
    final String _sql = "SELECT * FROM language";
    // The statement has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCultureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReleased = CursorUtil.getColumnIndexOrThrow(_cursor, "released");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLcid = CursorUtil.getColumnIndexOrThrow(_cursor, "lcid");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Language _item;
        _item = new Language();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.cultureId = _cursor.getInt(_cursorIndexOfCultureId);
        _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.released = _cursor.getString(_cursorIndexOfReleased);
        _item.enabled = _cursor.getString(_cursorIndexOfEnabled);
        _item.lcid = _cursor.getInt(_cursorIndexOfLcid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
