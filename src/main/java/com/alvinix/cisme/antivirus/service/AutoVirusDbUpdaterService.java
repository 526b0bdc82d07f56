package com.alvinix.cisme.antivirus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.update.UpdaterManager;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the virus database current without the user: checkAndStart arms the periodic update alarm
 * (AutoUpdateVirusDBReceiver) and starts this service, which checks for the next patch at once.
 * The updater starts it again while the server holds a newer database than the one just applied.
 */
public class AutoVirusDbUpdaterService extends Service {

    private static final String TAG = "AutoVirusDbUpdaterSvc";

    /**
     * SHA-1s of database files known to be good: each bases.cvd this service
     * found current when it ran. A patch the engine did not apply leaves a database whose hash is
     * not here, and that database is replaced by a full download.
     */
    public static final Map<String, Integer> hashList = new ConcurrentHashMap<>();

    /** Arms the update alarm and starts a check when automatic updates are on. */
    public static void checkAndStart(Context context) {
        AntivirusPreferenceManager preferences = AntivirusPreferenceManager.getPreferenceManager(context);
        if (!preferences.isDisclaimerAccepted() || !preferences.isAutomaticallyUpdateEnabled()) {
            return;
        }
        UpdaterManager.startAutoUpdateVirusDB(context);
        try {
            context.startService(new Intent(context, AutoVirusDbUpdaterService.class));
        } catch (IllegalStateException e) {
            // not allowed from the background now; the alarm checks later
            Log.w(TAG, "not started: " + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        rememberCurrentBases(this);
        UpdaterManager.getVirusDBUpdater(this, null, false).check();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static void rememberCurrentBases(Context context) {
        if (AntivirusPreferenceManager.getPreferenceManager(context).isVirusDbUpToDate()) {
            String sha1 = VirusFileUtil.getFileSha1(context, context.getFilesDir().getAbsolutePath() + "/bases.cvd");
            if (sha1 != null) {
                hashList.put(sha1, 1);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
