/*
 * Implements SummaryDao over a RoomDatabase. The constructor prepares an insertion adapter and a
 * shared DELETE statement once, and insert and clear each run their statement inside a transaction
 * on that database. getSummary turns each cursor row into a SummaryModel through a private
 * converter, which leaves a field at its default when its column is absent.
 */
package com.alvinix.internetsafe.summary;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "unchecked"})
public final class SummaryDao_Impl implements SummaryDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SummaryModel> __insertionAdapterOfSummaryModel;
  private final SharedSQLiteStatement __preparedStmtOfClear;
  public SummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSummaryModel = new EntityInsertionAdapter<SummaryModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same url overwrite the row: inserting (x, 100)
        // and then (x, 200) leaves one row, with timestamp 200.
        return "INSERT OR REPLACE INTO `summary_table` (`url`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryModel value) {
        // Binding position 1 is url and position 2 is timestamp, matching the column list in
        // createQuery; a null url is bound as SQL NULL rather than passed to bindString.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        stmt.bindLong(2, value.time);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM summary_table";
        return _query;
      }

    };
  }

  @Override
  public void insert(final SummaryModel url) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSummaryModel.insert(url);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after
    // endTransaction in the finally block, so it is returned for reuse even if the delete throws.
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
  public List<SummaryModel> getSummary() {
    final String _sql = "SELECT * FROM summary_table ORDER BY timestamp desc";
    // Zero bind arguments, because the query has no placeholders; the statement is released
    // together with the cursor in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows arrive newest first, so stored timestamps 100 and 300 give a list whose first element
      // has 300.
      final List<SummaryModel> _result = new ArrayList<SummaryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SummaryModel _item;
        _item = __entityCursorConverter_comComodoInternetsafeSummarySummaryModel(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private SummaryModel __entityCursorConverter_comComodoInternetsafeSummarySummaryModel(
      Cursor cursor) {
    // getColumnIndex returns -1 for a missing column, and the field then keeps its default: a null
    // url or a time of zero.
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfTime = cursor.getColumnIndex("timestamp");
    SummaryModel _item;
    _item = new SummaryModel();
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _item.url = _tmpUrl;
    }
    if (_cursorIndexOfTime != -1) {
      final long _tmpTime;
      _tmpTime = cursor.getLong(_cursorIndexOfTime);
      _item.time = _tmpTime;
    }
    return _item;
  }
}
