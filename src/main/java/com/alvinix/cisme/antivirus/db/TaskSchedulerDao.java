/*
 * Stores scan schedule entries in a private SQLite database with one table, which the nested
 * helper creates on first open, and turns rows back into ItemTaskSchedulerHolder objects. Callers
 * construct the DAO with a Context, call open() to get the writable handle in mDb that every other
 * method uses, and call close() when done. Writes read a holder's getters, and reads copy each
 * column into a fresh holder through its setters. The schedule lookups consider only rows whose
 * autorun is 1: calcNextTaskScheduler picks the next entry after a given time, and
 * getTaskScheduler(int) returns every entry whose runtime equals the target.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvinix.cisme.antivirus.uilib.holder.ItemTaskSchedulerHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskSchedulerDao {
	private static final String DATABASE_NAME = "data_taskschedule";
	/**
	 * Passed to the helper; raising it makes SQLiteOpenHelper call onUpgrade for a database file
	 * created at a lower version.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TB_NAME_TASK_SCHEDULE = "taskscheduler";

	private static final String COLUMN_NAME_ID = "_id";
	private static final String COLUMN_NAME_LABEL = "label";
	private static final String COLUMN_NAME_AUTORUN = "autorun";
	private static final String COLUMN_NAME_RUNTIME = "runtime";
	private static final String COLUMN_NAME_REPEAT = "repeat";
	private static final String COLUMN_NAME_RUNDAY = "runday";
	private static final String COLUMN_NAME_INCLUDE_SD_CARD = "includeSdCard";

	/**
	 * Set by open() and null until then, so every query and write requires open() to have run
	 * first.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Kept so close() can release the database that was opened through it.
	 */
	private DatabaseHelper mDbHelper;
	private final Context mCtx;

	/**
	 * Builds the table only when the database file does not exist yet; the flag and time columns
	 * are plain ints, and SQLite assigns _id on insert.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table "
					+ TB_NAME_TASK_SCHEDULE
					+ "("
					+ COLUMN_NAME_ID
					+ " integer primary key autoincrement, "
					+ COLUMN_NAME_LABEL
					+ " text, "
					+ COLUMN_NAME_AUTORUN
					+ " int, "
					+ COLUMN_NAME_RUNTIME
					+ " int, "
					+ COLUMN_NAME_REPEAT
					+ " int, "
					+ COLUMN_NAME_RUNDAY
					+ " int, "
					+ COLUMN_NAME_INCLUDE_SD_CARD + " int" + ");");
		}

		/**
		 * Does nothing, so a higher DATABASE_VERSION would keep the existing table layout as it
		 * is.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	public TaskSchedulerDao(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * getWritableDatabase creates the file and runs onCreate on first use, so the table exists
	 * before any other method runs. Returns this so construction and opening can be chained.
	 */
	public TaskSchedulerDao open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Releases the database opened by open(); mDb must not be used afterwards until open() runs
	 * again.
	 */
	public void close() {
		mDbHelper.close();
	}

	/**
	 * No _id is supplied, so SQLite assigns one; the returned row id, or -1 when
	 * SQLiteDatabase.insert reports an error, lets callers address the row later in
	 * fetchTaskScheduler and the update methods.
	 */
	public long insertTaskscheduler(ItemTaskSchedulerHolder taskScheduler) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_NAME_LABEL, taskScheduler.getLabel());
		initialValues.put(COLUMN_NAME_AUTORUN, taskScheduler.getAutorun());
		initialValues.put(COLUMN_NAME_RUNTIME, taskScheduler.getRuntime());
		initialValues.put(COLUMN_NAME_REPEAT, taskScheduler.getRepeat());
		initialValues.put(COLUMN_NAME_RUNDAY, taskScheduler.getRunday());
		initialValues.put(COLUMN_NAME_INCLUDE_SD_CARD,
				taskScheduler.getIncludeSdCard());
		return mDb.insert(TB_NAME_TASK_SCHEDULE, null, initialValues);

	}

	/**
	 * Returns true only when the delete reports at least one removed row, so an already empty
	 * table gives false.
	 */
	public boolean deleteTaskscheduler() {
		return mDb.delete(TB_NAME_TASK_SCHEDULE, "", null) > 0;
	}

	/**
	 * The caller owns the returned cursor and must close it; it holds every column of every row,
	 * whatever its autorun value.
	 */
	public Cursor fetchAllTaskScheduler() {

		return mDb.query(TB_NAME_TASK_SCHEDULE, null, null, null, null, null,
				null);
	}

	/**
	 * Returns null when no row has this id; because _id is the primary key, at most one row can
	 * match.
	 */
	public ItemTaskSchedulerHolder fetchTaskScheduler(int id)
			throws SQLException {
		ItemTaskSchedulerHolder taskScheduler = null;
		Cursor cursor = mDb.query(true, TB_NAME_TASK_SCHEDULE, null,
				COLUMN_NAME_ID + "=" + id, null, null, null, null, null);
		if (cursor.moveToFirst() & !cursor.isAfterLast()) {
			taskScheduler = new ItemTaskSchedulerHolder();
			taskScheduler
					.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
			taskScheduler.setLabel(cursor.getString(cursor
					.getColumnIndex(COLUMN_NAME_LABEL)));
			taskScheduler.setAutorun(cursor.getInt(cursor
					.getColumnIndex(COLUMN_NAME_AUTORUN)));
			taskScheduler.setRuntime(cursor.getInt(cursor
					.getColumnIndex(COLUMN_NAME_RUNTIME)));
			taskScheduler.setRepeat(cursor.getInt(cursor
					.getColumnIndex(COLUMN_NAME_REPEAT)));
			taskScheduler.setRunday(cursor.getInt(cursor
					.getColumnIndex(COLUMN_NAME_RUNDAY)));
			taskScheduler.setIncludeSdCard(cursor.getInt(cursor
					.getColumnIndex(COLUMN_NAME_INCLUDE_SD_CARD)));

		}
		// Closed on both paths, after the holder has copied every value it needs.
		cursor.close();
		return taskScheduler;
	}

	/**
	 * Writes only the autorun, runtime, repeat, runday and SD card columns, so the stored label
	 * stays as it is. Returns true when at least one row with this id was changed.
	 */
	public boolean updateTaskScheduler(int id,
			ItemTaskSchedulerHolder taskScheduler) {
		ContentValues args = new ContentValues();
		args.put(COLUMN_NAME_AUTORUN, taskScheduler.getAutorun());
		args.put(COLUMN_NAME_RUNTIME, taskScheduler.getRuntime());
		args.put(COLUMN_NAME_REPEAT, taskScheduler.getRepeat());
		args.put(COLUMN_NAME_RUNDAY, taskScheduler.getRunday());
		args.put(COLUMN_NAME_INCLUDE_SD_CARD, taskScheduler.getIncludeSdCard());
		return mDb.update(TB_NAME_TASK_SCHEDULE, args, COLUMN_NAME_ID + "=" + id,
				null) > 0;

	}

	/**
	 * Changes only autorun, which decides whether calcNextTaskScheduler and both getTaskScheduler
	 * methods see the row at all.
	 */
	public boolean updateTaskSchedulerAutoRun(int id, int autorun) {
		ContentValues args = new ContentValues();
		args.put(COLUMN_NAME_AUTORUN, autorun);
		return mDb.update(TB_NAME_TASK_SCHEDULE, args, COLUMN_NAME_ID + "=" + id,
				null) > 0;
	}

	/**
	 * Rows come sorted by runtime and then _id, so the earliest entry comes first, and among equal
	 * runtimes the lowest id comes first. Example with runtimes 300, 600 and 900: now 600 yields
	 * the 900 entry, now 950 yields the 300 entry, and a table with no autorun rows yields null.
	 */
	public ItemTaskSchedulerHolder calcNextTaskScheduler(int now)
			throws SQLException {

		ItemTaskSchedulerHolder taskScheduler_nest = null;

		ItemTaskSchedulerHolder taskScheduler_first = null;

		ItemTaskSchedulerHolder taskScheduler = null;
		Cursor cursor = mDb.query(TB_NAME_TASK_SCHEDULE, null, COLUMN_NAME_AUTORUN
				+ "=" + 1, null, null, null, COLUMN_NAME_RUNTIME + ","
				+ COLUMN_NAME_ID, null);
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				taskScheduler = new ItemTaskSchedulerHolder();
				taskScheduler.setId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_ID)));
				taskScheduler.setLabel(cursor.getString(cursor
						.getColumnIndex(COLUMN_NAME_LABEL)));
				taskScheduler.setAutorun(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_AUTORUN)));
				taskScheduler.setRuntime(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_RUNTIME)));
				taskScheduler.setRepeat(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_REPEAT)));
				taskScheduler.setRunday(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_RUNDAY)));
				taskScheduler.setIncludeSdCard(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_INCLUDE_SD_CARD)));

				// The strict comparison keeps the earlier row on ties, and under the sort order
				// that row has the lower id; in practice this ends as the first row read.
				if (taskScheduler_first == null
						|| (taskScheduler_first.getRuntime() > taskScheduler
								.getRuntime())) {
					taskScheduler_first = taskScheduler;
				}

				// The first row whose runtime is strictly greater than now becomes the candidate,
				// and a row equal to now is passed over. Later rows never have a smaller runtime
				// under the sort, so the candidate does not change once set.
				if ((taskScheduler_nest == null && now < taskScheduler
						.getRuntime())
						|| (taskScheduler_nest != null && (taskScheduler
								.getRuntime() < taskScheduler_nest.getRuntime())))
					taskScheduler_nest = taskScheduler;

				cursor.moveToNext();

			}
		}
		cursor.close();

		// no task left after now: wrap around to the earliest one
		if (taskScheduler_nest != null)
			return taskScheduler_nest;

		return taskScheduler_first;

	}

	/**
	 * Compares runtime exactly against targetMins, so only entries scheduled for that very value
	 * are returned; the list is empty, never null, when none match.
	 */
	public List<ItemTaskSchedulerHolder> getTaskScheduler(int targetMins)
			throws SQLException {

		List<ItemTaskSchedulerHolder> items = new ArrayList<ItemTaskSchedulerHolder>();

		Cursor cursor = mDb.query(TB_NAME_TASK_SCHEDULE, null, COLUMN_NAME_AUTORUN
				+ "=" + 1 + " and " + COLUMN_NAME_RUNTIME + "=" + targetMins,
				null, null, null, null, null);
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				ItemTaskSchedulerHolder taskScheduler = new ItemTaskSchedulerHolder();
				taskScheduler.setId(cursor
						.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
				taskScheduler.setLabel(cursor.getString(cursor
						.getColumnIndex(COLUMN_NAME_LABEL)));
				taskScheduler.setAutorun(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_AUTORUN)));
				taskScheduler.setRuntime(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_RUNTIME)));
				taskScheduler.setRepeat(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_REPEAT)));
				taskScheduler.setRunday(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_RUNDAY)));
				taskScheduler.setIncludeSdCard(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_INCLUDE_SD_CARD)));

				items.add(taskScheduler);

				cursor.moveToNext();

			}
		}
		cursor.close();

		return items;
	}

	/**
	 * One holder is reused across the loop, so it ends up with the values of the last autorun row
	 * the unordered query returns. With no such row, the holder comes back with whatever its
	 * constructor sets, not null.
	 */
	public ItemTaskSchedulerHolder getTaskScheduler() throws SQLException {

		ItemTaskSchedulerHolder taskScheduler = new ItemTaskSchedulerHolder();

		Cursor cursor = mDb.query(TB_NAME_TASK_SCHEDULE, null, COLUMN_NAME_AUTORUN
				+ "=" + 1, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				taskScheduler.setId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_ID)));
				taskScheduler.setLabel(cursor.getString(cursor
						.getColumnIndex(COLUMN_NAME_LABEL)));
				taskScheduler.setAutorun(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_AUTORUN)));
				taskScheduler.setRuntime(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_RUNTIME)));
				taskScheduler.setRepeat(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_REPEAT)));
				taskScheduler.setRunday(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_RUNDAY)));
				taskScheduler.setIncludeSdCard(cursor.getInt(cursor
						.getColumnIndex(COLUMN_NAME_INCLUDE_SD_CARD)));
				cursor.moveToNext();
			}
		}
		cursor.close();

		return taskScheduler;
	}
}
