/*
 * Implements BreachDao for the breach_details table on a Room database, and each method runs on
 * the calling thread. The constructor builds one insertion adapter and two shared delete
 * statements. Each write binds its arguments, runs inside a transaction and then releases what it
 * acquired. Both reads bind their filter, map every row of the cursor into a new BreachDetails
 * column by column with SQL NULL kept as Java null, and close the cursor afterwards. Every method
 * first asserts that no suspending transaction is open, so callers must not use it from inside
 * one.
 */
package com.alvinix.idprotection.breach;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BreachDao_Impl implements BreachDao {
  /**
   * Database that every statement and transaction here runs against; the adapter and both shared
   * statements are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns one BreachDetails into a row of the six-column insert; because the query is INSERT OR
   * IGNORE, a row that breaks a table constraint is skipped and the stored row stays as it was.
   */
  private final EntityInsertionAdapter<com.alvinix.idprotection.breach.BreachDetails> __insertionAdapterOfBreachDetails;

  /**
   * Reusable statement for delete(type, parameter), taken with acquire and handed back with
   * release after each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for clear(), taken and handed back the same way as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BreachDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreachDetails = new EntityInsertionAdapter<com.alvinix.idprotection.breach.BreachDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `breach_details` (`parameter`,`type`,`resultCode`,`date`,`domain`,`password`) VALUES (?,?,?,?,?,?)";
      }

      // Positions 1 to 6 must follow the column order in createQuery; each String is checked for
      // null first because bindString does not accept null, so a null field becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.alvinix.idprotection.breach.BreachDetails value) {
        if (value.parameter == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.parameter);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        // resultCode is a primitive int, so it can never be null and is always bound as a long.
        stmt.bindLong(3, value.resultCode);
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date);
        }
        if (value.domain == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.domain);
        }
        if (value.password == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.password);
        }
      }
    };
    // Removes every row whose type and parameter both equal the bound values.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM breach_details WHERE type = ? AND parameter = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM breach_details ";
        return _query;
      }
    };
  }

  /**
   * Returns the row id from insertAndReturnId; on Android an insert that changes no row, such as
   * an ignored duplicate, reports -1.
   */
  @Override
  public long insert(final BreachDetails details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBreachDetails.insertAndReturnId(details);
      // Marked successful only after the insert returned; if it throws, endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds type to placeholder 1 and parameter to placeholder 2, in the order they appear in the
   * WHERE clause; a null argument binds NULL, and because NULL = NULL is not true in SQL, it
   * matches no row.
   */
  @Override
  public void delete(final String type, final String parameter) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (parameter == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parameter);
    }
    // The transaction starts only after binding, so a failure while binding leaves no transaction
    // open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction comes before the release so the statement goes back to its owner
      // only after the delete has been committed or rolled back, even when executeUpdateDelete
      // throws.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes all breach rows in one transaction and hands the shared statement back in the finally
   * block.
   */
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

  /**
   * Returns one item per distinct type, parameter, resultCode, date and domain for the given type;
   * password is not part of the GROUP BY, so rows differing only in password collapse, and SQLite
   * fills password from one row of the group. Example: two rows for the same value, domain, date
   * and code with passwords a and b give one item carrying either a or b.
   */
  @Override
  public List<com.alvinix.idprotection.breach.BreachDetails> getBreachDetails(final String type) {
    final String _sql = "SELECT * FROM breach_details WHERE type = ? GROUP BY type,parameter,resultCode,date,domain";
    // The query object is taken from a pool sized for one argument and goes back through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop and reused for every row; a
      // missing column throws at this point.
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      // The list is presized to the cursor's row count, and an empty result gives an empty list
      // rather than null.
      final List<com.alvinix.idprotection.breach.BreachDetails> _result = new ArrayList<com.alvinix.idprotection.breach.BreachDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.alvinix.idprotection.breach.BreachDetails _item;
        _item = new com.alvinix.idprotection.breach.BreachDetails();
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _item.parameter = null;
        } else {
          _item.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _item.resultCode = _cursor.getInt(_cursorIndexOfResultCode);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _item.domain = null;
        } else {
          _item.domain = _cursor.getString(_cursorIndexOfDomain);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getBreachDetails but also filters on parameter, giving the grouped rows of one checked
   * value; a null type or parameter matches nothing.
   */
  @Override
  public List<com.alvinix.idprotection.breach.BreachDetails> getDefaultBreachDetails(
      final String type, final String parameter) {
    final String _sql = "SELECT * FROM breach_details WHERE type = ? AND parameter = ? GROUP BY type,parameter,resultCode,date,domain";
    // Pool entry sized for two arguments, type bound at position 1 and parameter at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (parameter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parameter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final List<com.alvinix.idprotection.breach.BreachDetails> _result = new ArrayList<com.alvinix.idprotection.breach.BreachDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.alvinix.idprotection.breach.BreachDetails _item;
        _item = new com.alvinix.idprotection.breach.BreachDetails();
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _item.parameter = null;
        } else {
          _item.parameter = _cursor.getString(_cursorIndexOfParameter);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        _item.resultCode = _cursor.getInt(_cursorIndexOfResultCode);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _item.domain = null;
        } else {
          _item.domain = _cursor.getString(_cursorIndexOfDomain);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped column is a String or an int, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
