/*
 * Room's SQLite layer for the ID-protection database. createOpenHelper wires a version-1 delegate
 * that creates Credential and breach_details on first open, drops them on a destructive migration
 * and, on later opens, checks the live tables against the expected columns. The DAO getters build
 * one DAO each per database instance on first use, and clearAllTables empties both tables in one
 * transaction.
 */
package com.alvinix.idprotection.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvinix.idprotection.add.CredentialDao;
import com.alvinix.idprotection.add.CredentialDao_Impl;
import com.alvinix.idprotection.breach.BreachDao;
import com.alvinix.idprotection.breach.BreachDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so threads taking the unlocked fast path in credentialDao see a DAO fully built
   * inside the synchronized block.
   */
  private volatile CredentialDao _credentialDao;

  private volatile BreachDao _breachDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key (type, value): the same value may be stored once per type, and a second
        // row with an equal pair conflicts. removable defaults to 1 for inserts that omit it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Credential` (`type` TEXT NOT NULL, `value` TEXT NOT NULL, `dailyCheck` INTEGER NOT NULL, `date` TEXT, `removable` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`type`, `value`))");
        // Only resultCode is the key, so the table holds at most one row per resultCode whatever
        // its parameter or type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `breach_details` (`parameter` TEXT, `type` TEXT, `resultCode` INTEGER NOT NULL, `date` TEXT, `domain` TEXT, `password` TEXT, PRIMARY KEY(`resultCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 carries the identity hash; it must equal the first hash string passed to
        // RoomOpenHelper below, or opening an existing file fails Room's identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1052bba392a710ac2a3e5f5f6e4c8a1c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: both tables go before the registered callbacks hear
        // onDestructiveMigration, and Room then recreates them through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `Credential`");
        _db.execSQL("DROP TABLE IF EXISTS `breach_details`");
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
        // mDatabase and the invalidation tracker are ready before user callbacks run, so a
        // callback may already query or observe.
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
        // Each Column gives name, SQL type, NOT NULL, primary-key position (type 1, value 2,
        // others 0) and default; removable's default "1" must match the live table too.
        final HashMap<String, TableInfo.Column> _columnsCredential = new HashMap<String, TableInfo.Column>(5);
        _columnsCredential.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredential.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredential.put("dailyCheck", new TableInfo.Column("dailyCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredential.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredential.put("removable", new TableInfo.Column("removable", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCredential = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCredential = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCredential = new TableInfo("Credential", _columnsCredential, _foreignKeysCredential, _indicesCredential);
        // TableInfo.read inspects the table as it is in the file; any difference returns false
        // with both shapes in the message, and Room refuses to open.
        final TableInfo _existingCredential = TableInfo.read(_db, "Credential");
        if (! _infoCredential.equals(_existingCredential)) {
          return new RoomOpenHelper.ValidationResult(false, "Credential(com.alvinix.idprotection.add.Credential).\n"
                  + " Expected:\n" + _infoCredential + "\n"
                  + " Found:\n" + _existingCredential);
        }
        final HashMap<String, TableInfo.Column> _columnsBreachDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsBreachDetails.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreachDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resultCode is NOT NULL and primary-key position 1, matching its INTEGER key in
        // createAllTables; the other five columns accept null.
        _columnsBreachDetails.put("resultCode", new TableInfo.Column("resultCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreachDetails.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreachDetails.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreachDetails.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreachDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBreachDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBreachDetails = new TableInfo("breach_details", _columnsBreachDetails, _foreignKeysBreachDetails, _indicesBreachDetails);
        final TableInfo _existingBreachDetails = TableInfo.read(_db, "breach_details");
        if (! _infoBreachDetails.equals(_existingBreachDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "breach_details(com.alvinix.idprotection.breach.BreachDetails).\n"
                  + " Expected:\n" + _infoBreachDetails + "\n"
                  + " Found:\n" + _existingBreachDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1052bba392a710ac2a3e5f5f6e4c8a1c", "4145402de5cf694cc6f8322730448d32");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the tables whose changes are tracked; empty shadow and view maps mean no FTS shadow
    // tables or views take part.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Credential","breach_details");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread (unless the builder allowed main-thread queries),
    // since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Credential`");
      _db.execSQL("DELETE FROM `breach_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, so it runs even when a delete throws: a full WAL checkpoint moves the
      // deletions into the main file, and VACUUM is skipped while an outer transaction is still
      // open, since SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CredentialDao credentialDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock keeps two racing threads from building two CredentialDao_Impl objects.
    if (_credentialDao != null) {
      return _credentialDao;
    } else {
      synchronized(this) {
        if(_credentialDao == null) {
          _credentialDao = new CredentialDao_Impl(this);
        }
        return _credentialDao;
      }
    }
  }

  @Override
  public BreachDao breachDao() {
    // Same scheme as credentialDao, guarded by the same monitor (this).
    if (_breachDao != null) {
      return _breachDao;
    } else {
      synchronized(this) {
        if(_breachDao == null) {
          _breachDao = new BreachDao_Impl(this);
        }
        return _breachDao;
      }
    }
  }
}
