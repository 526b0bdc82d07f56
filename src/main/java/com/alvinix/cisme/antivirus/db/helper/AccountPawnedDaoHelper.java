/*
 * Static wrappers around AccountPawnedDao that each open a fresh DAO, run one operation and close
 * it in a finally block, so the connection is released even when the operation throws. Exceptions
 * are caught and logged rather than passed on, and the method then returns a fallback value
 * instead.
 */
package com.alvinix.cisme.antivirus.db.helper;

import android.content.Context;
import android.util.Log;

import com.alvinix.cisme.antivirus.db.AccountPawnedDao;
import com.alvinix.cisme.antivirus.model.BreachData;

import java.util.List;

public class AccountPawnedDaoHelper {

    public static final String TAG = AccountPawnedDaoHelper.class.getSimpleName();

    /**
     * Packs the breach fields into one BreachData and inserts it, returning the DAO's result, or
     * false if opening, inserting or closing throws.
     */
    public static boolean insertRecord(Context mContext, String name, String title, String domain,
                                       String breachDate, String data_compromised, String description,
                                       boolean isActive, boolean isSensitive, String model){

        boolean isCompleted = false;
        try{
            AccountPawnedDao accountPawnedDao = new AccountPawnedDao(mContext);
            accountPawnedDao.open();
            try {

                BreachData breachData = new BreachData(name, title, domain, breachDate, data_compromised, description, isActive, isSensitive, model);
                isCompleted = accountPawnedDao.insert(breachData);

            } finally {
                accountPawnedDao.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return isCompleted;
    }
    /**
     * Returns null, not an empty list, when any step throws, since the exception is logged and
     * swallowed.
     */
    public static List<BreachData> getAllData(Context mContext) throws NullPointerException{
        List<BreachData> pawnedArrayList = null;
        try {
            AccountPawnedDao accountPawnedDao = new AccountPawnedDao(mContext);
            accountPawnedDao.open();
            try {
                pawnedArrayList = accountPawnedDao.getAllRecord();
            } finally {
                accountPawnedDao.close();
            }
        }catch (Exception e){
            Log.e(TAG, "getAllData: ", e);
        }
        return pawnedArrayList;
    }

    /**
     * -1 marks failure, which keeps a failed query apart from an empty table that yields 0.
     */
    public static long getCount(Context mContext) {
        long retValue = -1;
        try {
            AccountPawnedDao accountPawnedDao = new AccountPawnedDao(mContext);
            accountPawnedDao.open();
            try {
                retValue = accountPawnedDao.getCount();
            } finally {
                accountPawnedDao.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "get count ", e);
        }
        return retValue;
    }
}
