package com.alvinix.applock.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alvinix.applock.db.AppDatabase;

public class Util {

    private static AppDatabase appDatabase;

    /**
     * Returns a migration between two database versions that makes no changes to the database.
     *
     * @param startVersion DB version you want to change
     * @param endVersion   New database version you want to release
     * @return Return migration between previous version to next version
     */
    public static Migration getEmptyMigration(int startVersion, int endVersion){
        return new Migration(startVersion, endVersion) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

            }
        };
    }

    /**
     * The new column is NOT NULL with DEFAULT 0, so existing rows get a timeStamp of 0.
     */
    static final Migration APP_LOCK_MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE lockedapp  ADD COLUMN timeStamp INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Provides the database instance with all migrations applied.
     *
     * @param context context used to obtain the application context
     * @return AppDatabase instance
     */
    public static AppDatabase getAppDatabase(Context context) {
        // Built once and reused for every later call. The application context keeps the cached
        // instance from holding on to an activity.
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_lock_database")
                    .addMigrations(
                            APP_LOCK_MIGRATION_1_2,
                            Util.getEmptyMigration(2, 4),
                            Util.getEmptyMigration(3, 4)
                    )
                    .build();
        }
        return appDatabase;
    }

}
