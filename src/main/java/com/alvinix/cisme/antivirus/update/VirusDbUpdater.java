package com.alvinix.cisme.antivirus.update;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;

import java.util.Date;

/**
 * The Class VirusDbUpdater.
 */
public class VirusDbUpdater {
    protected Activity mContxt;
    protected Handler mHandler;
    protected AntivirusPreferenceManager mPreference;
    private static final String TAG = "AutoUpdater";
    private static final long DURATION_DAYS_CHECKING = 1;

    public static final long ONE_DAY_TIME = 3600000 * 4;
    protected static boolean bIsChecking = false;
    protected static VirusDbUpdater updater = null;

    /**
     * Sets the check.
     *
     * @param check the new check
     */
    public static void setCheck(boolean check) {
        bIsChecking = check;
    }

    /**
     * Returns the shared updater, rebinding it to the given activity and handler.
     *
     * @param context the context
     * @param handler the handler
     */
    public static VirusDbUpdater getInstance(Activity context, Handler handler) {
        if (updater == null) {
            updater = new VirusDbUpdater(context, handler);
        } else {
            updater.mContxt = context;
            updater.mHandler = handler;
        }
        return updater;
    }

    /**
     * Instantiates a new virus db updater.
     *
     * @param context the context
     */
    protected VirusDbUpdater(Activity context, Handler handler) {
        super();
        mPreference = AntivirusPreferenceManager.getPreferenceManager(context);
        mHandler = handler;
        mContxt = context;
    }

    /**
     * Check.
     */
    public void check() {
        if (!bIsChecking) {
            setCheck(true);
            if (isLastAutoCheckThreeDaysAgo()) {
                if (isNetworkSetting()) {
                    setCheck(UpdaterManager.getVirusUpdater(mContxt, mHandler, false).check());
                } else {
                    setCheckCompleted();
                }
            } else {
                setCheckCompleted();
            }
        }
    }

    /**
     * Checks whether at least one check interval has passed since the last update check.
     *
     * @return true, if the last check is old enough
     */
    private boolean isLastAutoCheckThreeDaysAgo() {
        long date = new Date().getTime();
        long lastdate = mPreference.getLastDateCheckForUpdate();
        long dayDuration = (lastdate - date) / (ONE_DAY_TIME);
        Log.i(TAG, "dayDuration is " + dayDuration);
        return Math.abs(dayDuration) >= DURATION_DAYS_CHECKING;
    }

    /**
     * Checks if is network setting.
     *
     * @return true, if is network setting
     */
    private boolean isNetworkSetting() {

        boolean result = mPreference.isAutomaticallyUpdateEnabled();

        if (!result) {
            result = isWifiEnable();
        }

        return result;
    }

    private boolean isWifiEnable() {
        ConnectivityManager mgr = (ConnectivityManager) mContxt.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo winfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return winfo != null && winfo.isConnected();
    }

    /**
     * New adbd found.
     *
     * @param received_version the received_version
     * @return true, if successful
     */
    public boolean newADDBFound(float received_version) {
        setCheckCompleted();

        return true;
    }

    /**
     * New apk version found.
     *
     * @param version the version
     * @return true, if successful
     */
    public boolean newApkVersionFound(float version) {
        setLastAutoCheckTime();

        if (mPreference.getLastAutoCheckApkVersion() == version) {
            Log.d(TAG, "The new apk equals to last checked version. start db update.");

            return false;
        } else {
            mPreference.setLastAutoCheckApkVersion(version);
            setCheckCompleted();

            return true;
        }
    }

    /**
     * New virus db found.
     *
     * @param version the version
     * @return true, if successful
     */
    public boolean newVirusDBFound(float version) {
        mPreference.setLastAutoCheckVBVersion(version);
        setCheckCompleted();
        return true;
    }

    public void noNewVirusDBFound() {
        setCheckCompleted();
    }

    /**
     * Sets the check completed.
     */
    public static void setCheckCompleted() {
        setCheck(false);
    }

    /**
     * Sets the last auto check time.
     */
    private void setLastAutoCheckTime() {
        mPreference.setLastDateCheckForUpdate(new Date().getTime());
    }
}
