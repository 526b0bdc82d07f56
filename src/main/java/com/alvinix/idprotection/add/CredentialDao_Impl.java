/*
 * Implements CredentialDao against a RoomDatabase. The constructor builds one reusable statement
 * helper per write (insert, delete by key, update by key, clear), and the DAO methods run their
 * SQL through these or through a freshly acquired RoomSQLiteQuery. Writes run inside a transaction
 * that is committed only if the statement returns without throwing. Reads bind the type argument,
 * walk the cursor into Credential or BreachModel objects, and close the cursor and release the
 * query in a finally block. The count query is the exception: it returns LiveData that reruns
 * whenever the Credential table changes.
 */
package com.alvinix.idprotection.add;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvinix.idprotection.breach.BreachModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings are suppressed because the read methods fill raw List and ArrayList values
 * before returning them as typed lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CredentialDao_Impl implements CredentialDao {
    // Database that every statement and query runs against; it also opens and closes the
    // transactions around writes.
    private final RoomDatabase __db;
    // Binds all five Credential columns into an INSERT OR IGNORE, so a row whose type and value
    // pair already exists is skipped instead of raising an error.
    private final EntityInsertionAdapter<Credential> __insertionAdapterOfCredential;
    // Deletes by the composite primary key, so only type and value are bound and the other fields
    // of the passed object play no part.
    private final EntityDeletionOrUpdateAdapter<Credential> __deletionAdapterOfCredential;
    // Rewrites all five columns of the row matched by the object's own type and value.
    private final EntityDeletionOrUpdateAdapter<Credential> __updateAdapterOfCredential;
    // One shared DELETE statement for clear(), acquired and released around each call instead of
    // being built each time.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public CredentialDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCredential = new EntityInsertionAdapter<Credential>(__db) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `Credential` (`type`,`value`,`dailyCheck`,`date`,`removable`) VALUES (?,?,?,?,?)";
            }

            // Placeholder positions must match the column list in createQuery: 1 type, 2 value, 3
            // dailyCheck, 4 date, 5 removable.
            public void bind(SupportSQLiteStatement stmt, Credential value) {
                // Type and value are marked @NonNull on the entity, but a null is still bound as
                // SQL NULL here rather than throwing.
                if (value.type == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.type);
                }

                if (value.value == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.value);
                }

                stmt.bindLong(3, value.dailyCheck);
                if (value.date == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.date);
                }

                stmt.bindLong(5, value.removable);
            }
        };
        this.__deletionAdapterOfCredential = new EntityDeletionOrUpdateAdapter<Credential>(__db) {
            public String createQuery() {
                return "DELETE FROM `Credential` WHERE `type` = ? AND `value` = ?";
            }

            // Positions 1 and 2 match the WHERE clause; a Credential with no matching row deletes
            // nothing.
            public void bind(SupportSQLiteStatement stmt, Credential value) {
                if (value.type == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.type);
                }

                if (value.value == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.value);
                }

            }
        };
        this.__updateAdapterOfCredential = new EntityDeletionOrUpdateAdapter<Credential>(__db) {
            public String createQuery() {
                // With OR ABORT, a constraint violation stops the statement and surfaces as an
                // exception to the caller, and the surrounding transaction is then rolled back.
                return "UPDATE OR ABORT `Credential` SET `type` = ?,`value` = ?,`dailyCheck` = ?,`date` = ?,`removable` = ? WHERE `type` = ? AND `value` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Credential value) {
                if (value.type == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.type);
                }

                if (value.value == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.value);
                }

                stmt.bindLong(3, value.dailyCheck);
                if (value.date == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.date);
                }

                stmt.bindLong(5, value.removable);
                // Positions 6 and 7 rebind the same type and value used in positions 1 and 2, so
                // the row is found by the object's current key; changing type or value on the
                // object before calling update targets the row with the new key, not the old one.
                if (value.type == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.type);
                }

                if (value.value == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.value);
                }

            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM Credential";
            }
        };
    }

    // Returns the new row id, or -1 when the type and value pair already exists and the insert is
    // ignored.
    public long insert(Credential credential) {
        // Room's guard that this blocking call is not made from inside a suspending transaction on
        // another thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long _id;
        try {
            _id = this.__insertionAdapterOfCredential.insertAndReturnId(credential);
            // Marked successful only after the statement ran; if it throws, endTransaction in the
            // finally block rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _id;
    }

    public void delete(Credential credential) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfCredential.handle(credential);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // When no row has the object's type and value, nothing changes; the method does not report how
    // many rows were affected.
    public void updateCredential(Credential credential) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfCredential.handle(credential);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and returned in finally after it
        // ends, so it is released even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();

        try {
            // Deletes every row, including non-removable (removable = 0) entries.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }

    }

    // Example of the ordering: rows (removable 1, b@x), (0, z@x), (1, a@x) come back as z@x, a@x,
    // b@x, because removable is sorted first and the non-removable rows have 0.
    public List<Credential> getCredentials(String type) {
        String _sql = "SELECT * FROM Credential WHERE type = ?  ORDER BY removable,value";
        // Acquires a pooled query with one argument slot; it must be released after use, which the
        // finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List _result;
        try {
            // Column positions are looked up by name because SELECT * gives no fixed order; a
            // missing column throws.
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfDailyCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyCheck");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
            // Sized to the row count; when no row has the type, an empty list is returned, not
            // null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Credential _item = new Credential();
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType);
                }

                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _item.value = null;
                } else {
                    _item.value = _cursor.getString(_cursorIndexOfValue);
                }

                // Date may be NULL and is kept as null, while dailyCheck and removable are read
                // with getInt and no null check.
                _item.dailyCheck = _cursor.getInt(_cursorIndexOfDailyCheck);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date =_cursor.getString(_cursorIndexOfDate);
                }

                _item.removable = _cursor.getInt(_cursorIndexOfRemovable);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    // The count is observed, not read once, so callers get the current number again after each
    // insert, delete or clear.
    public LiveData<Integer> getCredentialCount(String type) {
        String _sql = "SELECT COUNT(value)  FROM Credential WHERE type = ?";
        // Bound once and reused for every rerun of the callable, so it is released in finalize
        // when the callable is collected rather than after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        // Watches the Credential table; the false flag means the query is not wrapped in a
        // transaction. Each change to the table reruns call() and posts the new count.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Credential"}, false, new Callable<Integer>() {
            protected void finalize() {
                _statement.release();
            }

            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                Integer _count;
                try {
                    Integer _result;
                    // COUNT without GROUP BY always yields exactly one non-null row, so the null
                    // branches are not reached for this query; the result is 0 when no row has the
                    // type.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }

                    _count = _result;
                } finally {
                    _cursor.close();
                }

                return _count;
            }
        });
    }

    // Column 0 (value) is mapped to parameter and column 1 (type) to type by position, which
    // relies on the SELECT listing value before type; the ordering matches getCredentials.
    public List<BreachModel> getCredentialForBreach(String type) {
        String _sql = "SELECT value,type FROM Credential WHERE type = ? ORDER BY removable,value";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List _result;
        try {
            // An empty result gives an empty list, not null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                BreachModel _item = new BreachModel();
                if (_cursor.isNull(0)) {
                    _item.parameter = null;
                } else {
                    _item.parameter = _cursor.getString(0);
                }

                if (_cursor.isNull(1)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(1);
                }

                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    // Same mapping and ordering as getCredentialForBreach, but only rows with dailyCheck = 1 are
    // kept; rows with any other dailyCheck value are left out.
    public List<BreachModel> getCredentialForNotification(String type) {
        String _sql = "SELECT value,type FROM Credential WHERE type = ? AND dailyCheck = 1 ORDER BY removable,value";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List _result;
        try {
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                BreachModel _item = new BreachModel();
                if (_cursor.isNull(0)) {
                    _item.parameter = null;
                } else {
                    _item.parameter = _cursor.getString(0);
                }

                if (_cursor.isNull(1)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(1);
                }

                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    // Only non-removable rows (removable = 0), sorted by value descending, so b@x comes before
    // a@x.
    public List<BreachModel> getDefaultCredential(String type) {
        String _sql = "SELECT value,type FROM Credential WHERE type = ? AND removable = 0 ORDER BY value DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List _result;
        try {
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                BreachModel _item = new BreachModel();
                if (_cursor.isNull(0)) {
                    _item.parameter = null;
                } else {
                    _item.parameter = _cursor.getString(0);
                }

                if (_cursor.isNull(1)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(1);
                }

                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    // Returns the first value of getDefaultCredential's ordering, the largest value among the
    // non-removable rows of the type. Example: with b@x and a@x both stored as non-removable, the
    // result is b@x.
    public String getDefaultCredentialValue(String type) {
        String _sql = "SELECT value FROM Credential WHERE type = ? AND removable = 0 ORDER BY value DESC LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        String _value;
        try {
            String _result;
            // No row means the type has no non-removable credential, and null is returned.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }

            _value = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _value;
    }
    // No type converters are listed because every Credential column maps directly to a String or
    // an int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
