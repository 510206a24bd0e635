/*
 * Implements ProductDocumentationDao on a Room database for the ProductDocumentation table. The
 * constructor builds four statement helpers: insert-or-replace, delete by id, update by id, and a
 * statement that empties the table. Each write method runs one of these inside its own
 * transaction. Reads copy all eleven columns of each cursor row into a new ProductDocumentation,
 * and they do it in one of three ways: at once on the calling thread, as a Maybe that queries on
 * subscription, or as LiveData that queries again when the table changes. Blocking methods first
 * check that no suspending transaction is active.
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

import com.calrilix.android.register.model.ProductDocumentation;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Adapters are built once per instance and reuse their compiled statements across calls.
 */
public final class ProductDocumentationDao_Impl implements ProductDocumentationDao {
  /**
   * The one database that every adapter, statement and query of this DAO is bound to; transactions
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both insert methods; binds all eleven columns of an entity.
   */
  private final EntityInsertionAdapter<ProductDocumentation> __insertionAdapterOfProductDocumentation;

  /**
   * Deletes by key, so only the id of a passed entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<ProductDocumentation> __deletionAdapterOfProductDocumentation;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ProductDocumentation> __updateAdapterOfProductDocumentation;

  /**
   * Empties the table; each acquire must be paired with a release so the compiled statement can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearProductDocumentation;

  /**
   * Only builds the helpers; no SQL runs until a DAO method is called.
   */
  public ProductDocumentationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductDocumentation = new EntityInsertionAdapter<ProductDocumentation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the key, while any other id is
        // kept and OR REPLACE overwrites the row already holding it; for example, id 0 adds a new
        // row and id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `ProductDocumentation` (`id`,`category`,`categoryid`,`cultureid`,`fileid`,`filesize`,`language`,`tsproductid`,`filedescription`,`type`,`wsapppublicaccess`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDocumentation value) {
        // Placeholders are 1-based and follow the column list, so changing the column order
        // without changing these indexes would store fields in the wrong columns.
        stmt.bindLong(1, value.id);
        // A missing string is bound as SQL NULL because bindString does not accept null; the same
        // pattern repeats for each nullable column.
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
        if (value.categoryid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryid);
        }
        if (value.cultureid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cultureid);
        }
        if (value.fileid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileid);
        }
        if (value.filesize == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filesize);
        }
        if (value.language == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.language);
        }
        if (value.tsproductid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tsproductid);
        }
        if (value.filedescription == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.filedescription);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        if (value.wsapppublicaccess == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.wsapppublicaccess);
        }
      }
    };
    this.__deletionAdapterOfProductDocumentation = new EntityDeletionOrUpdateAdapter<ProductDocumentation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProductDocumentation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDocumentation value) {
        // Only the key is bound, so a stale copy of an entity still deletes its row.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfProductDocumentation = new EntityDeletionOrUpdateAdapter<ProductDocumentation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement; the twelfth placeholder is the
        // WHERE key.
        return "UPDATE OR ABORT `ProductDocumentation` SET `id` = ?,`category` = ?,`categoryid` = ?,`cultureid` = ?,`fileid` = ?,`filesize` = ?,`language` = ?,`tsproductid` = ?,`filedescription` = ?,`type` = ?,`wsapppublicaccess` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDocumentation value) {
        stmt.bindLong(1, value.id);
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
        if (value.categoryid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.categoryid);
        }
        if (value.cultureid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cultureid);
        }
        if (value.fileid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileid);
        }
        if (value.filesize == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filesize);
        }
        if (value.language == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.language);
        }
        if (value.tsproductid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tsproductid);
        }
        if (value.filedescription == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.filedescription);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type);
        }
        if (value.wsapppublicaccess == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.wsapppublicaccess);
        }
        // Same value as placeholder 1, so the row is found by its id and the id is written back
        // unchanged.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfClearProductDocumentation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM ProductDocumentation";
        return _query;
      }
    };
  }

  @Override
  public void insertDocumentationList(final List<ProductDocumentation> documentation) {
    // Throws if a suspending transaction is active, where this blocking transaction must not
    // start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes through the same compiled statement inside one transaction, so a
      // failure on any row rolls back the whole list.
      __insertionAdapterOfProductDocumentation.insert(documentation);
      // Reached only if the insert did not throw; endTransaction in finally then commits, and
      // otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDocumentation(final ProductDocumentation documentation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, a repeated non-zero id overwrites the existing row instead of
      // failing.
      __insertionAdapterOfProductDocumentation.insert(documentation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDocumentationList(final List<ProductDocumentation> documentation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element; an entity whose id is not stored deletes nothing and
      // raises no error.
      __deletionAdapterOfProductDocumentation.handleMultiple(documentation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDocumentation(final ProductDocumentation productDocumentation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the one row whose id matches; a row with another id but the same content
      // stays.
      __deletionAdapterOfProductDocumentation.handle(productDocumentation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductDocumentation(final ProductDocumentation documentation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes.
      __updateAdapterOfProductDocumentation.handle(documentation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearProductDocumentation() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProductDocumentation.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearProductDocumentation.release(_stmt);
    }
  }

  @Override
  public Maybe<ProductDocumentation> searchProductDocumentation(final String productId) {
    // Exact match on tsproductid, unlike the LIKE lookups below.
    final String _sql = "SELECT * FROM ProductDocumentation where tsproductid = ?";
    // Pooled query with one argument slot; it is bound now, but it runs only when the Maybe is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null productId binds NULL, and tsproductid = NULL is never true in SQL, so the Maybe then
    // completes empty.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // The query is deferred until subscription and runs again on each new subscription with the
    // same bound statement; a null return completes the Maybe with no value.
    return Maybe.fromCallable(new Callable<ProductDocumentation>() {
      @Override
      public ProductDocumentation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow fails if a
          // column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
          final int _cursorIndexOfCultureid = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureid");
          final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileid");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTsproductid = CursorUtil.getColumnIndexOrThrow(_cursor, "tsproductid");
          final int _cursorIndexOfFiledescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filedescription");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWsapppublicaccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wsapppublicaccess");
          final ProductDocumentation _result;
          // Only the first matching row is read; if several rows share the tsproductid, the rest
          // are ignored, and without ORDER BY the query does not fix which row comes first.
          if(_cursor.moveToFirst()) {
            _result = new ProductDocumentation();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.category = _cursor.getString(_cursorIndexOfCategory);
            _result.categoryid = _cursor.getString(_cursorIndexOfCategoryid);
            _result.cultureid = _cursor.getString(_cursorIndexOfCultureid);
            _result.fileid = _cursor.getString(_cursorIndexOfFileid);
            _result.filesize = _cursor.getString(_cursorIndexOfFilesize);
            _result.language = _cursor.getString(_cursorIndexOfLanguage);
            _result.tsproductid = _cursor.getString(_cursorIndexOfTsproductid);
            _result.filedescription = _cursor.getString(_cursorIndexOfFiledescription);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.wsapppublicaccess = _cursor.getString(_cursorIndexOfWsapppublicaccess);
          } else {
            // No match gives null, which the Maybe turns into an empty completion.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement cannot be released after a run because the callable may run once per
        // subscription, so it goes back to the pool only when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<ProductDocumentation> searchProductDocumentationTwo(final String productId,
      final int cultureId) {
    // LIKE makes % and _ in productId act as wildcards and ignores ASCII case. SQLite compares the
    // operands as text, so an integer cultureId of 1033 matches a stored "1033". Column names are
    // case-insensitive, so cultureId names the cultureid column.
    final String _sql = "SELECT * FROM ProductDocumentation where tsproductid LIKE? AND cultureId LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, cultureId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until every row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
      final int _cursorIndexOfCultureid = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureid");
      final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileid");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTsproductid = CursorUtil.getColumnIndexOrThrow(_cursor, "tsproductid");
      final int _cursorIndexOfFiledescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filedescription");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWsapppublicaccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wsapppublicaccess");
      // getCount sizes the list up front; no match yields an empty list, never null.
      final List<ProductDocumentation> _result = new ArrayList<ProductDocumentation>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row, the first included.
      while(_cursor.moveToNext()) {
        final ProductDocumentation _item;
        _item = new ProductDocumentation();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.categoryid = _cursor.getString(_cursorIndexOfCategoryid);
        _item.cultureid = _cursor.getString(_cursorIndexOfCultureid);
        _item.fileid = _cursor.getString(_cursorIndexOfFileid);
        _item.filesize = _cursor.getString(_cursorIndexOfFilesize);
        _item.language = _cursor.getString(_cursorIndexOfLanguage);
        _item.tsproductid = _cursor.getString(_cursorIndexOfTsproductid);
        _item.filedescription = _cursor.getString(_cursorIndexOfFiledescription);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.wsapppublicaccess = _cursor.getString(_cursorIndexOfWsapppublicaccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single run, unlike the deferred queries, which release theirs in
      // finalize.
      _statement.release();
    }
  }

  @Override
  public List<ProductDocumentation> searchProductDocumentationSubset(final String productId) {
    // Only productId filters here; for example, "ABC%" returns every row whose tsproductid starts
    // with ABC.
    final String _sql = "SELECT * FROM ProductDocumentation where tsproductid LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
      final int _cursorIndexOfCultureid = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureid");
      final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileid");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTsproductid = CursorUtil.getColumnIndexOrThrow(_cursor, "tsproductid");
      final int _cursorIndexOfFiledescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filedescription");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWsapppublicaccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wsapppublicaccess");
      final List<ProductDocumentation> _result = new ArrayList<ProductDocumentation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDocumentation _item;
        _item = new ProductDocumentation();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.categoryid = _cursor.getString(_cursorIndexOfCategoryid);
        _item.cultureid = _cursor.getString(_cursorIndexOfCultureid);
        _item.fileid = _cursor.getString(_cursorIndexOfFileid);
        _item.filesize = _cursor.getString(_cursorIndexOfFilesize);
        _item.language = _cursor.getString(_cursorIndexOfLanguage);
        _item.tsproductid = _cursor.getString(_cursorIndexOfTsproductid);
        _item.filedescription = _cursor.getString(_cursorIndexOfFiledescription);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.wsapppublicaccess = _cursor.getString(_cursorIndexOfWsapppublicaccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ProductDocumentation>> getAllDocumentationAsync() {
    final String _sql = "SELECT * FROM ProductDocumentation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the ProductDocumentation table. The callable runs again on a background executor
    // after each committed write to it while the LiveData has active observers. The false flag
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductDocumentation"}, false, new Callable<List<ProductDocumentation>>() {
      @Override
      public List<ProductDocumentation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
          final int _cursorIndexOfCultureid = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureid");
          final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileid");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfTsproductid = CursorUtil.getColumnIndexOrThrow(_cursor, "tsproductid");
          final int _cursorIndexOfFiledescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filedescription");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWsapppublicaccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wsapppublicaccess");
          final List<ProductDocumentation> _result = new ArrayList<ProductDocumentation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductDocumentation _item;
            _item = new ProductDocumentation();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.category = _cursor.getString(_cursorIndexOfCategory);
            _item.categoryid = _cursor.getString(_cursorIndexOfCategoryid);
            _item.cultureid = _cursor.getString(_cursorIndexOfCultureid);
            _item.fileid = _cursor.getString(_cursorIndexOfFileid);
            _item.filesize = _cursor.getString(_cursorIndexOfFilesize);
            _item.language = _cursor.getString(_cursorIndexOfLanguage);
            _item.tsproductid = _cursor.getString(_cursorIndexOfTsproductid);
            _item.filedescription = _cursor.getString(_cursorIndexOfFiledescription);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.wsapppublicaccess = _cursor.getString(_cursorIndexOfWsapppublicaccess);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused for each recompute, so it is returned only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<ProductDocumentation> getAllDocumentation() {
    // A blocking snapshot of the whole table with no ORDER BY; later writes do not change the
    // returned list.
    final String _sql = "SELECT * FROM ProductDocumentation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCategoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
      final int _cursorIndexOfCultureid = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureid");
      final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileid");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTsproductid = CursorUtil.getColumnIndexOrThrow(_cursor, "tsproductid");
      final int _cursorIndexOfFiledescription = CursorUtil.getColumnIndexOrThrow(_cursor, "filedescription");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWsapppublicaccess = CursorUtil.getColumnIndexOrThrow(_cursor, "wsapppublicaccess");
      final List<ProductDocumentation> _result = new ArrayList<ProductDocumentation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDocumentation _item;
        _item = new ProductDocumentation();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.categoryid = _cursor.getString(_cursorIndexOfCategoryid);
        _item.cultureid = _cursor.getString(_cursorIndexOfCultureid);
        _item.fileid = _cursor.getString(_cursorIndexOfFileid);
        _item.filesize = _cursor.getString(_cursorIndexOfFilesize);
        _item.language = _cursor.getString(_cursorIndexOfLanguage);
        _item.tsproductid = _cursor.getString(_cursorIndexOfTsproductid);
        _item.filedescription = _cursor.getString(_cursorIndexOfFiledescription);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.wsapppublicaccess = _cursor.getString(_cursorIndexOfWsapppublicaccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
