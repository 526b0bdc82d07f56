/*
 * Stores call-blocking numbers in a SQLite table through static methods that share one lazily
 * opened store. Every method first calls db(), which reopens the store and creates the table if
 * needed, then inserts, reads, deletes or checks rows. The number column is unique, so adding a
 * listed number is ignored rather than duplicated, and isBlocked counts only rows with status 1.
 */
package com.alvinix.cisme.antivirus.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvinix.cisme.antivirus.db.ComodoBaseDao;
import com.alvinix.cisme.antivirus.model.BlockedNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * The call-blocking list in the blockeditems table of antivirus.db, one row per number.
 */
public final class BlockedNumberStore extends ComodoBaseDao {

  /**
   * The unique constraint on number is what lets add's CONFLICT_IGNORE report a duplicate as
   * false.
   */
  private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TB_NAME_BLOCKED_ITEMS
      + "(_id integer primary key autoincrement, number varchar(50) unique, name varchar(100),"
      + " time long, status int);";

  private BlockedNumberStore(Context context) {
    super(context);
  }

  /**
   * The shared instance, replaced whenever its database is missing or closed.
   */
  private static BlockedNumberStore store;

  /**
   * Synchronized so that concurrent first calls do not open two stores. The application context
   * keeps no activity alive. CREATE runs on every reopen and does nothing if the table exists.
   */
  private static synchronized SQLiteDatabase db(Context context) {
    if (store == null || store.mDb == null || !store.mDb.isOpen()) {
      store = new BlockedNumberStore(context.getApplicationContext());
      store.open();
      store.mDb.execSQL(CREATE_TABLE);
    }
    return store.mDb;
  }

  /** False when the number is already on the list. */
  public static boolean add(Context context, String number, String name, long time, int status) {
    ContentValues values = new ContentValues();
    values.put("number", number);
    values.put("name", name);
    values.put("time", time);
    values.put("status", status);
    // insertWithOnConflict returns -1 when the row is ignored, so adding "555" twice returns true
    // and then false.
    return db(context).insertWithOnConflict(TB_NAME_BLOCKED_ITEMS, null, values,
        SQLiteDatabase.CONFLICT_IGNORE) != -1;
  }

  /** True when at least one of the numbers was new. */
  public static boolean addAll(Context context, List<BlockedNumber> numbers) {
    boolean added = false;
    for (BlockedNumber n : numbers) {
      // The |= still runs every add after one succeeds; for one listed number and one new number,
      // the result is true.
      added |= add(context, n.phoneNumber, n.contactName, n.timestamp, n.status);
    }
    return added;
  }

  /** Newest first. */
  public static List<BlockedNumber> getAll(Context context) {
    List<BlockedNumber> list = new ArrayList<>();
    // Columns are read by index in this order: number 0, name 1, time 2, status 3.
    try (Cursor c = db(context).query(TB_NAME_BLOCKED_ITEMS,
        new String[] {"number", "name", "time", "status"}, null, null, null, null, "time DESC")) {
      while (c.moveToNext()) {
        BlockedNumber n = new BlockedNumber();
        n.phoneNumber = c.getString(0);
        n.contactName = c.getString(1);
        n.timestamp = c.getLong(2);
        n.status = c.getInt(3);
        list.add(n);
      }
    }
    return list;
  }

  public static void remove(Context context, String number) {
    db(context).delete(TB_NAME_BLOCKED_ITEMS, "number=?", new String[] {number});
  }

  /** True when the number is listed with status 1. */
  public static boolean isBlocked(Context context, String number) {
    try (Cursor c = db(context).query(TB_NAME_BLOCKED_ITEMS, new String[] {"_id"},
        "number=? AND status=1", new String[] {number}, null, null, null)) {
      // Any matching row makes moveToFirst true; a number listed with status 0 gives false.
      return c.moveToFirst();
    }
  }
}
