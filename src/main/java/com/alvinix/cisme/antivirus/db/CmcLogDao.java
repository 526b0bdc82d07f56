/*
 * Keeps log events in the cmclog table. Each row holds the event's JSON text, the string from
 * getEventForHashing as its category, and the time it was stored in milliseconds. Single events
 * are written through ContentValues, and lists through one compiled statement inside a
 * transaction. Reads return the stored JSON strings by row id, by category or all at once. Like
 * the other DAOs, it needs open() or getReadableDb() from ComodoBaseDao before use.
 */
package com.alvinix.cisme.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.AbstractLogEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CmcLogDao extends ComodoBaseDao {
	private final String TAG = "CmcLogDao";
    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_DATA = "data";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_EVENT_CATEGORY = "event_category";
    
    public CmcLogDao(Context context) {
        super(context);
    }
    
    /**
     * Stamps the row with the current time at the moment of insert. Returns false instead of
     * throwing when the insert fails.
     */
    public boolean insert (AbstractLogEvent logEvent) {
    	long status;
    	ContentValues values = new ContentValues();
    	values.put(COLUMN_NAME_DATA, logEvent.objectToJson().toString());
    	values.put(COLUMN_NAME_EVENT_CATEGORY, logEvent.getEventForHashing());
    	values.put(COLUMN_NAME_DATE, Calendar.getInstance().getTimeInMillis());
    	
    	try {
    		status = mDb.insert(TB_NAME_CMC_LOG, null, values);
    	} catch (Exception ex) {
    		status = -1;
    		Log.e(TAG, "ERROR", ex);
    	}
    	return status != -1;  
    }
    
    /**
     * Writes all events in one transaction. If any event throws, setTransactionSuccessful is
     * skipped, endTransaction rolls back every row of the batch, and false is returned. An empty
     * list writes nothing and returns true.
     */
    public boolean insert (List<AbstractLogEvent> logEvents) {
    	try {
    		// The statement supplies values by position, so it depends on the table's columns
    		// being in the order id, data, event category, date. Index 1 is never bound and
    		// therefore goes in as NULL.
    		SQLiteStatement statement = mDb.compileStatement("INSERT INTO " + TB_NAME_CMC_LOG + " " + "VALUES (?,?,?,?);");
    		
    		try {
    		mDb.beginTransaction();
    		try {
    		for (AbstractLogEvent logEvent : logEvents) {
    			// Resets the previous event's bindings, because one compiled statement is reused
    			// for every row.
    			statement.clearBindings();
    			statement.bindString(2, logEvent.objectToJson().toString());
    			statement.bindString(3, logEvent.getEventForHashing());
    			// Each row takes its own timestamp, so rows in one batch can differ by a few
    			// milliseconds.
    			statement.bindLong (4, Calendar.getInstance().getTimeInMillis());
    			statement.execute();
    		}
    		mDb.setTransactionSuccessful();
    		} finally {
    		mDb.endTransaction();
    		}
    		} finally {
    		// Closed after the transaction has ended, whether or not it committed.
    		statement.close();
    		}
    		return true;
    	} catch (Exception ex) {
    		Log.e(TAG, "ERROR", ex);
    		return false;
    	}    
    }
    
    public boolean delete (int id) {
    	return mDb.delete(TB_NAME_CMC_LOG, COLUMN_NAME_ID + QUESTION_MARK_EXPRESSION, new String[] {String.valueOf(id)}) > 0;
    }
    
    public boolean delete (String event) {
    	return mDb.delete(TB_NAME_CMC_LOG, COLUMN_NAME_EVENT_CATEGORY + QUESTION_MARK_EXPRESSION, 
    			new String[] {String.valueOf(event)}) > 0;
    }
    
    public boolean delete () {
    	return mDb.delete(TB_NAME_CMC_LOG, null, null) > 0;
    }
    
    /**
     * Returns the data column of every distinct row: an empty list if there are none, or null when
     * the query fails.
     */
    public List<String> findAll () {
    	Cursor cursor;
    	List<String> result = null;
    	
    	try {
    		cursor = mDb.query(true, TB_NAME_CMC_LOG, null, null, null, null, null, null, null);
	        
	        if (cursor != null) {
	        	result = new ArrayList<String>();
		        if (cursor.moveToFirst()) {
		    		while (!cursor.isAfterLast()) {
		    			result.add(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DATA)));
		        		cursor.moveToNext();
		            }
		        }
		        if (!cursor.isClosed()) {
		        	cursor.close();
		        }
	        }
    	} catch (Exception ex) {
    		Log.e(TAG, "findAll: ", ex);
		}
        return result;
    }
    
    /**
     * Returns the data of the first row with this id, or null if there is none. Query errors are
     * not caught here.
     */
    public String findById (int id) {
    	Cursor cursor = mDb.query (true, TB_NAME_CMC_LOG, null, COLUMN_NAME_ID + QUESTION_MARK_EXPRESSION, 
    			new String[] {String.valueOf(id)}, null, null, null, null);
    	// Closes the cursor early when no row matched, so the later branch only ever sees a cursor
    	// positioned on a row.
    	if (cursor != null && !cursor.moveToFirst()) {
    		cursor.close();
    		return null;
    	}
    	if (cursor != null) {
    		String result = null;
    		if (!cursor.isAfterLast()) {
    			result = cursor.getString (cursor.getColumnIndex(COLUMN_NAME_DATA));
    		}
    		if (!cursor.isClosed()) {
        		cursor.close();
        	}
    		return result;
    	}
    	
    	return null;
    }
    
    /**
     * Returns the data of each row in the given category, or an empty list if none match. Query
     * errors are not caught here.
     */
    public List<String> findByCategory (String category) {
    	Cursor cursor = mDb.query (true, TB_NAME_CMC_LOG, null, COLUMN_NAME_EVENT_CATEGORY + QUESTION_MARK_EXPRESSION,
    			new String[] {category}, null, null, null, null);
    	if (cursor != null) {
    		List<String> result = new ArrayList<String>();
    		if (cursor.moveToFirst()) {
    			while (!cursor.isAfterLast()) {
    				result.add(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DATA)));
    				cursor.moveToNext();
    			}
    		}
    		if (!cursor.isClosed()) {
    			cursor.close();
    		}
    		
    		return result;
    	}
    	
    	return null;
    }
    
    public long getCount() {
    	return DatabaseUtils.queryNumEntries(mDb, TB_NAME_CMC_LOG);
    }
}
