package com.alvinix.applock.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.applock.db.lockedapps.LockedAppDAO;

/**
 * The app lock database, "app_lock_database"; Util.getAppDatabase builds it with its migrations.
 */
@Database(entities = {LockedApp.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract LockedAppDAO getLockedAppDAO();
}
