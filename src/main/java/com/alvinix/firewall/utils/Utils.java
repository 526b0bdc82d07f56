/*
 * Builds one Room database named firewall_database from the application context when none is
 * cached, and returns the cached one afterwards. Migrations from versions 1 and 2 to 3 run no SQL,
 * so such files keep their table as it is and still face FirewallDatabase_Impl's schema check at
 * open.
 */
package com.alvinix.firewall.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Utils {
    private static FirewallDatabase database;

    public static Migration getEmptyMigration(int fromVersion, int toVersion){
        return new Migration(fromVersion, toVersion) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
            }
        };
    }

    public static FirewallDatabase getDatabase(Context context){
        if (database == null){
            database = Room.databaseBuilder(context.getApplicationContext(),
                    FirewallDatabase.class, "firewall_database").allowMainThreadQueries()
                    .addMigrations(getEmptyMigration(1,3), getEmptyMigration(2,3)).build();
        }
        return database;
    }
}
