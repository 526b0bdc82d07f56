/*
 * Opens and maintains the firewall database, whose one table, FirewallAppInfo, holds a row per
 * package. createOpenHelper gives Room a delegate that creates the table on first open and drops
 * it on destructive migration. On each open it records the database and starts change tracking,
 * and it checks the live schema before use. clearAllTables empties the table and compacts the
 * file, and getFireWallDao builds one DAO and reuses it.
 */
package com.alvinix.firewall.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.manage.FireWallDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FirewallDatabase_Impl extends FirewallDatabase {
  /**
   * Set once by getFireWallDao; volatile so the unlocked read sees a fully published reference.
   */
  private volatile FireWallDao _fireWallDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 is the target of the empty migrations in Utils; the strings after the
    // delegate are hashes Room checks against the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FirewallAppInfo` (`packageName` TEXT NOT NULL, `wifiStatus` INTEGER NOT NULL, `mobileDataStatus` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash is passed to RoomOpenHelper below, so a later open can tell whether the
        // file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2dfab7dc9327e5d8ce1fa06260daeb8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when Room discards the data instead of migrating; registered callbacks are told
        // after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `FirewallAppInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before change tracking starts and callbacks run, so both use the newly opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column lists its type, its NOT NULL flag and its primary-key position: packageName
        // is 1 and the status columns 0. A mismatch with the table read from disk fails
        // validation, and the message carries both descriptions.
        final HashMap<String, TableInfo.Column> _columnsFirewallAppInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsFirewallAppInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirewallAppInfo.put("wifiStatus", new TableInfo.Column("wifiStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirewallAppInfo.put("mobileDataStatus", new TableInfo.Column("mobileDataStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirewallAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFirewallAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFirewallAppInfo = new TableInfo("FirewallAppInfo", _columnsFirewallAppInfo, _foreignKeysFirewallAppInfo, _indicesFirewallAppInfo);
        final TableInfo _existingFirewallAppInfo = TableInfo.read(_db, "FirewallAppInfo");
        if (! _infoFirewallAppInfo.equals(_existingFirewallAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FirewallAppInfo(com.alvinix.firewall.manage.FirewallAppInfo).\n"
                  + " Expected:\n" + _infoFirewallAppInfo + "\n"
                  + " Found:\n" + _existingFirewallAppInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2dfab7dc9327e5d8ce1fa06260daeb8", "09b0133af023b50837b159af76144869");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, FirewallAppInfo is the only table whose changes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FirewallAppInfo");
  }

  @Override
  public void clearAllTables() {
    // Calls Room's main-thread check first; rows are deleted in one transaction, so either all go
    // or none do.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FirewallAppInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint folds the write-ahead log into the file; VACUUM cannot run inside a
      // transaction, so it is skipped when this call is nested in an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FireWallDao getFireWallDao() {
    // Double-checked locking: the second check under the lock stops two racing threads from each
    // building a FireWallDao_Impl.
    if (_fireWallDao != null) {
      return _fireWallDao;
    } else {
      synchronized(this) {
        if(_fireWallDao == null) {
          _fireWallDao = new FireWallDao_Impl(this);
        }
        return _fireWallDao;
      }
    }
  }
}
