/*
 * Exposes one SQLite table of package names through a content provider that understands two URI
 * shapes: the whole table, and one row picked by its numeric id. An inner open helper creates the
 * table on first use and, on a version upgrade, drops and recreates it, so stored rows do not
 * survive an upgrade. Insert, query, delete and update each get the database through that helper.
 * Every write that changes at least one row notifies observers of the incoming URI, and cursors
 * returned by query are registered on that same URI.
 */
package com.alvinix.cisme.antivirus.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.conf.TrustedListDbConfig;

import java.util.HashMap;

public class TrustedListContentProvider extends BaseContentProvider {
    private static final String TAG = TrustedListContentProvider.class.getSimpleName();
    /**
     * Yields code 0 for the bare table path and 1 for the table path followed by one numeric
     * segment. Any other URI yields -1: getType throws on it, while query, delete and update
     * simply skip their id handling.
     */
    private static final UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI("com.alvinix.cisme.antivirus.provider.TrustedListContentProvider", "trustedlist", 0);
        URI_MATCHER.addURI("com.alvinix.cisme.antivirus.provider.TrustedListContentProvider", "trustedlist/#", 1);
    }

    private SQLiteOpenHelper dbh;
    /**
     * Column projection map that sends each name to itself. It is static, so every instance shares
     * it, and the constructor fills it, so it is empty until a provider has been constructed.
     * Building another provider only rewrites the same two entries.
     */
    private static HashMap<String, String> values = new HashMap<String, String>();

    public TrustedListContentProvider() {
        values.put("id", "id");
        values.put("package_name", "package_name");
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database file is opened, or created, on the first
        // getReadableDatabase or getWritableDatabase call.
        dbh = new TrustSQLiteOpenHelper(
                getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case 0:
                return "trusted_list";

            case 1:
                return "trusted_single";

            default:
                throw new RuntimeException("unknown uri " + uri.toString());
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // The URI is not matched here, so a row-id URI inserts into the table like the table URI
        // does. SQLiteDatabase.insert returns -1 when the row is rejected, for example a second
        // row with the same package_name.
        long rowId = dbh.getWritableDatabase().insert("trustedlist",
                null,
                values);

        if (rowId > 0) {
            // The result is built from a fixed base URI, not from the incoming one; a new row with
            // id 7 gives that base with /7 appended.
            Uri resultUri = ContentUris.withAppendedId(TrustedListDbConfig.TrustedListTableConfig.TRUST_CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(uri, null);
            return resultUri;
        } else {
            Log.e(TAG, "fail to insert row into " + uri.toString());
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("trustedlist");
        if (URI_MATCHER.match(uri) == 0) {
            qb.setProjectionMap(values);
        } else if (URI_MATCHER.match(uri) == 1) {
            // parseId reads the last path segment, so trustedlist/12 adds id=12, which the builder
            // ANDs with any caller selection.
            qb.appendWhere("id=" + ContentUris.parseId(uri));
        }

        // With no caller ordering, rows come back by the autoincrement key.
        if (sortOrder == null || sortOrder.isEmpty()) {
            sortOrder = "id";
        }
        Cursor c = qb.query(dbh.getReadableDatabase(), projection, selection,
                selectionArgs, null, null, sortOrder);
        // Lets this cursor observe the notifyChange calls that the write methods make.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count = 0;
        // For a single row, the id becomes a bound argument placed first: deleting trustedlist/5
        // with where "package_name=?" and args ["a"] gives "(id=?) AND (package_name=?)" with args
        // ["5","a"]. A null where leaves just "id=?".
        if (URI_MATCHER.match(uri) == 1) {
            where = DatabaseUtils.concatenateWhere("id=?", where);
            whereArgs = DatabaseUtils.appendSelectionArgs(new String[]{String.valueOf(ContentUris.parseId(uri))}, whereArgs);
        }
        // SQLiteQueryBuilder.delete only exists from API 29, so older versions call the database
        // directly with the same clause and arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("trustedlist");
            qb.setProjectionMap(values);
            qb.setStrict(true);
            count = qb.delete(dbh.getWritableDatabase(), where, whereArgs);


        } else {
            count = dbh.getWritableDatabase().delete("trustedlist",
                    where,
                    whereArgs);
        }
        // Observers are told only when rows were actually removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count = 0;
        // Same id handling as delete, so updating trustedlist/5 touches at most that row.
        if (URI_MATCHER.match(uri) == 1) {
            where = DatabaseUtils.concatenateWhere("id=?", where);
            whereArgs = DatabaseUtils.appendSelectionArgs(new String[]{String.valueOf(ContentUris.parseId(uri))}, whereArgs);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("trustedlist");
            // this.values is written out because the parameter with the same name holds the new
            // column values, not the projection map.
            qb.setProjectionMap(this.values);
            qb.setStrict(true);
            // count is the number of rows changed; builder update also requires API 29.
            count = qb.update(dbh.getWritableDatabase(), values, where, whereArgs);

        } else {
            count = dbh.getWritableDatabase().update("trustedlist",
                    values,
                    where,
                    whereArgs);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    class TrustSQLiteOpenHelper extends SQLiteOpenHelper {

        TrustSQLiteOpenHelper(Context ctx) {
            // The database file and the table share the name trustedlist; raising the version
            // number past 3 triggers onUpgrade.
            super(ctx, "trustedlist", null, 3);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // package_name is unique, so inserting a duplicate name fails and insert returns null.
            String creeate_table_sql = "CREATE TABLE IF NOT EXISTS trustedlist("
                    + "id integer primary key autoincrement, package_name text unique"
                    + ");";
            db.execSQL(creeate_table_sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every upgrade discards all trusted entries and recreates an empty table.
            String drop_table_sql = "DROP TABLE IF EXISTS trustedlist";
            db.execSQL(drop_table_sql);
            onCreate(db);
        }

    }
}
