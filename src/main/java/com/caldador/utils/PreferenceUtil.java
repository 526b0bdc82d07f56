/*
 * Wraps the default SharedPreferences for tokens, breach count and vault settings. Static helpers
 * handle offer wall eligibility, Firebase Remote Config text, a TrueTime-backed clock and one
 * shared progress dialog. Instance accessors go through a lazily built singleton that holds one
 * editor, while the static helpers open the default preferences from the given context themselves.
 * getOfferWallDays checks the stored subscription type, then counts the days left between the
 * stored start and end dates against getTrueTimeNow. getTrueTimeNow uses TrueTime once
 * timeProvider has initialised it, and the device clock before that.
 */
package com.caldador.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.instacart.library.truetime.TrueTimeRx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the App preferences
 */
public class PreferenceUtil {

    /**
     * Built from the first context passed to getPreferenceManager; contexts passed in later calls
     * are ignored.
     */
    private static PreferenceUtil mInstance;
    /**
     * One dialog shared by all callers; each showProgressDialog call replaces the reference, so
     * dismissProgressDialog closes only the latest one.
     */
    private static ProgressDialog mProgressDialog;
    private SharedPreferences mSharedPreference;
    private SharedPreferences.Editor mEditor;
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String BREACH_COUNT = "breach_count";
    private static final String VAULT_STATUS = "vault_status";
    private static final String VAULT_LOCK_TYPE = "vault_lock_type";
    private Context mContext;
    /**
     * Fetched once when the class loads and shared by every remote config helper.
     */
    private static final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Progress dialog message, filled from the remote config key "pw" before each dialog is shown.
     */
    private static String pw;

    /**
     * Instance accessors need the Context constructor, because this one leaves the preferences and
     * editor unset.
     */
    public PreferenceUtil() {

    }

    public PreferenceUtil(Context context) {
        mContext = context;
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        mEditor = mSharedPreference.edit();
    }

    /**
     * get singleton object
     *
     * @param context
     * @return
     */
    public static PreferenceUtil getPreferenceManager(Context context) {
        // Locking on the class ensures concurrent first calls create a single instance.
        synchronized (PreferenceUtil.class) {
            if (mInstance == null) mInstance = new PreferenceUtil(context);
            return mInstance;
        }
    }

    public static boolean isOfferWallAvailable(Context context) {
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Only subscription types 7, 6 and 10 can see the offer wall, and only while days remain;
        // the unset default 0 matches none of them.
        if (mSharedPreference.getInt("subscription_type", 0) == 7 || mSharedPreference.getInt("subscription_type", 0) == 6 || mSharedPreference.getInt("subscription_type", 0) == 10) {
            return getOfferWallDays(context) > 0;
        }
        return false;
    }

    /**
     * Returns true for every context.
     */
    public static boolean lockisOfferWallAvailable(Context context) {
        return true;
    }


    public static boolean isOfferWallAvailableExceptPro(Context context) {
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Same check as isOfferWallAvailable, but without type 10.
        if (mSharedPreference.getInt("subscription_type", 0) == 7 || mSharedPreference.getInt("subscription_type", 0) == 6) {
            return getOfferWallDays(context) > 0;
        }
        return false;
    }

    public static int getOfferWallDays(Context context) {
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        if (mSharedPreference.getInt("subscription_type", 0) == 7 || mSharedPreference.getInt("subscription_type", 0) == 6 || mSharedPreference.getInt("subscription_type", 0) == 10) {
            // A missing date reads as an empty string, which does not parse, so
            // calculateRemainingDays ends in its catch and returns 0.
            String start = mSharedPreference.getString(Keys.OFFER_WALL_DAY, "");
            String end = mSharedPreference.getString(Keys.OFFER_WALL_END_DAY, "");
            return calculateRemainingDays(start, end);
        }
        return 0;
    }

    /**
     * Counts the days left in an inclusive window, comparing dates only: when today is the end
     * date the result is 1, when the end is three days away it is 4, and before the start or after
     * the end it is 0.
     */
    public static int calculateRemainingDays(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        int resultDays = 0;
        try {
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            Calendar pastCalendar = Calendar.getInstance();
            pastCalendar.setTime(start);
            int startingDay = pastCalendar.get(Calendar.DAY_OF_MONTH); //starting calendar
            int startingMonth = pastCalendar.get(Calendar.MONTH);
            int startingYear = pastCalendar.get(Calendar.YEAR);
            // clear before each reuse so no leftover field carries over; set with only year, month
            // and day then gives local midnight, which drops the time of day from the comparison.
            pastCalendar.clear();
            pastCalendar.setTime(end);
            int endingDay = pastCalendar.get(Calendar.DAY_OF_MONTH);
            int endingMonth = pastCalendar.get(Calendar.MONTH);
            int endingYear = pastCalendar.get(Calendar.YEAR);
            pastCalendar.clear();
            pastCalendar.set(startingYear, startingMonth, startingDay);
            long StartMills = pastCalendar.getTimeInMillis();
            pastCalendar.clear();
            pastCalendar.set(endingYear, endingMonth, endingDay);
            long EndMills = pastCalendar.getTimeInMillis();
            pastCalendar.clear();
            pastCalendar.setTime(getTrueTimeNow());
            int currentDay = pastCalendar.get(Calendar.DAY_OF_MONTH); //today calendar
            int currentMonth = pastCalendar.get(Calendar.MONTH);
            int currentYear = pastCalendar.get(Calendar.YEAR);
            pastCalendar.clear();
            pastCalendar.set(currentYear, currentMonth, currentDay);
            long currentMills = pastCalendar.getTimeInMillis();
            if (currentMills >= StartMills && currentMills <= EndMills) {
                // The +1 counts today itself as a remaining day.
                resultDays = (int) TimeUnit.MILLISECONDS.toDays(EndMills - currentMills) + 1;
            }
        } catch (Exception e) {
            // Any parse or clock failure leaves resultDays at 0.
            e.printStackTrace();
        }
        return resultDays;
    }

