/*
 * Stores, updates, deletes and reads ProductTemplate rows in one SQLite table through Room. Writes
 * go either through entity adapters that bind an object's fields in column order, or through
 * reusable single-statement helpers. Each write runs in its own transaction that commits only when
 * the statement finishes without throwing. Reads run a SELECT on that table and copy each cursor
 * row into a new ProductTemplate, matching columns by name. Results come back as a Maybe, a
 * blocking single lookup, a Flowable or LiveData that re-query when the table changes, or a
 * blocking list.
 */
package com.calrilix.android.register.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.android.register.model.ProductTemplate;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database plus six statement wrappers, all built once in the constructor and reused by
 * every call. Read methods instead build a fresh RoomSQLiteQuery each time they are called.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductTemplateDao_Impl implements ProductTemplateDao {
  // Source of the transactions, cursors and invalidation tracker that every method here uses.
  private final RoomDatabase __db;

  // Turns one ProductTemplate into one INSERT OR REPLACE; insertTemplate and insertTemplates both
  // go through it.
  private final EntityInsertionAdapter<ProductTemplate> __insertionAdapterOfProductTemplate;

  // Deletes by id alone, so only the id of the passed object matters.
  private final EntityDeletionOrUpdateAdapter<ProductTemplate> __deletionAdapterOfProductTemplate;

  // Rewrites every column of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<ProductTemplate> __updateAdapterOfProductTemplate;

  // This and the next two wrappers hand out one compiled statement through acquire and take it
  // back through release, so every caller must release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfClearAllTemplates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicates;

  // Nothing touches the database here; each adapter and statement only records its SQL and how to
  // bind values into it.
  public ProductTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductTemplate = new EntityInsertionAdapter<ProductTemplate>(__db) {
      @Override
      public String createQuery() {
        // The id goes through nullif, so an id of 0 reaches SQLite as NULL instead of the value 0.
        // OR REPLACE resolves a key or unique conflict by removing the old row and inserting this
        // one whole, so any field left null on the object becomes NULL in the table rather than
        // keeping its old value.
        return "INSERT OR REPLACE INTO `ProductTemplate` (`id`,`partnumber`,`productid`,`productname`,`productgroup`,`productGroupID`,`productnumber`,`remark`,`commReportID`,`deeplinkScheme`,`deeplinkRoute`,`deeplinkFallbackAndroid`,`appnamePrompt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductTemplate value) {
        // Parameter indexes follow the column list above: 1 is id, 2 is partnumber, and so on up
        // to 13 for appnamePrompt. Adding or reordering a column means changing both the SQL and
        // these indexes together.
        stmt.bindLong(1, value.id);
        // Android's statements reject a null passed to bindString, so each nullable string field
        // is bound with bindNull instead.
        if (value.partnumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.partnumber);
        }
        if (value.productid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productid);
        }
        if (value.productname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productname);
        }
        if (value.productgroup == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productgroup);
        }
        if (value.productGroupID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.productGroupID);
        }
        if (value.productnumber == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.productnumber);
        }
        if (value.remark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remark);
        }
        if (value.commReportID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.commReportID);
        }
        if (value.deeplinkScheme == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deeplinkScheme);
        }
        if (value.deeplinkRoute == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.deeplinkRoute);
        }
        if (value.deeplinkFallbackAndroid == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.deeplinkFallbackAndroid);
        }
        if (value.appnamePrompt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.appnamePrompt);
        }
      }
    };
    this.__deletionAdapterOfProductTemplate = new EntityDeletionOrUpdateAdapter<ProductTemplate>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so an object whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `ProductTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductTemplate value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfProductTemplate = new EntityDeletionOrUpdateAdapter<ProductTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation undoes this statement and throws. The throw skips
        // setTransactionSuccessful in updateProductTemplate, so the surrounding transaction rolls
        // back. When no row has the given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `ProductTemplate` SET `id` = ?,`partnumber` = ?,`productid` = ?,`productname` = ?,`productgroup` = ?,`productGroupID` = ?,`productnumber` = ?,`remark` = ?,`commReportID` = ?,`deeplinkScheme` = ?,`deeplinkRoute` = ?,`deeplinkFallbackAndroid` = ?,`appnamePrompt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductTemplate value) {
        // The id is written back to itself. Index 14 repeats the same value for the WHERE clause,
        // so an update can never move a row to a different id.
        stmt.bindLong(1, value.id);
        if (value.partnumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.partnumber);
        }
        if (value.productid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productid);
        }
        if (value.productname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productname);
        }
        if (value.productgroup == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productgroup);
        }
        if (value.productGroupID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.productGroupID);
        }
        if (value.productnumber == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.productnumber);
        }
        if (value.remark == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remark);
        }
        if (value.commReportID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.commReportID);
        }
        if (value.deeplinkScheme == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deeplinkScheme);
        }
        if (value.deeplinkRoute == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.deeplinkRoute);
        }
        if (value.deeplinkFallbackAndroid == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.deeplinkFallbackAndroid);
        }
        if (value.appnamePrompt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.appnamePrompt);
        }
        // Binds the WHERE id, which selects the row to change; it must stay equal to the value
        // bound at index 1.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfClearAllTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares table names without regard to case, so productTemplate here is the same
        // table the adapters name as ProductTemplate.
        final String _query = "DELETE FROM productTemplate";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares partnumber only; no other column narrows the match.
        final String _query = "DELETE FROM productTemplate where partnumber = ?";
        return _query;
      }
    };
    // The SQL below refers to the table in a third spelling, producttemplate, which SQLite treats
    // as the same table.
    this.__preparedStmtOfDeleteDuplicates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For each productid, this keeps one row: SQLite takes the bare id from a row holding the
        // smallest productnumber in that group. For example, if productid A has rows with
        // productnumber 3 and 5, only the row with 3 stays. Of two rows that share both values one
        // stays, and a group whose productnumbers are all null keeps one of its rows.
        final String _query = "DELETE FROM productTemplate WHERE id NOT IN (SELECT id FROM (SELECT id, MIN(productnumber) FROM producttemplate GROUP BY productid))";
        return _query;
      }
    };
  }

  @Override
  public void insertTemplates(final List<ProductTemplate> templates) {
    // Room throws here if this blocking method is entered from inside a suspending transaction;
    // every method in this class that opens its own transaction or runs a blocking query makes the
    // same check first.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If any row throws, none of the list is kept.
    // If two elements share a non-zero id, the later one replaces the earlier one in list order.
    // An empty list commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductTemplate.insert(templates);
      // This line is reached only when the insert did not throw. endTransaction then commits;
      // otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTemplate(final ProductTemplate template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same path as insertTemplates, but for one object.
      __insertionAdapterOfProductTemplate.insert(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTemplate(final ProductTemplate productTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the one row whose id matches.
      __deletionAdapterOfProductTemplate.handle(productTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTemplateList(final List<ProductTemplate> productTemplates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its id inside the one transaction, so a failure part way
      // through keeps every row. Duplicate or unknown ids just delete nothing on their turn.
      __deletionAdapterOfProductTemplate.handleMultiple(productTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductTemplate(final ProductTemplate productTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the update adapter's UPDATE OR ABORT to the one object.
      __updateAdapterOfProductTemplate.handle(productTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllTemplates() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in the finally
    // block after endTransaction. That hands it back even when the delete throws, so later calls
    // are not left without it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTemplates.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. After the commit, the Flowable and LiveData from the two async list
      // methods re-run their query and deliver an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTemplates.release(_stmt);
    }
  }

  // Rows are matched on partnumber, not productid, and every row with that partnumber is removed.
  @Override
  public void deleteTemplate(final String partNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplate.acquire();
    // With a null part number the WHERE clause compares against NULL, which is never true, so
    // nothing is deleted.
    if (partNumber == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, partNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemplate.release(_stmt);
    }
  }

  // GROUP BY treats all null productid values as one group. Given rows id 1 (A, "3"), id 2 (A,
  // "5"), id 3 (null, "1") and id 4 (null, "2"), ids 1 and 3 stay and ids 2 and 4 go. The delete
  // runs in its own transaction, so a failure leaves every row in place.
  @Override
  public void deleteDuplicates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicates.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDuplicates.release(_stmt);
    }
  }

  @Override
  public Maybe<ProductTemplate> searchProductTemplate(final String partNumber) {
    final String _sql = "SELECT * FROM productTemplate where partnumber = ?";
    // The part number is bound now, when the method is called, not when the Maybe is subscribed.
    // Every subscription therefore looks up the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null part number the comparison against NULL matches nothing, so the Maybe completes
    // empty.
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    // The callable runs on each subscription rather than once. If it returns null,
    // Maybe.fromCallable completes without a value instead of emitting one.
    return Maybe.fromCallable(new Callable<ProductTemplate>() {
      @Override
      public ProductTemplate call() throws Exception {
        // The two false and null arguments leave the query unwrapped by a transaction and without
        // a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the table's column order does not matter. A missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPartnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnumber");
          final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
          final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfProductgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productgroup");
          final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
          final int _cursorIndexOfProductnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productnumber");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
          final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
          final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
          final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
          final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
          final ProductTemplate _result;
          // Only the first row is read. If several rows share the part number, which one comes
          // back depends on SQLite's scan order, because the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = new ProductTemplate();
            // The id is read with getInt, while the adapters bind it with bindLong.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            // getString returns null for a NULL column, so nulls stored by the adapters come back
            // as null fields.
            _result.partnumber = _cursor.getString(_cursorIndexOfPartnumber);
            _result.productid = _cursor.getString(_cursorIndexOfProductid);
            _result.productname = _cursor.getString(_cursorIndexOfProductname);
            _result.productgroup = _cursor.getString(_cursorIndexOfProductgroup);
            _result.productGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
            _result.productnumber = _cursor.getString(_cursorIndexOfProductnumber);
            _result.remark = _cursor.getString(_cursorIndexOfRemark);
            _result.commReportID = _cursor.getString(_cursorIndexOfCommReportID);
            _result.deeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
            _result.deeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
            _result.deeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
            _result.appnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws. The bound statement
          // is kept for later subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ProductTemplate searchProductTemplateSync(final String partNumber) {
    // Same query and row mapping as searchProductTemplate, but it runs at once on the calling
    // thread and returns null when no row matches.
    final String _sql = "SELECT * FROM productTemplate where partnumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPartnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnumber");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
      final int _cursorIndexOfProductgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productgroup");
      final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
      final int _cursorIndexOfProductnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productnumber");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
      final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
      final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
      final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
      final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
      final ProductTemplate _result;
      if (_cursor.moveToFirst()) {
        _result = new ProductTemplate();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.partnumber = _cursor.getString(_cursorIndexOfPartnumber);
        _result.productid = _cursor.getString(_cursorIndexOfProductid);
        _result.productname = _cursor.getString(_cursorIndexOfProductname);
        _result.productgroup = _cursor.getString(_cursorIndexOfProductgroup);
        _result.productGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
        _result.productnumber = _cursor.getString(_cursorIndexOfProductnumber);
        _result.remark = _cursor.getString(_cursorIndexOfRemark);
        _result.commReportID = _cursor.getString(_cursorIndexOfCommReportID);
        _result.deeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
        _result.deeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
        _result.deeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
        _result.appnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Because the query runs exactly once here, the statement goes back right after the cursor
      // closes, even if mapping threw.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ProductTemplate>> getAllTemplatesAsync() {
    // This statement takes no arguments, hence the zero passed to acquire.
    final String _sql = "SELECT * FROM productTemplate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable when the Flowable is subscribed, then again each time the
    // invalidation tracker reports a change to productTemplate. Each run emits a newly built list.
    // The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"productTemplate"}, new Callable<List<ProductTemplate>>() {
      @Override
      public List<ProductTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPartnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnumber");
          final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
          final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfProductgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productgroup");
          final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
          final int _cursorIndexOfProductnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productnumber");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
          final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
          final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
          final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
          final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<ProductTemplate> _result = new ArrayList<ProductTemplate>(_cursor.getCount());
          // A fresh cursor starts before its first row, so moveToNext visits every row, starting
          // with the first.
          while(_cursor.moveToNext()) {
            final ProductTemplate _item;
            _item = new ProductTemplate();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.partnumber = _cursor.getString(_cursorIndexOfPartnumber);
            _item.productid = _cursor.getString(_cursorIndexOfProductid);
            _item.productname = _cursor.getString(_cursorIndexOfProductname);
            _item.productgroup = _cursor.getString(_cursorIndexOfProductgroup);
            _item.productGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
            _item.productnumber = _cursor.getString(_cursorIndexOfProductnumber);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _item.commReportID = _cursor.getString(_cursorIndexOfCommReportID);
            _item.deeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
            _item.deeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
            _item.deeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
            _item.appnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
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

  @Override
  public LiveData<List<ProductTemplate>> getAllTemplatesAsyncTwo() {
    final String _sql = "SELECT * FROM productTemplate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the callable while it has active observers, and again after changes to
    // productTemplate are committed. Each run posts a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"productTemplate"}, false, new Callable<List<ProductTemplate>>() {
      @Override
      public List<ProductTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPartnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnumber");
          final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
          final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
          final int _cursorIndexOfProductgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productgroup");
          final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
          final int _cursorIndexOfProductnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productnumber");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
          final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
          final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
          final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
          final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
          // Pre-sized to the row count; an empty table posts an empty list rather than null.
          final List<ProductTemplate> _result = new ArrayList<ProductTemplate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductTemplate _item;
            _item = new ProductTemplate();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.partnumber = _cursor.getString(_cursorIndexOfPartnumber);
            _item.productid = _cursor.getString(_cursorIndexOfProductid);
            _item.productname = _cursor.getString(_cursorIndexOfProductname);
            _item.productgroup = _cursor.getString(_cursorIndexOfProductgroup);
            _item.productGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
            _item.productnumber = _cursor.getString(_cursorIndexOfProductnumber);
            _item.remark = _cursor.getString(_cursorIndexOfRemark);
            _item.commReportID = _cursor.getString(_cursorIndexOfCommReportID);
            _item.deeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
            _item.deeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
            _item.deeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
            _item.appnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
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

  @Override
  public List<ProductTemplate> getAllTemplates() {
    // Blocking form of the same SELECT: it reads all rows once on the calling thread and does not
    // watch for later changes.
    final String _sql = "SELECT * FROM productTemplate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPartnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partnumber");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfProductname = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
      final int _cursorIndexOfProductgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productgroup");
      final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
      final int _cursorIndexOfProductnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productnumber");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
      final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
      final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
      final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
      final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
      // As in the async forms, no rows gives an empty list.
      final List<ProductTemplate> _result = new ArrayList<ProductTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductTemplate _item;
        _item = new ProductTemplate();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.partnumber = _cursor.getString(_cursorIndexOfPartnumber);
        _item.productid = _cursor.getString(_cursorIndexOfProductid);
        _item.productname = _cursor.getString(_cursorIndexOfProductname);
        _item.productgroup = _cursor.getString(_cursorIndexOfProductgroup);
        _item.productGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
        _item.productnumber = _cursor.getString(_cursorIndexOfProductnumber);
        _item.remark = _cursor.getString(_cursorIndexOfRemark);
        _item.commReportID = _cursor.getString(_cursorIndexOfCommReportID);
        _item.deeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
        _item.deeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
        _item.deeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
        _item.appnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in the finally block because this query is never re-run.
      _statement.release();
    }
  }
}
