/*
 * Room's SQLite layer for the safe-browsing database at schema version 3, which matches the
 * @Database version on AppDatabase. Its delegate creates user_url, user_web and summary_table,
 * drops all three when a destructive migration is needed, and on each open compares them with the
 * columns the entities expect. URLDao, UserURLDao and SummaryDao are each built once per database
 * on first request, and clearAllTables deletes every row of the three tables in a single
 * transaction before compacting the file.
 */
package com.alvinix.internetsafe;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvinix.internetsafe.block.URLDao;
import com.alvinix.internetsafe.block.URLDao_Impl;
import com.alvinix.internetsafe.block.UserURLDao;
import com.alvinix.internetsafe.block.UserURLDao_Impl;
import com.alvinix.internetsafe.summary.SummaryDao;
import com.alvinix.internetsafe.summary.SummaryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The three DAO fields are volatile so the lock-free first read in each getter never sees a
   * half-built DAO published by another thread.
   */
  private volatile URLDao _uRLDao;

  private volatile UserURLDao _userURLDao;

  private volatile SummaryDao _summaryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version; a file with a lower stored version goes through Room's migration
    // path, or a destructive drop if so configured, before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // user_url and user_web share one shape: url is the sole key, so each table holds one row
        // per exact url string, and block_status can't be null while base_url may be.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_url` (`url` TEXT NOT NULL, `base_url` TEXT, `block_status` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_web` (`url` TEXT NOT NULL, `base_url` TEXT, `block_status` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // One row per url, each with a required timestamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `summary_table` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is the same string handed to RoomOpenHelper as the
        // expected identity; Room compares the two on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0daadffffe4cccd39a22a4d35a0d1e7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Order of drops does not matter since no table references another; callbacks learn of the
        // loss only after all three are gone.
        _db.execSQL("DROP TABLE IF EXISTS `user_url`");
        _db.execSQL("DROP TABLE IF EXISTS `user_web`");
        _db.execSQL("DROP TABLE IF EXISTS `summary_table`");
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
        // Order matters: the tracker needs the open database before callbacks can run queries that
        // would notify it.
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
        // Each Column lists name, type, NOT NULL flag, primary-key position and default; url at
        // position 1 is the single-column key, 0 marks a non-key column, and none has a default.
        final HashMap<String, TableInfo.Column> _columnsUserUrl = new HashMap<String, TableInfo.Column>(3);
        _columnsUserUrl.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserUrl.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserUrl.put("block_status", new TableInfo.Column("block_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserUrl = new TableInfo("user_url", _columnsUserUrl, _foreignKeysUserUrl, _indicesUserUrl);
        final TableInfo _existingUserUrl = TableInfo.read(_db, "user_url");
        // Validation stops at the first mismatching table; the message names the entity class and
        // prints the expected and found shapes.
        if (! _infoUserUrl.equals(_existingUserUrl)) {
          return new RoomOpenHelper.ValidationResult(false, "user_url(com.alvinix.internetsafe.block.URLModel).\n"
                  + " Expected:\n" + _infoUserUrl + "\n"
                  + " Found:\n" + _existingUserUrl);
        }
        final HashMap<String, TableInfo.Column> _columnsUserWeb = new HashMap<String, TableInfo.Column>(3);
        _columnsUserWeb.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeb.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeb.put("block_status", new TableInfo.Column("block_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWeb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWeb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserWeb = new TableInfo("user_web", _columnsUserWeb, _foreignKeysUserWeb, _indicesUserWeb);
        final TableInfo _existingUserWeb = TableInfo.read(_db, "user_web");
        if (! _infoUserWeb.equals(_existingUserWeb)) {
          return new RoomOpenHelper.ValidationResult(false, "user_web(com.alvinix.internetsafe.block.UserURLModel).\n"
                  + " Expected:\n" + _infoUserWeb + "\n"
                  + " Found:\n" + _existingUserWeb);
        }
        final HashMap<String, TableInfo.Column> _columnsSummaryTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSummaryTable.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummaryTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSummaryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSummaryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSummaryTable = new TableInfo("summary_table", _columnsSummaryTable, _foreignKeysSummaryTable, _indicesSummaryTable);
        final TableInfo _existingSummaryTable = TableInfo.read(_db, "summary_table");
        if (! _infoSummaryTable.equals(_existingSummaryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "summary_table(com.alvinix.internetsafe.summary.SummaryModel).\n"
                  + " Expected:\n" + _infoSummaryTable + "\n"
                  + " Found:\n" + _existingSummaryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0daadffffe4cccd39a22a4d35a0d1e7", "7b8284f1f4d02520b645f1ceb4975e2d");
    // Builds the helper config from the context and file name Room was configured with, with the
    // callback above handling create, upgrade, open and validation.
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
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All three tables are observed; with no FTS shadows or views, both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_url","user_web","summary_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_url`");
      _db.execSQL("DELETE FROM `user_web`");
      // The three deletes commit together: if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back all of them.
      _db.execSQL("DELETE FROM `summary_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure: the WAL checkpoint flushes the log, and VACUUM shrinks the file
      // only when no outer transaction remains open, as SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public URLDao urlDao() {
    // Unlocked check first; only the first callers take the monitor, and the repeated null test
    // inside it means one URLDao_Impl per database.
    if (_uRLDao != null) {
      return _uRLDao;
    } else {
      synchronized(this) {
        if(_uRLDao == null) {
          _uRLDao = new URLDao_Impl(this);
        }
        return _uRLDao;
      }
    }
  }

  @Override
  public UserURLDao getUserUrlDao() {
    // Same double-checked pattern as urlDao, sharing the lock on this with the other getters.
    if (_userURLDao != null) {
      return _userURLDao;
    } else {
      synchronized(this) {
        if(_userURLDao == null) {
          _userURLDao = new UserURLDao_Impl(this);
        }
        return _userURLDao;
      }
    }
  }

  @Override
  public SummaryDao summaryDao() {
    // Same double-checked pattern; all three getters lock on this, so building one DAO briefly
    // blocks the others.
    if (_summaryDao != null) {
      return _summaryDao;
    } else {
      synchronized(this) {
        if(_summaryDao == null) {
          _summaryDao = new SummaryDao_Impl(this);
        }
        return _summaryDao;
      }
    }
  }
}
