/*
 * Works as a JUnit rule in two steps. Before each test, Architecture Components tasks run
 * synchronously on the test thread. After each test, the default executor is restored and the
 * cached database is closed and forgotten, so no data leaks between tests.
 */
package com.calrilix.android.register;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.calrilix.android.register.content.AppDatabase;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Runs Room's and LiveData's background work at once on the calling thread, and gives every test
 * a fresh AppDatabase.
 */
public class InstantTasks extends ExternalResource {

    @Override
    protected void before() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Claiming the main thread lets LiveData's setValue and Room's main-thread checks
                // pass from the test thread.
                return true;
            }
        });
    }

    @Override
    protected void after() {
        // Null puts back the library's default executor for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
        try {
            // Reads the private static singleton that AppDatabase.get keeps; clearing it makes the
            // next get build a new database.
            Field field = AppDatabase.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            AppDatabase db = (AppDatabase) field.get(null);
            if (db != null) {
                db.close();
            }
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Turns a renamed or missing field into a test failure instead of leaving a stale
            // database.
            throw new AssertionError(e);
        }
    }
}
