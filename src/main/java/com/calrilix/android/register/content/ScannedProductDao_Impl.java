/*
 * Stores, removes and lists scanned product rows in one Room table of twelve columns, binding each
 * column by position. The constructor builds four statement holders on the given database: an
 * insert adapter and an id-keyed delete adapter that bind a ScannedProduct, plus two fixed shared
 * DELETE statements. Every write first checks it is not inside a suspending transaction, runs in
 * its own transaction, and commits only if the statement returns without throwing. Both queries
 * map rows the same way: resolve column indexes by name, then build each product from seven
 * constructor values, its id and four setters.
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

import com.calrilix.android.register.model.ScannedProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the DAO for scanned products persisted by Room.
 *
 */
public final class ScannedProductDao_Impl implements ScannedProductDao {
    /**
     * The database passed to the constructor; all four statement holders below are built on it,
     * and every method runs its transaction and queries on it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the twelve-column insert; Room keeps the compiled statement so repeated
     * inserts reuse it.
     */
    private final EntityInsertionAdapter<ScannedProduct> __insertionAdapterOfScannedProduct;

    /**
     * Deletes the one row whose id matches the given product, whatever its other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter<ScannedProduct> __deletionAdapterOfScannedProduct;

    /**
     * Reusable DELETE that needs both the id and the product number to match.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteScannedProduct;

    /**
     * Reusable DELETE with no WHERE clause, so it empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ScannedProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills placeholders 1 to 12 in the same order as the column list in createQuery, so
        // adding or moving a column means changing both together.
        this.__insertionAdapterOfScannedProduct = new EntityInsertionAdapter<ScannedProduct>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a product whose id was never set
                // does not store the literal key 0; id 0 binds NULL while id 7 is stored as 7. OR
                // ABORT makes a constraint violation throw, which leaves the surrounding
                // transaction uncommitted.
                return "INSERT OR ABORT INTO `ScannedProduct` (`id`,`productNumber`,`serialNumber`,`productName`,`productId`,`productGroup`,`productGroupID`,`commReportID`,`deeplinkScheme`,`deeplinkRoute`,`deeplinkFallbackAndroid`,`appnamePrompt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScannedProduct value) {
                // id is a primitive and is always bound as a number; every other column is a
                // String, and each null is bound explicitly as SQL NULL.
                stmt.bindLong(1, value.id);
                if (value.getProductNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductNumber());
                }
                if (value.getSerialNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSerialNumber());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProductName());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProductId());
                }
                if (value.getProductGroup() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getProductGroup());
                }
                if (value.getProductGroupID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProductGroupID());
                }
                if (value.getCommReportID() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCommReportID());
                }
                if (value.getDeeplinkScheme() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDeeplinkScheme());
                }
                if (value.getDeeplinkRoute() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeeplinkRoute());
                }
                if (value.getDeeplinkFallbackAndroid() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeeplinkFallbackAndroid());
                }
                if (value.getAppnamePrompt() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAppnamePrompt());
                }
            }
        };
        // Delete adapter keyed only on id; handle binds the product's id and runs the statement.
        this.__deletionAdapterOfScannedProduct = new EntityDeletionOrUpdateAdapter<ScannedProduct>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so a product with the same id removes that row even if its
                // other fields differ from what is stored.
                return "DELETE FROM `ScannedProduct` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScannedProduct value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfDeleteScannedProduct = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches table names without regard to case, so scannedProduct names the
                // same table as `ScannedProduct` in the adapters.
                final String _query = "DELETE FROM scannedProduct where id = ? AND productNumber = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scannedProduct";
                return _query;
            }
        };
    }

    @Override
    public void insertScannedProduct(final ScannedProduct scannedProduct) {
        // Fails fast when called inside a suspending transaction, where this blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScannedProduct.insert(scannedProduct);
            // Reached only if insert did not throw; without it endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, committing or rolling back depending on whether
            // setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteScannedProductTwo(final ScannedProduct scannedProduct) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by the product's id alone; if no row has that id nothing changes and no
            // error is raised.
            __deletionAdapterOfScannedProduct.handle(scannedProduct);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteScannedProduct(final int id, final String prodNumber) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it must be given back with release,
        // which the finally block does even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScannedProduct.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the id and placeholder 2 the product number, matching their order in
        // the query text.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // A null prodNumber binds NULL, and productNumber = NULL is never true in SQL, so the call
        // then deletes no row.
        if (prodNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, prodNumber);
        }
        __db.beginTransaction();
        try {
            // Both conditions must hold: id 3 with prodNumber "A" removes the row only if that
            // row's product number is also "A".
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction has ended, so the statement is handed back once
            // this call no longer uses it.
            __preparedStmtOfDeleteScannedProduct.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // No arguments are bound; every row is removed in one transaction, and an empty table
            // simply stays empty.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<ScannedProduct> getScannedProductsByProductNumber(final String productNumber) {
        // Matching uses SQL equality, so a null productNumber binds NULL and the query returns an
        // empty list.
        final String _sql = "SELECT * FROM scannedProduct WHERE productNumber = ?";
        // Takes a pooled query object sized for one argument; the finally block releases it back
        // to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (productNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productNumber);
        }
        __db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal; the cursor is closed in the finally block whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once before the loop; a missing column throws here,
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
            final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
            final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
            final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
            final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
            final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
            final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
            // Sized from the row count so the list does not grow while filling; with no matching
            // rows the method returns an empty list, never null.
            final List<ScannedProduct> _result = new ArrayList<ScannedProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannedProduct _item;
                final String _tmpProductNumber;
                _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final String _tmpProductGroup;
                _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                final String _tmpProductGroupID;
                _tmpProductGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
                final String _tmpCommReportID;
                _tmpCommReportID = _cursor.getString(_cursorIndexOfCommReportID);
                // The constructor takes the seven columns from product number to comm report id in
                // this order; id is not a constructor argument and is assigned right after.
                _item = new ScannedProduct(_tmpProductNumber,_tmpSerialNumber,_tmpProductName,_tmpProductId,_tmpProductGroup,_tmpProductGroupID,_tmpCommReportID);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final String _tmpDeeplinkScheme;
                _tmpDeeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
                // The deeplink and prompt columns are not constructor arguments and are set
                // through setters after construction.
                _item.setDeeplinkScheme(_tmpDeeplinkScheme);
                final String _tmpDeeplinkRoute;
                _tmpDeeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
                _item.setDeeplinkRoute(_tmpDeeplinkRoute);
                final String _tmpDeeplinkFallbackAndroid;
                _tmpDeeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
                _item.setDeeplinkFallbackAndroid(_tmpDeeplinkFallbackAndroid);
                final String _tmpAppnamePrompt;
                _tmpAppnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
                _item.setAppnamePrompt(_tmpAppnamePrompt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ScannedProduct> getScannedProducts() {
        // No WHERE clause and no ORDER BY, so every row is returned in whatever order SQLite
        // produces.
        final String _sql = "SELECT * FROM scannedProduct";
        // Zero arguments are declared because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroup");
            final int _cursorIndexOfProductGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "productGroupID");
            final int _cursorIndexOfCommReportID = CursorUtil.getColumnIndexOrThrow(_cursor, "commReportID");
            final int _cursorIndexOfDeeplinkScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkScheme");
            final int _cursorIndexOfDeeplinkRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkRoute");
            final int _cursorIndexOfDeeplinkFallbackAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkFallbackAndroid");
            final int _cursorIndexOfAppnamePrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appnamePrompt");
            final List<ScannedProduct> _result = new ArrayList<ScannedProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ScannedProduct _item;
                final String _tmpProductNumber;
                _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final String _tmpProductGroup;
                _tmpProductGroup = _cursor.getString(_cursorIndexOfProductGroup);
                final String _tmpProductGroupID;
                _tmpProductGroupID = _cursor.getString(_cursorIndexOfProductGroupID);
                final String _tmpCommReportID;
                _tmpCommReportID = _cursor.getString(_cursorIndexOfCommReportID);
                // Same mapping as getScannedProductsByProductNumber: seven constructor values,
                // then the id, then four setters.
                _item = new ScannedProduct(_tmpProductNumber,_tmpSerialNumber,_tmpProductName,_tmpProductId,_tmpProductGroup,_tmpProductGroupID,_tmpCommReportID);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final String _tmpDeeplinkScheme;
                _tmpDeeplinkScheme = _cursor.getString(_cursorIndexOfDeeplinkScheme);
                _item.setDeeplinkScheme(_tmpDeeplinkScheme);
                final String _tmpDeeplinkRoute;
                _tmpDeeplinkRoute = _cursor.getString(_cursorIndexOfDeeplinkRoute);
                _item.setDeeplinkRoute(_tmpDeeplinkRoute);
                final String _tmpDeeplinkFallbackAndroid;
                _tmpDeeplinkFallbackAndroid = _cursor.getString(_cursorIndexOfDeeplinkFallbackAndroid);
                _item.setDeeplinkFallbackAndroid(_tmpDeeplinkFallbackAndroid);
                final String _tmpAppnamePrompt;
                _tmpAppnamePrompt = _cursor.getString(_cursorIndexOfAppnamePrompt);
                _item.setAppnamePrompt(_tmpAppnamePrompt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
