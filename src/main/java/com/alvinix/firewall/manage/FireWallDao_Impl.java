package com.alvinix.firewall.manage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FireWallDao_Impl implements FireWallDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FirewallAppInfo> __insertionAdapterOfFirewallAppInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMobileStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWifiStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FireWallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirewallAppInfo = new EntityInsertionAdapter<FirewallAppInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FirewallAppInfo` (`packageName`,`wifiStatus`,`mobileDataStatus`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirewallAppInfo value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.wifiStatus);
        stmt.bindLong(3, value.mobileDataStatus);
      }
    };
    this.__preparedStmtOfUpdateMobileStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE FirewallAppInfo SET mobileDataStatus = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWifiStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE FirewallAppInfo SET wifiStatus = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FirewallAppInfo WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FirewallAppInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FirewallAppInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFirewallAppInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMobileStatus(final int status, final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMobileStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (packageName == null) {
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
      __preparedStmtOfUpdateMobileStatus.release(_stmt);
    }
  }

  @Override
  public void updateWifiStatus(final int status, final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWifiStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (packageName == null) {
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
      __preparedStmtOfUpdateWifiStatus.release(_stmt);
    }
  }

  @Override
  public void delete(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (packageName == null) {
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<FirewallAppInfo> getAll() {
    final String _sql = "SELECT * FROM FirewallAppInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiStatus");
      final int _cursorIndexOfMobileDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileDataStatus");
      final List<FirewallAppInfo> _result = new ArrayList<FirewallAppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FirewallAppInfo _item;
        _item = new FirewallAppInfo();
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.wifiStatus = _cursor.getInt(_cursorIndexOfWifiStatus);
        _item.mobileDataStatus = _cursor.getInt(_cursorIndexOfMobileDataStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FirewallAppInfo> getFireWallAppsForMobileorWifiData(final int type) {
    final String _sql = "SELECT * FROM FirewallAppInfo WHERE (? = 1 AND wifiStatus = 1) OR (? = 2 AND mobileDataStatus = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiStatus");
      final int _cursorIndexOfMobileDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileDataStatus");
      final List<FirewallAppInfo> _result = new ArrayList<FirewallAppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FirewallAppInfo _item;
        _item = new FirewallAppInfo();
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.wifiStatus = _cursor.getInt(_cursorIndexOfWifiStatus);
        _item.mobileDataStatus = _cursor.getInt(_cursorIndexOfMobileDataStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Long> getCount() {
    final String _sql = "SELECT COUNT(packageName) FROM FirewallAppInfo WHERE wifiStatus = 1 OR mobileDataStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FirewallAppInfo"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long getAppCount() {
    final String _sql = "SELECT COUNT(packageName) FROM FirewallAppInfo WHERE wifiStatus = 1 OR mobileDataStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FirewallAppInfo getFirewallAppInfoMobile(final String packageName) {
    final String _sql = "SELECT * FROM FirewallAppInfo WHERE packageName = ? AND mobileDataStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiStatus");
      final int _cursorIndexOfMobileDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileDataStatus");
      final FirewallAppInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new FirewallAppInfo();
        _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.wifiStatus = _cursor.getInt(_cursorIndexOfWifiStatus);
        _result.mobileDataStatus = _cursor.getInt(_cursorIndexOfMobileDataStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FirewallAppInfo getFirewallAppInfoWifi(final String packageName) {
    final String _sql = "SELECT * FROM FirewallAppInfo WHERE packageName = ? AND wifiStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiStatus");
      final int _cursorIndexOfMobileDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileDataStatus");
      final FirewallAppInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new FirewallAppInfo();
        _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.wifiStatus = _cursor.getInt(_cursorIndexOfWifiStatus);
        _result.mobileDataStatus = _cursor.getInt(_cursorIndexOfMobileDataStatus);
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
