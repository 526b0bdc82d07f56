/*
 * Holds a lazily built, process-wide Room database and a helper that makes migrations which change
 * nothing.
 */
package com.alvinix.internetsafe.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alvinix.internetsafe.AppDatabase;

public class Util {
    public static String currentURL = "";
    private static AppDatabase appDatabase;

    /**
     * The returned migration runs no SQL, so Room moves a database from startVersion to endVersion
     * and leaves its existing tables as they are.
     */
    public static Migration getEmptyMigration(int startVersion, int endVersion) {
        return new Migration(startVersion, endVersion) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

            }
        };
    }

    public static AppDatabase getAppDatabase(Context context) {
        // The database is built on the first call and cached in a static field; later calls return
        // that same instance and ignore their context argument.
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(context, AppDatabase.class, "safe-browsing")
                    // allow queries on the main thread.
                    .allowMainThreadQueries()
                    .addMigrations(getEmptyMigration(1, 3))
                    .addMigrations(getEmptyMigration(2, 3))
                    .build();
        }
        return appDatabase;
    }
}
