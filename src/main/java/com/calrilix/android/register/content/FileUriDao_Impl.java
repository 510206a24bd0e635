/*
 * Implements FileUriDao over a Room database, building an insert-or-replace adapter, a
 * delete-by-id adapter and a reusable delete-all statement once in the constructor. Every write
 * runs its adapter or statement inside a transaction that commits only when no exception escapes.
 * getAllUris reads eagerly on the calling thread, whereas searchUriById returns a Maybe whose
 * query runs only when it is subscribed.
 */
package com.calrilix.android.register.content;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.android.register.model.FileUri;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileUriDao_Impl implements FileUriDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileUri> __insertionAdapterOfFileUri;

  private final EntityDeletionOrUpdateAdapter<FileUri> __deletionAdapterOfFileUri;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FileUriDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileUri = new EntityInsertionAdapter<FileUri>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a FileUri with id 0 goes in with a NULL id; OR
        // REPLACE removes a conflicting row and stores the new one in its place.
        return "INSERT OR REPLACE INTO `FileUri` (`id`,`uri`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FileUri value) {
        stmt.bindLong(1, value.id);
        if (value.uri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uri);
        }
      }
    };
    this.__deletionAdapterOfFileUri = new EntityDeletionOrUpdateAdapter<FileUri>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileUri` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final FileUri value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Shared statement for deleteAll, compiled from this SQL on acquire and handed back with
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FileUri";
        return _query;
      }
    };
  }

  @Override
  public void insertUris(final List<FileUri> fileUris) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any element rolls back every
      // row inserted before it.
      __insertionAdapterOfFileUri.insert(fileUris);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUri(final FileUri fileUri) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileUri.insert(fileUri);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUri(final FileUri fileUri) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileUri.handle(fileUri);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUris(final FileUri... fileUris) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its id in turn; all the deletions commit together or, if one
      // throws, none do.
      __deletionAdapterOfFileUri.handleMultiple(fileUris);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction, so it is held for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause this removes every row; on an empty table it changes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<FileUri> searchUriById(final int id) {
    final String _sql = "SELECT * FROM fileuri where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, at call time, so a later subscription queries the id passed to this
    // method.
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<FileUri>() {
      @Override
      public FileUri call() throws Exception {
        // Runs on whichever thread subscribes, and runs again for each subscription with the same
        // bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final FileUri _result;
          // Only the first row is read; with no match the callable returns null, which makes
          // Maybe.fromCallable complete empty instead of emitting.
          if(_cursor.moveToFirst()) {
            _result = new FileUri();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.uri = _cursor.getString(_cursorIndexOfUri);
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
        // The query statement is released only when this callable is finalized, since the Maybe
        // can be subscribed more than once and each subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<FileUri> getAllUris() {
    final String _sql = "SELECT * FROM fileuri";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      // An empty table gives an empty list, and getString yields null wherever uri is NULL.
      final List<FileUri> _result = new ArrayList<FileUri>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileUri _item;
        _item = new FileUri();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.uri = _cursor.getString(_cursorIndexOfUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