    /**
     * parses the remote configuration from firebase as JSON
     */
    public static JSONObject applyRemoteConfig() {
        // Stays null when the remote string is not valid JSON, so callers must check for null.
        JSONObject obj = null;
        String remote_config = firebaseRemoteConfig.getString("cms_main");
        try {
            obj = new JSONObject(remote_config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * @return string from remote configuration
     */
    public static String getRemoteConfig() {
        return firebaseRemoteConfig.getString("cms_main");
    }

    /**
     * @return app update string (version code) from remote configuration
     */
    public static String getRemoteConfigVersionCheck() {
        return firebaseRemoteConfig.getString("androidVersionCheck");
    }

    /**
     * @return error message for no network
     */
    public static String getNetworkErrorText() {
        JSONObject obj = applyRemoteConfig();
        if (obj != null) {
            try {
                // Gives an empty string when the config is unusable or the key is absent.
                return obj.getString("nw_er");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * @return Try again error message
     */
    public static String getTryAgainText() {
        JSONObject obj = applyRemoteConfig();
        if (obj != null) {
            try {
                return obj.getString("try_again_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * to get the current time from TrueTime if initialized, else the device time
     */
    public static Date getTrueTimeNow() {
        try {
            // Falls back to the device clock until TrueTime is initialised, or when TrueTime
            // throws.
            if (TrueTimeRx.isInitialized()) {
                return TrueTimeRx.now();
            } else {
                return new Date();
            }
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * to show message on Progress dialog
     *
     * @param context
     */
    public static void showProgressDialog(Context context) {
        try {
            // Loads the message first; if the config is unusable, pw keeps its previous value.
            applyRemoteConfiguration();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(pw);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * to dismiss progress dialog
     */
    public static void dismissProgressDialog() {
        try {
            // Guarded by isShowing and wrapped in a try, so calling this without an open dialog
            // does nothing.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.hide();
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load values from remote config
     */
    private static void applyRemoteConfiguration() {

        JSONObject obj = applyRemoteConfig();
        try {
            // When the config is not valid JSON, obj is null and the general catch below handles
            // the resulting exception, leaving pw unchanged.
            pw = obj.getString("pw");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * time provider
     *
     * @param context
     * @param processListener
     */
    public void timeProvider(final Context context, final ProcessListener processListener) {
        try {
            // Initialises TrueTime on a new thread, caching its result in shared preferences, and
            // delivers the outcome on the main thread; once this succeeds, getTrueTimeNow returns
            // TrueTime's clock.
            TrueTimeRx.build().withConnectionTimeout(31428).withSharedPreferencesCache(context).initializeRx(ServerOverride.host("time.google.com"))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Date>() {
                        @Override
                        public void onSuccess(Date date) {
                            // A null listener is allowed; success maps to onComplete and any error
                            // to onFailure.
                            if (processListener != null) {
                                processListener.onComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (processListener != null) {
                                processListener.onFailure();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAccessToken() {
        return mSharedPreference.getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String val) {
        // commit writes synchronously through the single editor shared by all instance setters.
        mEditor.putString(ACCESS_TOKEN, val).commit();
    }

    public String getRefreshToken() {
        return mSharedPreference.getString(REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String val) {
        mEditor.putString(REFRESH_TOKEN, val).commit();
    }

    public Integer getBreachCount() {
        return mSharedPreference.getInt(BREACH_COUNT, 0);
    }

    public void setBreachCount(Integer val) {
        mEditor.putInt(BREACH_COUNT, val).commit();
    }

    public static int getVaultLockType(Context context) {
        final SharedPreferences mSharePref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no lock type was stored, which is neither of the vault lock codes in
        // Keys.
        return mSharePref.getInt(VAULT_LOCK_TYPE, 0);
    }

    public void setVaultLockType(int val) {
        mEditor.putInt(VAULT_LOCK_TYPE, val).commit();
    }

    public static boolean isVaultEnable(Context context) {
        final SharedPreferences mSharePref = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key means disabled; when the key is present the stored value is returned, so
        // the default true is never used.
        if (mSharePref.contains(VAULT_STATUS)) {
            return mSharePref.getBoolean(VAULT_STATUS, true);
        }
        return false;
    }

    public static boolean isVaultActivated(Context context) {
        final SharedPreferences mSharePref = PreferenceManager.getDefaultSharedPreferences(context);
        // Activated means a lock type has ever been written, whatever its value.
        return mSharePref.contains(VAULT_LOCK_TYPE);
    }

    public void setVaultEnable(boolean val) {
        mEditor.putBoolean(VAULT_STATUS, val).commit();
    }
}
