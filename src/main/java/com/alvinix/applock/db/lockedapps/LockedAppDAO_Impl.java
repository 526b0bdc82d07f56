/*
 * Runs the LockedAppDAO queries on the RoomDatabase. Writes use cached compiled statements: each
 * is acquired, bound, executed between beginTransaction and endTransaction, then released in
 * finally. Reads acquire a pooled RoomSQLiteQuery, map cursor rows to new LockedApp objects and
 * release the query in finally. Only the four stored columns are filled, so status and
 * drawableIcon keep the defaults from the LockedApp constructor.
 */
package com.alvinix.applock.db.lockedapps;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockedAppDAO_Impl implements LockedAppDAO {
  private final RoomDatabase __db;

  // OR REPLACE on the packageName key means inserting a package that already has a row overwrites
  // its appName, vault and timeStamp.
  private final EntityInsertionAdapter<LockedApp> __insertionAdapterOfLockedApp;

  // A SharedSQLiteStatement reuses one compiled statement across calls, so every acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfSetTime;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LockedAppDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockedApp = new EntityInsertionAdapter<LockedApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lockedapp` (`packageName`,`appName`,`vault`,`timeStamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockedApp value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        if (value.appName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appName);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0, and the reads below turn any nonzero value back into
        // true.
        _tmp = value.vault ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.timeStamp);
      }
    };
    this.__preparedStmtOfSetTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE lockedapp SET timeStamp = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lockedapp WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lockedapp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LockedApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockedApp.insert(app);
      // The transaction commits only when setTransactionSuccessful was reached. An exception skips
      // it, and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTime(final String packageName, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTime.acquire();
    int _argIndex = 1;
    // Binding positions follow the SQL: the time fills the SET placeholder (1) and the package
    // fills the WHERE placeholder (2).
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      // A package without a row updates zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally, so the shared statement is returned even when the update throws.
      __preparedStmtOfSetTime.release(_stmt);
    }
  }

  @Override
  public void delete(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      // "packageName = NULL" matches no row in SQL, so a null argument deletes nothing.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // This removes every row, which leaves an empty lockedapp table rather than dropping it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<LockedApp> getAll() {
    final String _sql = "SELECT * FROM lockedapp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; a missing column throws here.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfVault = CursorUtil.getColumnIndexOrThrow(_cursor, "vault");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is sized from the row count, so an empty table returns an empty list, never null.
      final List<LockedApp> _result = new ArrayList<LockedApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockedApp _item;
        _item = new LockedApp();
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.appName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVault);
        _item.vault = _tmp != 0;
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LockedApp getApp(final String packageName) {
    final String _sql = "SELECT * FROM lockedapp WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the method returns null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfVault = CursorUtil.getColumnIndexOrThrow(_cursor, "vault");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final LockedApp _result;
      // packageName is the primary key, so at most one row can match. No row gives null instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        _result = new LockedApp();
        _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.appName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVault);
        _result.vault = _tmp != 0;
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
