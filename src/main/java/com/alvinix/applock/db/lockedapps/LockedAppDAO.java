package com.alvinix.applock.db.lockedapps;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Data access object for the locked apps
 */
@Dao
public interface LockedAppDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LockedApp app);

    @Query("SELECT * FROM lockedapp")
    List<LockedApp> getAll();

    // The app's row when it is locked, else null
    @Query("SELECT * FROM lockedapp WHERE packageName = :packageName")
    LockedApp getApp(String packageName);

    @Query("UPDATE lockedapp SET timeStamp = :time WHERE packageName = :packageName")
    void setTime(String packageName, long time);

    @Query("DELETE FROM lockedapp WHERE packageName = :packageName")
    void delete(String packageName);

    // Clear the table
    @Query("DELETE FROM lockedapp")
    void clear();
}
