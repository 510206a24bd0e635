/*
 * Stores Registration objects in the `Registration` table through a RoomDatabase handle and reads
 * them back. Inserts and deletes go through two statement adapters built once in the constructor,
 * and each call runs inside its own transaction. The insert adapter maps every field to one of 27
 * positional parameters: booleans become 1 or 0, and the product and attachment lists become JSON
 * strings. The two queries run the same unfiltered select and map each column back onto a new
 * Registration. One returns all rows, the other returns only the first row or null. The read
 * mappings must stay in step with the column list in the insert statement.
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

import com.calrilix.android.register.model.rest.model.Registration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegistrationDao_Impl implements RegistrationDao {
  // Database handle shared by both adapters and both queries; it opens the transactions and
  // cursors used below.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding, reused on every insert call.
  private final EntityInsertionAdapter<Registration> __insertionAdapterOfRegistration;

  // Deletes by registrationId alone; the rest of the entity's fields are ignored.
  private final EntityDeletionOrUpdateAdapter<Registration> __deletionAdapterOfRegistration;

  // Builds both adapters once against the given database; no query runs until insert, delete or
  // one of the getters is called.
  public RegistrationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter owns the INSERT statement text and the mapping from fields to parameters; insert
    // below only wraps it in a transaction.
    this.__insertionAdapterOfRegistration = new EntityInsertionAdapter<Registration>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes through nullif(?, 0), so a registrationId of 0 is written as NULL and
        // the database supplies the key. Any other id, e.g. 7, is written as is, and INSERT OR
        // REPLACE overwrites a row already using that key.
        return "INSERT OR REPLACE INTO `Registration` (`registrationId`,`customerName`,`customerAddress`,`customerPostalcode`,`customerCity`,`customerState`,`customerCountry`,`customerEmail`,`customerPhone`,`customerGender`,`customerAge`,`customerJob`,`dealerCompanyId`,`salesmanName`,`mechanicName`,`remarks`,`warrantyStartDate`,`installationDate`,`vin`,`customBrand`,`customModel`,`customModelYear`,`soe`,`saveAsDraft`,`products`,`attachments`,`isCompleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Registration value) {
        stmt.bindLong(1, value.registrationId);
        // Each nullable String column is bound explicitly, either as NULL or as its text, so every
        // one of the 27 positions is filled in order.
        if (value.customerName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.customerName);
        }
        if (value.customerAddress == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.customerAddress);
        }
        if (value.customerPostalcode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.customerPostalcode);
        }
        if (value.customerCity == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.customerCity);
        }
        if (value.customerState == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.customerState);
        }
        if (value.customerCountry == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customerCountry);
        }
        if (value.customerEmail == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customerEmail);
        }
        if (value.customerPhone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.customerPhone);
        }
        if (value.customerGender == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.customerGender);
        }
        // customerAge is bound without a null check, so it is always stored as a number and never
        // as NULL.
        stmt.bindLong(11, value.customerAge);
        if (value.customerJob == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.customerJob);
        }
        // dealerCompanyId, unlike customerAge, may be null and is checked first; the readers use
        // isNull on it for the same reason.
        if (value.dealerCompanyId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.dealerCompanyId);
        }
        if (value.salesmanName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.salesmanName);
        }
        if (value.mechanicName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mechanicName);
        }
        if (value.remarks == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.remarks);
        }
        if (value.warrantyStartDate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.warrantyStartDate);
        }
        if (value.installationDate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.installationDate);
        }
        if (value.vin == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.vin);
        }
        if (value.customBrand == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.customBrand);
        }
        if (value.customModel == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.customModel);
        }
        if (value.customModelYear == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.customModelYear);
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false, and the queries turn any nonzero
        // value back into true.
        _tmp = value.soe ? 1 : 0;
        stmt.bindLong(23, _tmp);
        final int _tmp_1;
        _tmp_1 = value.saveAsDraft ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // The product list is stored as a single JSON text column; if the converter returns null,
        // the column is bound as NULL.
        final String _tmp_2 = ProductListConverter.listToJson(value.products);
        if (_tmp_2 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_2);
        }
        // Attachments follow the same JSON-text path, in column 26.
        final String _tmp_3 = AttachmentListConverter.listToJson(value.attachments);
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isCompleted ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
      }
    };
    // This adapter is used only for deletion here, keyed on registrationId.
    this.__deletionAdapterOfRegistration = new EntityDeletionOrUpdateAdapter<Registration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Registration` WHERE `registrationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Registration value) {
        // Only parameter 1 is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.registrationId);
      }
    };
  }

  @Override
  public void insert(final Registration registration) {
    // Throws if called inside a suspending Room transaction, then wraps the write in a transaction
    // of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegistration.insert(registration);
      // Marking the transaction successful before endTransaction makes it commit. If the adapter
      // throws, this line is skipped and endTransaction in the finally block rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Registration registration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this registrationId; an id with no matching row deletes nothing and
      // raises no error.
      __deletionAdapterOfRegistration.handle(registration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Registration> getRegistrations() {
    // The lower-case name refers to the same table as `Registration` in the writes, because SQLite
    // table names ignore case. There is no WHERE or ORDER BY, so every row comes back in whatever
    // order SQLite yields.
    final String _sql = "SELECT * FROM registration";
    // The query object is taken from Room's pool with zero arguments and must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false uses the cursor directly rather than a copy; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so each row is read by index.
      // A missing column throws here rather than producing default values.
      final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAddress");
      final int _cursorIndexOfCustomerPostalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPostalcode");
      final int _cursorIndexOfCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCity");
      final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customerState");
      final int _cursorIndexOfCustomerCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCountry");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEmail");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfCustomerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "customerGender");
      final int _cursorIndexOfCustomerAge = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAge");
      final int _cursorIndexOfCustomerJob = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJob");
      final int _cursorIndexOfDealerCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "dealerCompanyId");
      final int _cursorIndexOfSalesmanName = CursorUtil.getColumnIndexOrThrow(_cursor, "salesmanName");
      final int _cursorIndexOfMechanicName = CursorUtil.getColumnIndexOrThrow(_cursor, "mechanicName");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfWarrantyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyStartDate");
      final int _cursorIndexOfInstallationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installationDate");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfCustomBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "customBrand");
      final int _cursorIndexOfCustomModel = CursorUtil.getColumnIndexOrThrow(_cursor, "customModel");
      final int _cursorIndexOfCustomModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "customModelYear");
      final int _cursorIndexOfSoe = CursorUtil.getColumnIndexOrThrow(_cursor, "soe");
      final int _cursorIndexOfSaveAsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "saveAsDraft");
      final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      // Presizing with getCount leaves room for every row; an empty table yields an empty list,
      // never null.
      final List<Registration> _result = new ArrayList<Registration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Registration _item;
        _item = new Registration();
        _item.registrationId = _cursor.getInt(_cursorIndexOfRegistrationId);
        // getString returns null for a NULL column, so the nullable text fields come back as null.
        _item.customerName = _cursor.getString(_cursorIndexOfCustomerName);
        _item.customerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
        _item.customerPostalcode = _cursor.getString(_cursorIndexOfCustomerPostalcode);
        _item.customerCity = _cursor.getString(_cursorIndexOfCustomerCity);
        _item.customerState = _cursor.getString(_cursorIndexOfCustomerState);
        _item.customerCountry = _cursor.getString(_cursorIndexOfCustomerCountry);
        _item.customerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
        _item.customerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        _item.customerGender = _cursor.getString(_cursorIndexOfCustomerGender);
        _item.customerAge = _cursor.getInt(_cursorIndexOfCustomerAge);
        _item.customerJob = _cursor.getString(_cursorIndexOfCustomerJob);
        // isNull is checked first because getInt does not give null for a NULL column; without
        // this check, a missing dealer id would not stay null.
        if (_cursor.isNull(_cursorIndexOfDealerCompanyId)) {
          _item.dealerCompanyId = null;
        } else {
          _item.dealerCompanyId = _cursor.getInt(_cursorIndexOfDealerCompanyId);
        }
        _item.salesmanName = _cursor.getString(_cursorIndexOfSalesmanName);
        _item.mechanicName = _cursor.getString(_cursorIndexOfMechanicName);
        _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.warrantyStartDate = _cursor.getString(_cursorIndexOfWarrantyStartDate);
        _item.installationDate = _cursor.getString(_cursorIndexOfInstallationDate);
        _item.vin = _cursor.getString(_cursorIndexOfVin);
        _item.customBrand = _cursor.getString(_cursorIndexOfCustomBrand);
        _item.customModel = _cursor.getString(_cursorIndexOfCustomModel);
        _item.customModelYear = _cursor.getString(_cursorIndexOfCustomModelYear);
        final int _tmp;
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfSoe);
        _item.soe = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSaveAsDraft);
        _item.saveAsDraft = _tmp_1 != 0;
        // The stored JSON text, or null, is passed to the converter to rebuild each list.
        _item.products = ProductListConverter.jsonToList(_cursor.getString(_cursorIndexOfProducts));
        _item.attachments = AttachmentListConverter.jsonToList(_cursor.getString(_cursorIndexOfAttachments));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        _item.isCompleted = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to its pool happen even if mapping throws, for
      // example inside a converter.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Registration getRegistration() {
    // Runs the same unfiltered select as getRegistrations. Only the first row the cursor yields is
    // mapped; any further rows are ignored.
    final String _sql = "SELECT * FROM registration";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These index lookups repeat those in getRegistrations and depend on the same column names.
      final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAddress");
      final int _cursorIndexOfCustomerPostalcode = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPostalcode");
      final int _cursorIndexOfCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCity");
      final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customerState");
      final int _cursorIndexOfCustomerCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "customerCountry");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEmail");
      final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhone");
      final int _cursorIndexOfCustomerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "customerGender");
      final int _cursorIndexOfCustomerAge = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAge");
      final int _cursorIndexOfCustomerJob = CursorUtil.getColumnIndexOrThrow(_cursor, "customerJob");
      final int _cursorIndexOfDealerCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "dealerCompanyId");
      final int _cursorIndexOfSalesmanName = CursorUtil.getColumnIndexOrThrow(_cursor, "salesmanName");
      final int _cursorIndexOfMechanicName = CursorUtil.getColumnIndexOrThrow(_cursor, "mechanicName");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfWarrantyStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "warrantyStartDate");
      final int _cursorIndexOfInstallationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installationDate");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfCustomBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "customBrand");
      final int _cursorIndexOfCustomModel = CursorUtil.getColumnIndexOrThrow(_cursor, "customModel");
      final int _cursorIndexOfCustomModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "customModelYear");
      final int _cursorIndexOfSoe = CursorUtil.getColumnIndexOrThrow(_cursor, "soe");
      final int _cursorIndexOfSaveAsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "saveAsDraft");
      final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final Registration _result;
      // moveToFirst returns false on an empty table, so the method returns null instead of an
      // empty Registration.
      if(_cursor.moveToFirst()) {
        _result = new Registration();
        _result.registrationId = _cursor.getInt(_cursorIndexOfRegistrationId);
        _result.customerName = _cursor.getString(_cursorIndexOfCustomerName);
        _result.customerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
        _result.customerPostalcode = _cursor.getString(_cursorIndexOfCustomerPostalcode);
        _result.customerCity = _cursor.getString(_cursorIndexOfCustomerCity);
        _result.customerState = _cursor.getString(_cursorIndexOfCustomerState);
        _result.customerCountry = _cursor.getString(_cursorIndexOfCustomerCountry);
        _result.customerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
        _result.customerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
        _result.customerGender = _cursor.getString(_cursorIndexOfCustomerGender);
        _result.customerAge = _cursor.getInt(_cursorIndexOfCustomerAge);
        _result.customerJob = _cursor.getString(_cursorIndexOfCustomerJob);
        if (_cursor.isNull(_cursorIndexOfDealerCompanyId)) {
          _result.dealerCompanyId = null;
        } else {
          _result.dealerCompanyId = _cursor.getInt(_cursorIndexOfDealerCompanyId);
        }
        _result.salesmanName = _cursor.getString(_cursorIndexOfSalesmanName);
        _result.mechanicName = _cursor.getString(_cursorIndexOfMechanicName);
        _result.remarks = _cursor.getString(_cursorIndexOfRemarks);
        _result.warrantyStartDate = _cursor.getString(_cursorIndexOfWarrantyStartDate);
        _result.installationDate = _cursor.getString(_cursorIndexOfInstallationDate);
        _result.vin = _cursor.getString(_cursorIndexOfVin);
        _result.customBrand = _cursor.getString(_cursorIndexOfCustomBrand);
        _result.customModel = _cursor.getString(_cursorIndexOfCustomModel);
        _result.customModelYear = _cursor.getString(_cursorIndexOfCustomModelYear);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSoe);
        _result.soe = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSaveAsDraft);
        _result.saveAsDraft = _tmp_1 != 0;
        // Products and attachments are rebuilt from JSON text exactly as in the list query, so a
        // change to a converter affects both readers.
        _result.products = ProductListConverter.jsonToList(_cursor.getString(_cursorIndexOfProducts));
        _result.attachments = AttachmentListConverter.jsonToList(_cursor.getString(_cursorIndexOfAttachments));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        _result.isCompleted = _tmp_2 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup matches getRegistrations: the cursor is closed and the pooled query released on
      // every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
