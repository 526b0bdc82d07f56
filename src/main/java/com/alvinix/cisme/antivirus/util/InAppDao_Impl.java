/*
 * Runs the purchase-table SQL behind InAppDao on the given RoomDatabase. The constructor builds a
 * reusable insert adapter and a shared delete statement once. insertAll and delete wrap each write
 * in a transaction. getAll and getNumberOfRows open a pooled query, read the cursor, and then
 * close and release both in finally blocks.
 */
package com.alvinix.cisme.antivirus.util;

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

@SuppressWarnings("unchecked")
public final class InAppDao_Impl implements InAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchasePojo> __insertionAdapterOfPurchasePojo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds each PurchasePojo into the insert statement; this one adapter serves every insertAll
    // call.
    this.__insertionAdapterOfPurchasePojo = new EntityInsertionAdapter<PurchasePojo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new PurchasePojo gets the next
        // AUTOINCREMENT id; OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `purchase` (`id`,`paymentType`,`startDate`,`endDate`,`subscriptionType`,`purchaseToken`,`productId`,`orderId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchasePojo value) {
        // Positions 1 to 8 follow the column list of the insert query, and the two int fields are
        // bound directly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPaymentType());
        // A null text field is bound as SQL NULL, which the nullable TEXT columns accept.
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubscriptionType());
        }
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPurchaseToken());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrderId());
        }
      }
    };
    // One compiled DELETE statement is kept and reused across delete calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final PurchasePojo... purchasePojos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchasePojo.insert(purchasePojos);
      // This line is reached only when every insert succeeds; if one throws, endTransaction rolls
      // back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released even on failure, so the next delete can acquire it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<PurchasePojo> getAll() {
    final String _sql = "SELECT * FROM purchase";
    // A pooled query with no bound arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, so the column order of SELECT * does not matter, and a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionType");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      // The list is sized to the row count, because every row becomes one item.
      final List<PurchasePojo> _result = new ArrayList<PurchasePojo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchasePojo _item = new PurchasePojo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPaymentType(_cursor.getInt(_cursorIndexOfPaymentType));
        // Each text column is checked with isNull first, so a NULL comes back as a null field
        // rather than a string.
        _item.setStartDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate));
        _item.setSubscriptionType(_cursor.isNull(_cursorIndexOfSubscriptionType) ? null : _cursor.getString(_cursorIndexOfSubscriptionType));
        _item.setPurchaseToken(_cursor.isNull(_cursorIndexOfPurchaseToken) ? null : _cursor.getString(_cursorIndexOfPurchaseToken));
        _item.setProductId(_cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId));
        _item.setOrderId(_cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRows() {
    final String _sql = "SELECT COUNT(*) FROM purchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the 0 fallback covers a cursor that has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
