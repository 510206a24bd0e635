package com.calrilix.android.register.content;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Deep link products are the scanned products that carry a deep link scheme.
 */
@Dao
public interface DeeplinkDao {

    @Query("DELETE FROM ScannedProduct WHERE deeplinkScheme IS NOT NULL")
    void deleteAllDeeplinks();
}
