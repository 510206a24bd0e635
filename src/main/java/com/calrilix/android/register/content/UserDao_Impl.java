/*
 * Persists, removes and lists User rows in one Room table of thirteen columns. Two adapters built
 * in the constructor hold the insert and delete statements: the insert replaces any row it
 * conflicts with, and the delete matches on userId only. The boolean flag is stored as 1 or 0, and
 * the two list fields pass through MarketSegmentConverter and AccountGroupConverter to and from
 * single string columns. Writes each run in their own transaction; the read builds every User with
 * the no-argument constructor and assigns its fields directly.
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

import com.calrilix.android.register.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the DAO for users persisted by Room.
 *
 */
public final class UserDao_Impl implements UserDao {
    /**
     * The database passed to the constructor; both adapters are built on it and every method runs
     * on it.
     */
    private final RoomDatabase __db;

    /**
     * Insert statement with replace-on-conflict handling, reused across calls.
     */
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    /**
     * Delete statement keyed on userId.
     */
    private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that would break a uniqueness or primary key
                // constraint and inserts this one, so a duplicate key does not throw. Unlike the
                // scanned product insert there is no nullif, so a userId of 0 is stored as 0.
                return "INSERT OR REPLACE INTO `User` (`userId`,`companyName`,`country`,`emailAddress`,`name`,`role`,`companyId`,`countryId`,`cultureId`,`lcid`,`testEnvironmentAllowed`,`marketSegments`,`accountGroups`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Placeholders 1 to 13 follow the column order in createQuery; the five text
                // columns bind SQL NULL when null, while the four ints and the boolean are
                // primitives and always bound.
                stmt.bindLong(1, value.userId);
                if (value.companyName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.companyName);
                }
                if (value.country == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.country);
                }
                if (value.emailAddress == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.emailAddress);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.role == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.role);
                }
                stmt.bindLong(7, value.companyId);
                stmt.bindLong(8, value.countryId);
                stmt.bindLong(9, value.cultureId);
                stmt.bindLong(10, value.lcid);
                final int _tmp;
                // The boolean is stored as an integer: true binds 1 and false binds 0.
                _tmp = value.testEnvironmentAllowed ? 1 : 0;
                stmt.bindLong(11, _tmp);
                final String _tmp_1;
                // The list is stored as one JSON string column. If the converter returns null, the
                // column binds SQL NULL, and the read path hands that null back to jsonToList.
                _tmp_1 = MarketSegmentConverter.listToJson(value.marketSegments);
                if (_tmp_1 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_1);
                }
                final String _tmp_2;
                // Account groups get the same null handling as market segments, in column 13.
                _tmp_2 = AccountGroupConverter.listToJson(value.accountGroups);
                if (_tmp_2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_2);
                }
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Only userId is bound, so the other field values of the passed User play no part
                // in which row is removed.
                return "DELETE FROM `User` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.userId);
            }
        };
    }

    @Override
    public void insertUser(final User user) {
        // Fails fast when called inside a suspending transaction, where this blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            // Reached only if the insert did not throw; otherwise endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUser(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row with this userId; if none matches, nothing is deleted and no error
            // is raised.
            __deletionAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<User> getUsers() {
        // No filter or ordering, so every stored user is returned.
        final String _sql = "SELECT * FROM user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once by name; a missing column throws before any row is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfCultureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureId");
            final int _cursorIndexOfLcid = CursorUtil.getColumnIndexOrThrow(_cursor, "lcid");
            final int _cursorIndexOfTestEnvironmentAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "testEnvironmentAllowed");
            final int _cursorIndexOfMarketSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "marketSegments");
            final int _cursorIndexOfAccountGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "accountGroups");
            // An empty table gives an empty list, never null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final User _item;
                // Each User is built with its no-argument constructor and every field is assigned
                // directly, so these fields must stay accessible to this class.
                _item = new User();
                _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item.country = _cursor.getString(_cursorIndexOfCountry);
                _item.emailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.role = _cursor.getString(_cursorIndexOfRole);
                _item.companyId = _cursor.getInt(_cursorIndexOfCompanyId);
                _item.countryId = _cursor.getInt(_cursorIndexOfCountryId);
                _item.cultureId = _cursor.getInt(_cursorIndexOfCultureId);
                _item.lcid = _cursor.getInt(_cursorIndexOfLcid);
                final boolean _tmpTestEnvironmentAllowed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTestEnvironmentAllowed);
                // Any nonzero value reads as true, so a stored 2 also gives true; only 0 gives
                // false.
                _tmpTestEnvironmentAllowed = _tmp != 0;
                _item.testEnvironmentAllowed = _tmpTestEnvironmentAllowed;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfMarketSegments);
                _item.marketSegments = MarketSegmentConverter.jsonToList(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfAccountGroups);
                _item.accountGroups = AccountGroupConverter.jsonToList(_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to the pool even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
