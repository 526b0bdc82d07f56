/*
 * Implements URLDao against a RoomDatabase: two prepared-statement adapters handle insert and
 * delete, and the queries map cursor rows to URLModel through one helper. Writes run inside a
 * transaction that commits only if the adapter call returns normally. The one-row lookup runs on
 * the calling thread, while getURLs hands its query to Room's invalidation tracker so that the
 * LiveData reruns whenever user_url changes.
 */
package com.alvinix.internetsafe.block;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class URLDao_Impl implements URLDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<URLModel> __insertionAdapterOfURLModel;

  private final EntityDeletionOrUpdateAdapter<URLModel> __deletionAdapterOfURLModel;

  public URLDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfURLModel = new EntityInsertionAdapter<URLModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a duplicate url a no-op, so an existing row's base_url and block_status
        // are not replaced.
        return "INSERT OR IGNORE INTO `user_url` (`url`,`base_url`,`block_status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, URLModel value) {
        // Placeholders are 1-based and follow the column order in the INSERT text.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.baseUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.baseUrl);
        }
        stmt.bindLong(3, value.blockStatus);
      }
    };
    this.__deletionAdapterOfURLModel = new EntityDeletionOrUpdateAdapter<URLModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the primary key only, so the other fields of the passed model have
        // no effect.
        return "DELETE FROM `user_url` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, URLModel value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
      }
    };
  }

  @Override
  public void insert(final URLModel url) {
    // Checks that the caller is not inside a suspending transaction before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfURLModel.insert(url);
      // Without this mark endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final URLModel url) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfURLModel.handle(url);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<URLModel>> getURLs() {
    final String _sql = "SELECT * FROM user_url";
    // The statement is kept for every rerun of the LiveData query and is released only in finalize
    // below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_url"}, false, new Callable<List<URLModel>>() {
      @Override
      public List<URLModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; an empty table gives an empty list, not null.
          final List<URLModel> _result = new ArrayList<URLModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final URLModel _item = __URLModel_entityFromCursor(_cursor);
            _result.add(_item);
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
  public URLModel getURL(final String url) {
    final String _sql = "SELECT * FROM user_url WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and since url = NULL matches no row in SQL, the method then returns
    // null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final URLModel _result;
      if(_cursor.moveToFirst()) {
        _result = __URLModel_entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this one-shot statement is released as soon as the result is
      // built.
      _statement.release();
    }
  }

  /**
   * Looks columns up by name; getColumnIndex returns -1 for a missing column, and the field then
   * keeps its default: url "", baseUrl null, blockStatus 0.
   */
  private URLModel __URLModel_entityFromCursor(Cursor cursor) {
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfBaseUrl = cursor.getColumnIndex("base_url");
    final int _cursorIndexOfBlockStatus = cursor.getColumnIndex("block_status");
    final URLModel _entity = new URLModel();
    if (_cursorIndexOfUrl != -1) {
      _entity.url = cursor.getString(_cursorIndexOfUrl);
    }
    if (_cursorIndexOfBaseUrl != -1) {
      _entity.baseUrl = cursor.getString(_cursorIndexOfBaseUrl);
    }
    if (_cursorIndexOfBlockStatus != -1) {
      _entity.blockStatus = cursor.getInt(_cursorIndexOfBlockStatus);
    }
    return _entity;
  }
}
