package com.alvinix.cisme.antivirus.util;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database of purchases not yet recorded on the account server. The billing screen and the
 * home screen use it on the main thread.
 */
@Database(entities = {PurchasePojo.class}, version = 1, exportSchema = false)
public abstract class InAppDatabase extends RoomDatabase {

    private static InAppDatabase instance;

    public abstract InAppDao inAppDao();

    public static synchronized InAppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), InAppDatabase.class, "inapp-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
