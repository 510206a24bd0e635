/*
 * Creates the SQLite schema for the app database and hands out one instance of each DAO. When the
 * database file is first created, the open helper runs every statement in __createTables; on every
 * open it records the database and starts invalidation tracking over the eight tables in __tables.
 * clearAllTables empties those same tables in one transaction and then compacts the file. Each DAO
 * accessor builds its implementation lazily under this object's lock and passes this database in,
 * so every DAO shares its connection and transactions.
 */
package com.calrilix.android.register.content;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The one list of table names used for dropping, for deleting in clearAllTables and for
  // invalidation tracking, so a new table must be added here as well as to __createTables.
  private static final String[] __tables = {"CalrilixForm", "Company", "FileUri", "Language", "ProductTemplate", "ScannedProduct", "User", "ValidationSettings"};

  // Run in order on a fresh database; IF NOT EXISTS keeps a table that is already there, and the
  // primary keys here decide which rows a REPLACE insert overwrites, such as companyId for
  // Company.
  private static final String[] __createTables = {
    "CREATE TABLE IF NOT EXISTS `CalrilixForm` (`enabled` INTEGER NOT NULL, `formIoId` TEXT, `id` TEXT, `name` TEXT, `orderForm` INTEGER NOT NULL, `Url` TEXT, `isFilled` INTEGER NOT NULL, `uri` TEXT, PRIMARY KEY(`orderForm`))",
    "CREATE TABLE IF NOT EXISTS `Company` (`companyId` INTEGER NOT NULL, `name` TEXT, `addressAndNumber` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, PRIMARY KEY(`companyId`))",
    "CREATE TABLE IF NOT EXISTS `FileUri` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT)",
    "CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cultureId` INTEGER NOT NULL, `displayName` TEXT, `name` TEXT, `released` TEXT, `enabled` TEXT, `lcid` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `ProductTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnumber` TEXT, `productid` TEXT, `productname` TEXT, `productgroup` TEXT, `productGroupID` TEXT, `productnumber` TEXT, `remark` TEXT, `commReportID` TEXT, `deeplinkScheme` TEXT, `deeplinkRoute` TEXT, `deeplinkFallbackAndroid` TEXT, `appnamePrompt` TEXT)",
    "CREATE TABLE IF NOT EXISTS `ScannedProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productNumber` TEXT, `serialNumber` TEXT, `productName` TEXT, `productId` TEXT, `productGroup` TEXT, `productGroupID` TEXT, `commReportID` TEXT, `deeplinkScheme` TEXT, `deeplinkRoute` TEXT, `deeplinkFallbackAndroid` TEXT, `appnamePrompt` TEXT)",
    "CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER NOT NULL, `companyName` TEXT, `country` TEXT, `emailAddress` TEXT, `name` TEXT, `role` TEXT, `companyId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `cultureId` INTEGER NOT NULL, `lcid` INTEGER NOT NULL, `testEnvironmentAllowed` INTEGER NOT NULL, `marketSegments` TEXT, `accountGroups` TEXT, PRIMARY KEY(`userId`))",
    "CREATE TABLE IF NOT EXISTS `ValidationSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `registrationCustomerName` TEXT, `registrationCustomerAddress` TEXT, `registrationCustomerPostalcode` TEXT, `registrationCustomerCity` TEXT, `registrationCustomerState` TEXT, `registrationCustomerCountry` TEXT, `registrationCustomerEmail` TEXT, `registrationCustomerPhone` TEXT, `registrationCustomerGender` TEXT, `registrationCustomerAge` TEXT, `registrationCustomerJob` TEXT, `registrationSalesmanName` TEXT, `registrationMechanicName` TEXT, `dealerRegistrationOnBehalfAllowed` TEXT)"
  };

  // Volatile so that a DAO published inside the synchronized block is seen fully built by threads
  // that read it without the lock.
  private volatile CalrilixFormDao _calrilixFormDao;

  private volatile CompanyDao _companyDao;

  private volatile DeeplinkDao _deeplinkDao;

  private volatile FileUriDao _fileUriDao;

  private volatile LanguageDao _languageDao;

  private volatile ProductTemplateDao _productTemplateDao;

  private volatile ScannedProductDao _scannedProductDao;

  private volatile UserDao _userDao;

  private volatile ValidationSettingsDao _validationSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version the open helper compares with the version stored in
    // the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : __createTables) {
          _db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : __tables) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the open database and starting the tracker here is what lets writes to the
        // tracked tables re-run observable queries such as CompanyDao's Flowables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    // The file name comes from the configuration, which AppDatabase.get builds with "register.db".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no shadow tables and no views; only the tables in __tables are watched.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), __tables);
  }

  @Override
  public void clearAllTables() {
    // Room skips this main-thread check when the builder allowed main-thread queries, as
    // AppDatabase.get does, so the call can block the UI thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction means a failing delete leaves every table as it was instead of half
      // emptied.
      super.beginTransaction();
      for (String _table : __tables) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the write-ahead log back into the main file before VACUUM
      // rebuilds it; VACUUM cannot run inside a transaction, so it is skipped while a caller's
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CalrilixFormDao calrilixFormDao() {
    // Checked once without the lock for speed and again inside it, so two threads that both see
    // null still create only one DAO; every accessor below follows the same pattern.
    if (_calrilixFormDao == null) {
      synchronized (this) {
        if (_calrilixFormDao == null) {
          _calrilixFormDao = new CalrilixFormDao_Impl(this);
        }
      }
    }
    return _calrilixFormDao;
  }

  @Override
  public CompanyDao companyDao() {
    if (_companyDao == null) {
      synchronized (this) {
        if (_companyDao == null) {
          _companyDao = new CompanyDao_Impl(this);
        }
      }
    }
    return _companyDao;
  }

  @Override
  public DeeplinkDao deeplinkDao() {
    if (_deeplinkDao == null) {
      synchronized (this) {
        if (_deeplinkDao == null) {
          _deeplinkDao = new DeeplinkDao_Impl(this);
        }
      }
    }
    return _deeplinkDao;
  }

  @Override
  public FileUriDao fileUriDao() {
    if (_fileUriDao == null) {
      synchronized (this) {
        if (_fileUriDao == null) {
          _fileUriDao = new FileUriDao_Impl(this);
        }
      }
    }
    return _fileUriDao;
  }

  @Override
  public LanguageDao languageDao() {
    if (_languageDao == null) {
      synchronized (this) {
        if (_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
      }
    }
    return _languageDao;
  }

  @Override
  public ProductTemplateDao productDao() {
    if (_productTemplateDao == null) {
      synchronized (this) {
        if (_productTemplateDao == null) {
          _productTemplateDao = new ProductTemplateDao_Impl(this);
        }
      }
    }
    return _productTemplateDao;
  }

  @Override
  public ScannedProductDao scannedProductDao() {
    if (_scannedProductDao == null) {
      synchronized (this) {
        if (_scannedProductDao == null) {
          _scannedProductDao = new ScannedProductDao_Impl(this);
        }
      }
    }
    return _scannedProductDao;
  }

  @Override
  public UserDao userDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public ValidationSettingsDao validationSettingsDao() {
    if (_validationSettingsDao == null) {
      synchronized (this) {
        if (_validationSettingsDao == null) {
          _validationSettingsDao = new ValidationSettingsDao_Impl(this);
        }
      }
    }
    return _validationSettingsDao;
  }
}
