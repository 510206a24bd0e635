/*
 * Carries out CompanyDao over the shared database: inserts bind each Company's six fields into one
 * prepared INSERT OR REPLACE statement, and both queries go through __query, which wraps a cursor
 * read in a Flowable that Room re-runs whenever the Company table changes. Every list it emits is
 * built fresh from the cursor, one Company per row.
 */
package com.calrilix.android.register.content;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.android.register.model.rest.model.Company;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDao_Impl implements CompanyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Company> __insertionAdapterOfCompany;

  public CompanyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompany = new EntityInsertionAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Company` (`companyId`,`name`,`addressAndNumber`,`city`,`state`,`postalCode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Company value) {
        // Parameter positions follow the column order in createQuery: companyId is 1 and the five
        // text fields take 2 to 6.
        stmt.bindLong(1, value.companyId);
        // Example: name at array index 0 binds to parameter 2 and postalCode at index 4 to
        // parameter 6; a null field binds SQL NULL, since bindString does not accept null.
        final String[] _texts = {value.name, value.addressAndNumber, value.city, value.state, value.postalCode};
        for (int _i = 0; _i < _texts.length; _i++) {
          if (_texts[_i] == null) {
            stmt.bindNull(_i + 2);
          } else {
            stmt.bindString(_i + 2, _texts[_i]);
          }
        }
      }
    };
  }

  @Override
  public void insertCompanies(final List<Company> companies) {
    // The whole list is written in one transaction, so a failure part way leaves none of the
    // companies inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompany.insert(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Company>> getCompanies() {
    final String _sql = "SELECT * FROM Company ORDER BY name";
    return __query(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public Flowable<List<Company>> findCompaniesByName(final String name) {
    final String _sql = "SELECT * FROM Company WHERE name LIKE ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL, and LIKE NULL matches no row, so the Flowable emits empty lists.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return __query(_statement);
  }

  private Flowable<List<Company>> __query(final RoomSQLiteQuery _statement) {
    // The false flag means the query is not run in a transaction; the table name is what ties
    // re-runs to changes seen by the invalidation tracker.
    return RxRoom.createFlowable(__db, false, new String[]{"Company"}, new Callable<List<Company>>() {
      @Override
      public List<Company> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddressAndNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAndNumber");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          // Sized to the row count so the list does not grow while rows are added.
          final List<Company> _result = new ArrayList<Company>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Company _item = new Company();
            // companyId is INTEGER NOT NULL, so getInt never meets a NULL here.
            _item.companyId = _cursor.getInt(_cursorIndexOfCompanyId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.addressAndNumber = _cursor.getString(_cursorIndexOfAddressAndNumber);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.state = _cursor.getString(_cursorIndexOfState);
            _item.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every re-run of the query, so it can only go back to Room's
        // pool once the callable itself is collected.
        _statement.release();
      }
    });
  }
}
