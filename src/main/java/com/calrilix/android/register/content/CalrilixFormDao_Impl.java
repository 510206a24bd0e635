/*
 * Carries out each CalrilixFormDao operation against a RoomDatabase. It pairs SQL text with bind
 * code that copies CalrilixForm getters into positional parameters, and with cursor code that
 * copies columns back through setters. The constructor builds the insert, delete, update and
 * delete-all statements once, and each write method then runs its statement inside its own
 * transaction on the shared database. Reads acquire a pooled RoomSQLiteQuery. getAllForms runs it
 * at once on the calling thread, while searchFormByUri and getAllFormsLiveData defer it into a
 * Callable that runs when the Maybe is subscribed or the LiveData refreshes.
 */
package com.calrilix.android.register.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.android.register.model.CalrilixForm;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for CalrilixForm; orderForm is the key used for delete and update
 * matching.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalrilixFormDao_Impl implements CalrilixFormDao {
  // Database that every adapter and shared statement below is tied to; all methods begin, commit
  // and end their transactions on it.
  private final RoomDatabase __db;

  // Builds INSERT OR REPLACE statements, so a row whose key matches an incoming form is deleted
  // and the new values are written, instead of the insert failing.
  private final EntityInsertionAdapter<CalrilixForm> __insertionAdapterOfCalrilixForm;

  // Deletes by the orderForm key alone; the other fields of the passed form are ignored.
  private final EntityDeletionOrUpdateAdapter<CalrilixForm> __deletionAdapterOfCalrilixForm;

  // Rewrites all eight columns of the row whose orderForm equals the form's orderForm.
  private final EntityDeletionOrUpdateAdapter<CalrilixForm> __updateAdapterOfCalrilixForm;

  // Single compiled DELETE reused across deleteAll calls; it must be released after each acquire
  // so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CalrilixFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalrilixForm = new EntityInsertionAdapter<CalrilixForm>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes: enabled is 1, formIoId is 2, and so on up to
        // uri at 8. Adding or moving a column means renumbering bind to match.
        return "INSERT OR REPLACE INTO `CalrilixForm` (`enabled`,`formIoId`,`id`,`name`,`orderForm`,`Url`,`isFilled`,`uri`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalrilixForm value) {
        // Integer fields are bound directly; each nullable String is bound as SQL NULL when
        // absent, since a null cannot be passed to bindString.
        stmt.bindLong(1, value.getEnabled());
        if (value.getFormIoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFormIoId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getOrderForm());
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        final int _tmp;
        // isFilled is stored as 1 or 0, and the readers below turn any nonzero value back into
        // true.
        _tmp = value.isFilled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getUri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUri());
        }
      }
    };
    this.__deletionAdapterOfCalrilixForm = new EntityDeletionOrUpdateAdapter<CalrilixForm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CalrilixForm` WHERE `orderForm` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalrilixForm value) {
        stmt.bindLong(1, value.getOrderForm());
      }
    };
    this.__updateAdapterOfCalrilixForm = new EntityDeletionOrUpdateAdapter<CalrilixForm>(__db) {
      @Override
      public String createQuery() {
        // orderForm is written at index 5 and matched at index 9 with the same getter value, so an
        // update can never move a row to a new orderForm. A form whose orderForm has no row
        // changes nothing, and OR ABORT undoes this statement on a constraint clash.
        return "UPDATE OR ABORT `CalrilixForm` SET `enabled` = ?,`formIoId` = ?,`id` = ?,`name` = ?,`orderForm` = ?,`Url` = ?,`isFilled` = ?,`uri` = ? WHERE `orderForm` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalrilixForm value) {
        stmt.bindLong(1, value.getEnabled());
        if (value.getFormIoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFormIoId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getOrderForm());
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        final int _tmp;
        _tmp = value.isFilled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getUri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUri());
        }
        stmt.bindLong(9, value.getOrderForm());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CalrilixForm";
        return _query;
      }
    };
  }

  @Override
  public void insertForms(final List<CalrilixForm> calrilixForms) {
    // Room's guard against running this blocking call inside a suspending transaction. The
    // explicit transaction makes the whole list land together: because endTransaction sits in
    // finally, an exception before setTransactionSuccessful rolls back every row already inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalrilixForm.insert(calrilixForms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertForm(final CalrilixForm calrilixForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalrilixForm.insert(calrilixForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForm(final CalrilixForm calrilixForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one form; a form with no matching orderForm removes
      // nothing.
      __deletionAdapterOfCalrilixForm.handle(calrilixForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForms(final CalrilixForm... calrilixForms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element inside the one transaction, so an empty
      // array just commits an empty transaction.
      __deletionAdapterOfCalrilixForm.handleMultiple(calrilixForms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateForm(final CalrilixForm calrilixForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalrilixForm.handle(calrilixForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<CalrilixForm> searchFormByUri(final String formUri) {
    final String _sql = "SELECT * FROM CalrilixForm where uri = ?";
    // The query is acquired and bound now but executed only when the Maybe is subscribed. The
    // statement therefore stays alive until the Callable is finalized, rather than being released
    // after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uri binds SQL NULL, and uri = NULL is never true in SQL, so such a search always
    // completes empty.
    if (formUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formUri);
    }
    return Maybe.fromCallable(new Callable<CalrilixForm>() {
      @Override
      public CalrilixForm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter, but a
          // missing column throws here.
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfFormIoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formIoId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrderForm = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForm");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "Url");
          final int _cursorIndexOfIsFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilled");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final CalrilixForm _result;
          // Only the first row is read; with no row, the null result makes the Maybe complete
          // without a value.
          if(_cursor.moveToFirst()) {
            _result = new CalrilixForm();
            _result.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
            _result.setFormIoId(_cursor.getString(_cursorIndexOfFormIoId));
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setOrderForm(_cursor.getInt(_cursorIndexOfOrderForm));
            _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
            final boolean _tmpIsFilled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFilled);
            _tmpIsFilled = _tmp != 0;
            _result.setFilled(_tmpIsFilled);
            _result.setUri(_cursor.getString(_cursorIndexOfUri));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the Callable is garbage-collected, because each
      // subscription may run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CalrilixForm> getAllForms() {
    final String _sql = "SELECT * FROM CalrilixForm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the deferred reads, this runs the query at once on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfFormIoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formIoId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrderForm = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForm");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "Url");
      final int _cursorIndexOfIsFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilled");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      // Sized to the row count so the list never grows while filling; an empty table gives an
      // empty list, never null.
      final List<CalrilixForm> _result = new ArrayList<CalrilixForm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalrilixForm _item;
        _item = new CalrilixForm();
        _item.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
        _item.setFormIoId(_cursor.getString(_cursorIndexOfFormIoId));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setOrderForm(_cursor.getInt(_cursorIndexOfOrderForm));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        final boolean _tmpIsFilled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFilled);
        _tmpIsFilled = _tmp != 0;
        _item.setFilled(_tmpIsFilled);
        _item.setUri(_cursor.getString(_cursorIndexOfUri));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, since nothing reuses this statement.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CalrilixForm>> getAllFormsLiveData() {
    final String _sql = "SELECT * FROM CalrilixForm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns this query whenever Room reports a change to the CalrilixForm table; the
    // false flag means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CalrilixForm"}, false, new Callable<List<CalrilixForm>>() {
      @Override
      public List<CalrilixForm> call() throws Exception {
        // Runs on each refresh of the LiveData with the same bound statement every time, which is
        // why the statement is released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfFormIoId = CursorUtil.getColumnIndexOrThrow(_cursor, "formIoId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrderForm = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForm");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "Url");
          final int _cursorIndexOfIsFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilled");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final List<CalrilixForm> _result = new ArrayList<CalrilixForm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalrilixForm _item;
            _item = new CalrilixForm();
            _item.setEnabled(_cursor.getInt(_cursorIndexOfEnabled));
            _item.setFormIoId(_cursor.getString(_cursorIndexOfFormIoId));
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setOrderForm(_cursor.getInt(_cursorIndexOfOrderForm));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            final boolean _tmpIsFilled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFilled);
            _tmpIsFilled = _tmp != 0;
            _item.setFilled(_tmpIsFilled);
            _item.setUri(_cursor.getString(_cursorIndexOfUri));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
