package com.calrilix.android.register.content;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local database. One instance serves the whole process; queries may run on the main
 * thread, as many screens read it there.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase sInstance;

    public static synchronized AppDatabase get(Context context) {
        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "register.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return sInstance;
    }

    public abstract CalrilixFormDao calrilixFormDao();

    public abstract CompanyDao companyDao();

    public abstract DeeplinkDao deeplinkDao();

    public abstract FileUriDao fileUriDao();

    public abstract LanguageDao languageDao();

    public abstract ProductTemplateDao productDao();

    public abstract ScannedProductDao scannedProductDao();

    public abstract UserDao userDao();

    public abstract ValidationSettingsDao validationSettingsDao();
}
