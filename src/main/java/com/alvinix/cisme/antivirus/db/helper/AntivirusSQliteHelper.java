/*
 * Defines the schema of antivirus.db through SQLiteOpenHelper. onCreate runs the create statements
 * for eleven tables and two indexes. onUpgrade, which is called when DATABASE_VERSION exceeds the
 * stored version, drops one table and re-runs onCreate. The public column-name constants match the
 * columns of scanresultapps and cachedapps.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables and indexes of "antivirus.db".
 * 
 */
public class AntivirusSQliteHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time the database is
     * opened on a device holding an older version.
     */
    private static final int DATABASE_VERSION = 21;
    private final static String TAG = "AntivirusSQliteHelper";
    public static final String COLUMN_PACKAGE_NAME = "packagename";
    public static final String COLUMN_SOURCE_DIR = "sourcedir";
    public static final String COLUMN_APP_NAME = "appname";
    public static final String COLUMN_APP_TYPE = "apptype";
    public static final String COLUMN_IS_SD_CARD_FILE = "issdcardfile";
    public static final String COLUMN_VERDICT = "verdict";
    public static final String COLUMN_VERDICT_NAME = "verdictname";
    public static final String COLUMN_VERDICT_LEVEL = "verdictlevel";

    private static final String CREATE_SCAN_LOG_TABLE = "CREATE TABLE IF NOT EXISTS scanlog(_id integer primary key autoincrement, time long, scantype int, virus int, risk int, appcount int, appname varChar(100));";
    /**
     * Has no key column, so identical activities can be stored more than once.
     */
    private static final String CREATE_RECENT_ACTIVITIES_TABLE = "CREATE TABLE IF NOT EXISTS recentactivities(time long,  title varchar(100),  summary varchar(100), apptype int, operationtype int);";
    /**
     * packagename is the primary key, so each package has at most one row in scanresultapps;
     * cachedapps below uses the same layout.
     */
    private static final String CREATE_UNSAFE_APPS_TABLE = "CREATE TABLE IF NOT EXISTS scanresultapps(packagename varChar(300), sourcedir varChar(300), appname varchar(100), verdict varchar(100), verdictname varchar(100), verdictlevel varchar(100), apptype int,issdcardfile int, PRIMARY KEY(packagename));";
    private static final String CREATE_CACHED_APPS_TABLE = "CREATE TABLE IF NOT EXISTS cachedapps(packagename varChar(300), sourcedir varChar(300), appname varchar(100), verdict varchar(100), verdictname varchar(100), verdictlevel varchar(100), apptype int,issdcardfile int, PRIMARY KEY(packagename));";
    private static final String CREATE_FILTERS_TABLE = "CREATE TABLE IF NOT EXISTS filters(_id integer primary key, parentId integer, guid int, name varChar(128));";
    private static final String CREATE_ACCOUNT_PAWNED_FILE_TABLE = "CREATE TABLE IF NOT EXISTS account_pawned_data(_id integer primary key autoincrement, name varchar(50), title varchar(50), domain varchar(50), breach_date varchar(50), is_active varchar(10), is_sensitive varchar(10), data_compromised varchar(300), description varchar(500)); ";
    private static final String CREATE_SCAN_LOG_INDEX = "CREATE INDEX IF NOT EXISTS idx_logger ON scanlog(_id, time);";
    private static final String CREATE_URL_SCAN_TABLE = "CREATE TABLE IF NOT EXISTS urlscan(_id integer primary key autoincrement, url text, is_risky integer, date long);";
    private static final String CREATE_URL_SCAN_INDEX = "CREATE INDEX IF NOT EXISTS idx_scanner ON urlscan(is_risky);";
    private static final String CREATE_CMC_LOG_TABLE = "CREATE TABLE IF NOT EXISTS cmclog(_id integer primary key autoincrement, data text, event_category varChar(11), date long);";
    /**
     * package_name is unique in this table and in the next two, so a second row for the same
     * package violates the constraint.
     */
    private static final String CREATE_UPLOADABLE_FILE_TABLE = "CREATE TABLE IF NOT EXISTS uploadable_file(_id integer primary key autoincrement, type integer, package_name text unique, path text);";
    private static final String CREATE_CAMDPAMS_UPLOADABLE_FILE_TABLE = "CREATE TABLE IF NOT EXISTS camdpams_file_upload(_id integer primary key autoincrement, type integer, package_name text unique, path text, attempt int, size int, data_mode text);";
    private static final String CREATE_SAFELIST_FILE_TABLE = "CREATE TABLE IF NOT EXISTS safelist_app(_id integer primary key autoincrement, type integer, package_name text unique, path text, attempt int);";

    /**
     * Opens antivirus.db with the default cursor factory at DATABASE_VERSION.
     */
    public AntivirusSQliteHelper(Context context) {
        super(context, "antivirus.db", null, DATABASE_VERSION);
    }

    /**
     * Every statement uses IF NOT EXISTS, so onCreate can be re-run on an existing database and
     * only adds what is absent.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SCAN_LOG_TABLE);
        db.execSQL(CREATE_RECENT_ACTIVITIES_TABLE);
        db.execSQL(CREATE_UNSAFE_APPS_TABLE);
        db.execSQL(CREATE_CACHED_APPS_TABLE);
        db.execSQL(CREATE_FILTERS_TABLE);
        db.execSQL(CREATE_URL_SCAN_TABLE);
        db.execSQL(CREATE_CMC_LOG_TABLE);
        db.execSQL(CREATE_UPLOADABLE_FILE_TABLE);
        db.execSQL(CREATE_CAMDPAMS_UPLOADABLE_FILE_TABLE);
        db.execSQL(CREATE_ACCOUNT_PAWNED_FILE_TABLE);
        db.execSQL(CREATE_SAFELIST_FILE_TABLE);
        db.execSQL(CREATE_SCAN_LOG_INDEX);
        db.execSQL(CREATE_URL_SCAN_INDEX);
    }

    /**
     * Only camdpams_file_upload is dropped and rebuilt, losing its rows. Other tables keep their
     * rows and their existing columns, since CREATE TABLE IF NOT EXISTS leaves an existing table
     * as it is. The drop must come before onCreate, or the old camdpams table would be kept
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS camdpams_file_upload;");
        onCreate(db);
    }
}
