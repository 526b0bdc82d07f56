/*
 * Room's concrete AppDatabase. createOpenHelper builds a RoomOpenHelper delegate at version 4,
 * which the SQLite helper calls to create tables, open the file, and check the lockedapp schema
 * against the expected columns. The open callback also starts the invalidation tracker, which
 * watches lockedapp for writes. getLockedAppDAO lazily makes one LockedAppDAO_Impl shared by all
 * callers. clearAllTables empties lockedapp in a transaction, then checkpoints and vacuums.
 */
package com.alvinix.applock.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvinix.applock.db.lockedapps.LockedAppDAO;
import com.alvinix.applock.db.lockedapps.LockedAppDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The field is volatile so the unlocked first read in getLockedAppDAO sees a fully built
   * instance.
   */
  private volatile LockedAppDAO _lockedAppDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 must match the version on @Database. A file stored at another version is migrated by the
    // helper before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // packageName is the primary key, so each package has at most one row. vault is stored as
        // INTEGER and appName may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lockedapp` (`packageName` TEXT NOT NULL, `appName` TEXT, `vault` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must equal the first hash passed to RoomOpenHelper below,
        // or opening an existing file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f17888777c624c5b8315c801d2291b9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `lockedapp`");
        // After the table is dropped, callbacks registered on the builder are told about the
        // destructive migration.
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
        // mDatabase must be set before the tracker is initialized on this connection and before
        // user onOpen callbacks run.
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
        // Full-text search sync triggers are removed before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLockedapp = new HashMap<String, TableInfo.Column>(4);
        // Each column entry gives name, type, not-null flag and primary key position; packageName
        // is the only one at position 1.
        _columnsLockedapp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockedapp.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockedapp.put("vault", new TableInfo.Column("vault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockedapp.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockedapp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockedapp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockedapp = new TableInfo("lockedapp", _columnsLockedapp, _foreignKeysLockedapp, _indicesLockedapp);
        // The table is read back from the file. Any difference from the expected layout, such as
        // appName becoming NOT NULL after a migration, returns an invalid result carrying both
        // descriptions.
        final TableInfo _existingLockedapp = TableInfo.read(_db, "lockedapp");
        if (! _infoLockedapp.equals(_existingLockedapp)) {
          return new RoomOpenHelper.ValidationResult(false, "lockedapp(com.alvinix.applock.db.lockedapps.LockedApp).\n"
                  + " Expected:\n" + _infoLockedapp + "\n"
                  + " Found:\n" + _existingLockedapp);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f17888777c624c5b8315c801d2291b9", "1a0a1b0f2ba4b4ca8f1d7bb3d1ec6c76");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory and file name both come from the builder's configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lockedapp");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `lockedapp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside a
      // transaction. The inTransaction check skips it when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LockedAppDAO getLockedAppDAO() {
    // Double-checked locking: the lock is taken only while the DAO is still null, and the second
    // check stops two threads from building it twice.
    if (_lockedAppDAO != null) {
      return _lockedAppDAO;
    } else {
      synchronized(this) {
        if(_lockedAppDAO == null) {
          _lockedAppDAO = new LockedAppDAO_Impl(this);
        }
        return _lockedAppDAO;
      }
    }
  }
}
