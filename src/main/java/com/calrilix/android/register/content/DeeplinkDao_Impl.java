/*
 * Deletes every ScannedProduct row that has a deep link scheme, using one prepared statement that
 * the shared holder hands out and takes back around each call.
 */
package com.calrilix.android.register.content;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeeplinkDao_Impl implements DeeplinkDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDeeplinks;

  public DeeplinkDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllDeeplinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedProduct WHERE deeplinkScheme IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllDeeplinks() {
    __db.assertNotSuspendingTransaction();
    // The shared holder reuses one compiled statement across calls; releasing it in the finally
    // block returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDeeplinks.acquire();
    __db.beginTransaction();
    try {
      // Runs in its own transaction, so a failure rolls back any rows already removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDeeplinks.release(_stmt);
    }
  }
}
