/*
 * Backs InAppDatabase with SQLite through Room. createOpenHelper supplies the callbacks that
 * create, validate and open the version-1 schema of the single purchase table.
 * createInvalidationTracker watches that table, clearAllTables empties it, and inAppDao hands out
 * one shared InAppDao_Impl.
 */
package com.alvinix.cisme.antivirus.util;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class InAppDatabase_Impl extends InAppDatabase {
  /**
   * volatile, so threads that read the DAO without locking see the one written under the lock in
   * inAppDao in full.
   */
  private volatile InAppDao _inAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) ties these callbacks to schema version 1; the first hash string passed after it
    // is the same one written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must agree with the TableInfo built in
        // onValidateSchema, or an opened file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentType` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, `subscriptionType` TEXT, `purchaseToken` TEXT, `productId` TEXT, `orderId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the schema's identity hash, which is compared with the
        // expected hash when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f0e3c4d2a9b8e7f60a1b2c3d4e5f6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        // Registered callbacks are told of a destructive migration after the purchase table is
        // dropped.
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
        // The open database is stored first, because the invalidation tracker and the callbacks
        // rely on it.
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
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(8);
        // Each Column gives its name, type, NOT NULL flag and primary-key position: id is key
        // position 1, the rest are 0, and none has a default.
        _columnsPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        // Any difference in columns, keys or indices from the table actually in the file yields a
        // failed result that carries both descriptions.
        if (! _infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase(com.alvinix.cisme.antivirus.util.PurchasePojo).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b1f0e3c4d2a9b8e7f60a1b2c3d4e5f6", "0c9d8e7f6a5b4c3d2e1f0a9b8c7d6e5f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The open helper comes from the configured factory and uses the database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the purchase table is watched; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, even though InAppDatabase allows main-thread queries elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InAppDao inAppDao() {
    // Double-checked locking: once the DAO exists, the first read skips the lock, and the second
    // check inside the lock keeps two threads from building two DAOs.
    if (_inAppDao != null) {
      return _inAppDao;
    } else {
      synchronized(this) {
        if(_inAppDao == null) {
          _inAppDao = new InAppDao_Impl(this);
        }
        return _inAppDao;
      }
    }
  }
}
