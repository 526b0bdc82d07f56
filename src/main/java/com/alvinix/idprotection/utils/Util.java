package com.alvinix.idprotection.utils;

import android.content.Context;

import androidx.room.Room;

public class Util {

    private static AppDatabase appDatabase;

    /**
     * Built once on the application context and reused by every caller.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "id_protection_database")
                    .build();
        }
        return appDatabase;
    }
}
