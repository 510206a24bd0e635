/*
 * Stores and reads ValidationSettings rows through Room. It copies the object's public fields to
 * fifteen columns by position on write and reads them back by column name. insertSettings and
 * deleteSettings each run one prebuilt statement inside their own transaction. getSettings returns
 * the first row of the table, or null when the table is empty. Every field other than id is a
 * String and is written as SQL NULL when unset.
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

import com.calrilix.android.register.model.rest.ValidationSettings;

/**
 * Implements ValidationSettingsDao with the id column as the key for both replace-on-insert and
 * delete.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValidationSettingsDao_Impl implements ValidationSettingsDao {
  // Database whose transactions wrap each write and which runs the read query.
  private final RoomDatabase __db;

  // Insert statement using OR REPLACE, so writing settings with an existing nonzero id overwrites
  // that row.
  private final EntityInsertionAdapter<ValidationSettings> __insertionAdapterOfValidationSettings;

  // Delete statement keyed on id alone.
  private final EntityDeletionOrUpdateAdapter<ValidationSettings> __deletionAdapterOfValidationSettings;

  public ValidationSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValidationSettings = new EntityInsertionAdapter<ValidationSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any nonzero id
        // is stored as given and, with OR REPLACE, replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `ValidationSettings` (`id`,`registrationCustomerName`,`registrationCustomerAddress`,`registrationCustomerPostalcode`,`registrationCustomerCity`,`registrationCustomerState`,`registrationCustomerCountry`,`registrationCustomerEmail`,`registrationCustomerPhone`,`registrationCustomerGender`,`registrationCustomerAge`,`registrationCustomerJob`,`registrationSalesmanName`,`registrationMechanicName`,`dealerRegistrationOnBehalfAllowed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationSettings value) {
        // id is a primitive bound as a long and turned into NULL by the SQL when it is 0. The
        // other fourteen fields follow in the column order of the INSERT, at indexes 2 to 15.
        stmt.bindLong(1, value.id);
        // Each String field is bound as SQL NULL when unset, because bindString cannot take null.
        if (value.registrationCustomerName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.registrationCustomerName);
        }
        if (value.registrationCustomerAddress == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.registrationCustomerAddress);
        }
        if (value.registrationCustomerPostalcode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.registrationCustomerPostalcode);
        }
        if (value.registrationCustomerCity == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.registrationCustomerCity);
        }
        if (value.registrationCustomerState == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.registrationCustomerState);
        }
        if (value.registrationCustomerCountry == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.registrationCustomerCountry);
        }
        if (value.registrationCustomerEmail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.registrationCustomerEmail);
        }
        if (value.registrationCustomerPhone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.registrationCustomerPhone);
        }
        if (value.registrationCustomerGender == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.registrationCustomerGender);
        }
        if (value.registrationCustomerAge == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.registrationCustomerAge);
        }
        if (value.registrationCustomerJob == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.registrationCustomerJob);
        }
        if (value.registrationSalesmanName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.registrationSalesmanName);
        }
        if (value.registrationMechanicName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.registrationMechanicName);
        }
        if (value.dealerRegistrationOnBehalfAllowed == null) {
          // dealerRegistrationOnBehalfAllowed is handled as a String like the rest, not as a
          // boolean, so whatever text it holds is stored as is.
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dealerRegistrationOnBehalfAllowed);
        }
      }
    };
    this.__deletionAdapterOfValidationSettings = new EntityDeletionOrUpdateAdapter<ValidationSettings>(__db) {
      @Override
      public String createQuery() {
        // Matches the id field as it stands on the object. insertSettings returns nothing, so an
        // object inserted with id 0 still holds 0 afterwards, and deleting it targets id 0 rather
        // than the rowid SQLite assigned.
        return "DELETE FROM `ValidationSettings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationSettings value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertSettings(final ValidationSettings settings) {
    // Room's check that this blocking write is not issued inside a suspending transaction. The
    // write commits only if insert returns normally, since endTransaction in finally rolls it back
    // otherwise.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfValidationSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSettings(final ValidationSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most the one row with that id; with no matching row, the table is left
      // unchanged.
      __deletionAdapterOfValidationSettings.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ValidationSettings getSettings() {
    // SQLite table names ignore case, so validationSettings names the same table as the
    // ValidationSettings used by the writes.
    final String _sql = "SELECT * FROM validationSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a renamed or missing column throws here rather than
      // returning misplaced values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegistrationCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerName");
      final int _cursorIndexOfRegistrationCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerAddress");
      final int _cursorIndexOfRegistrationCustomerPostalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerPostalcode");
      final int _cursorIndexOfRegistrationCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerCity");
      final int _cursorIndexOfRegistrationCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerState");
      final int _cursorIndexOfRegistrationCustomerCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerCountry");
      final int _cursorIndexOfRegistrationCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerEmail");
      final int _cursorIndexOfRegistrationCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerPhone");
      final int _cursorIndexOfRegistrationCustomerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerGender");
      final int _cursorIndexOfRegistrationCustomerAge = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerAge");
      final int _cursorIndexOfRegistrationCustomerJob = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCustomerJob");
      final int _cursorIndexOfRegistrationSalesmanName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationSalesmanName");
      final int _cursorIndexOfRegistrationMechanicName = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationMechanicName");
      final int _cursorIndexOfDealerRegistrationOnBehalfAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "dealerRegistrationOnBehalfAllowed");
      final ValidationSettings _result;
      // Only the first row is read, and the query has no ORDER BY. If several rows exist, for
      // instance after repeated inserts with id 0 that each got a new rowid, the SQL does not fix
      // which one comes back. An empty table returns null.
      if(_cursor.moveToFirst()) {
        _result = new ValidationSettings();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // String columns stored as NULL read back as null, matching how the fields were bound on
        // insert.
        _result.registrationCustomerName = _cursor.getString(_cursorIndexOfRegistrationCustomerName);
        _result.registrationCustomerAddress = _cursor.getString(_cursorIndexOfRegistrationCustomerAddress);
        _result.registrationCustomerPostalcode = _cursor.getString(_cursorIndexOfRegistrationCustomerPostalcode);
        _result.registrationCustomerCity = _cursor.getString(_cursorIndexOfRegistrationCustomerCity);
        _result.registrationCustomerState = _cursor.getString(_cursorIndexOfRegistrationCustomerState);
        _result.registrationCustomerCountry = _cursor.getString(_cursorIndexOfRegistrationCustomerCountry);
        _result.registrationCustomerEmail = _cursor.getString(_cursorIndexOfRegistrationCustomerEmail);
        _result.registrationCustomerPhone = _cursor.getString(_cursorIndexOfRegistrationCustomerPhone);
        _result.registrationCustomerGender = _cursor.getString(_cursorIndexOfRegistrationCustomerGender);
        _result.registrationCustomerAge = _cursor.getString(_cursorIndexOfRegistrationCustomerAge);
        _result.registrationCustomerJob = _cursor.getString(_cursorIndexOfRegistrationCustomerJob);
        _result.registrationSalesmanName = _cursor.getString(_cursorIndexOfRegistrationSalesmanName);
        _result.registrationMechanicName = _cursor.getString(_cursorIndexOfRegistrationMechanicName);
        _result.dealerRegistrationOnBehalfAllowed = _cursor.getString(_cursorIndexOfDealerRegistrationOnBehalfAllowed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement returns to Room's pool; both happen even when a
      // column lookup throws.
      _statement.release();
    }
  }
}
