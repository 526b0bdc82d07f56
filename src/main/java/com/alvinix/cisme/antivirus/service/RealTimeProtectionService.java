/*
 * Runs as a long-lived foreground service. It keeps one ongoing notification, listens for package,
 * connectivity, Wi‑Fi, screen and custom broadcasts, and polls the foreground app to drive app
 * locking and firewall prompts. onCreate registers the receivers and builds the database handles,
 * preferences and the 250 ms interval that the rest relies on, so it must run before
 * onStartCommand and appLockTask. Each start command reposts the notification and, on a fresh
 * thread, schedules a reminder alarm and either starts the polling subscription or disposes it,
 * depending on preference flags. On each tick the poller compares the foreground package with the
 * last one stored in LockScreenService's static fields, and when it has changed it starts or stops
 * LockScreenService with a LOCK or FIREWALL request. The alarms fire broadcasts back into
 * receivers registered here, and those receivers decide from preference flags whether to show a
 * notification.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;

import cms.com.wifisecurity.receiver.WifiChangeReceiver;

import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.applock.db.lockedapps.LockedAppDAO;
import com.alvinix.applock.service.HomeWatcher;
import com.alvinix.applock.service.LockScreenService;
import com.alvinix.applock.service.OnHomePressedListener;
import com.alvinix.applock.service.ScreenLockBroadcast;
import com.alvinix.applock.settings.LockSettingRepo;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.HomeViewModel;
import com.alvinix.cisme.antivirus.receiver.NetworkChangeReceiver;
import com.alvinix.cisme.antivirus.receiver.PackageInstallReceiver;
import com.alvinix.cisme.antivirus.receiver.PackageUninstallReceiver;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.firewall.utils.Utils;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnHomePressedListener so it can be handed to HomeWatcher in onCreate; both callbacks
 * are left empty. All fields used by the receivers and the poller are assigned in onCreate, so
 * nothing that reads them may run before it.
 */
public class RealTimeProtectionService extends Service implements OnHomePressedListener {

    private static final String TAG = "RealTimeProtectionServi";
    /**
     * Created and registered in onCreate; onDestroy checks it for null because a failure earlier
     * in onCreate can leave it unset.
     */
    PackageInstallReceiver packageInstallReceiver = null;
    PackageUninstallReceiver packageUninstallReceiver = null;
    /**
     * Created in onCreate, which runs on the main thread, so the poller uses it to start
     * LockScreenService from the main looper rather than from the interval's worker thread.
     */
    private Handler handler;
    private LockedAppDAO lockedAppDAO;
    private LockSettingRepo lockSettingRepo;
    private FireWallDao fireWallDao;
    private KeyguardManager keyguardManager;
    private ScreenLockBroadcast screenLockBroadcast;
    private SharedPreferences preferences;
    /**
     * The one live subscription to the 250 ms poll. appLockTask starts it only when this is null
     * or disposed, and onStartCommand and onDestroy dispose it to stop polling.
     */
    private Disposable disposable;
    /**
     * Built once in onCreate; each subscribe starts a fresh timer, so polling restarts from tick
     * zero after every dispose and resubscribe.
     */
    private Observable<Long> longObservable;
    private HomeWatcher homeWatcher;

    /**
     * Remote-config strings filled by applyRemoteConfiguration. They stay null until a read
     * succeeds, and the two hour values are later parsed with Integer.parseInt when the reminder
     * alarms are scheduled.
     */
    private String noti_body;
    private String ntf_id_prot_hrs;
    private String ntf_sf_brws_hrs;
    /**
     * Registered in onCreate for supplicant-state and Wi‑Fi-state changes and unregistered in
     * onDestroy; its handling is outside this class.
     */
    BroadcastReceiver wifiReceiver = new WifiChangeReceiver();
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();


    private HomeViewModel homeViewModel;

    /**
     * Restarts FireWallService whenever a FIREWALL_RESTART broadcast arrives. onStartCommand and
     * the poller send that broadcast with setPackage so it goes only to this app. Any exception
     * from startService, such as a background-start refusal, is printed and dropped.
     */
    private final BroadcastReceiver firewall = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                context.startService(new Intent(context, FireWallService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared between showNotification, which rebuilds it, and titleReceiver, which changes its
     * text and color and reposts it. Both use notification id 2, so the update replaces the
     * foreground notification in place.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Maps one of the four status notification drawables to its accent color, and any other id,
     * including the 0 default from titleReceiver, to green. For example, passing the yellow
     * drawable id returns the risky_primary color.
     */
    public static int getColor(Context context, int imageId) {
        if (imageId == R.drawable.ic_launcher_red_notf) {
            return context.getResources().getColor(R.color.dangerous_primary);
        } else if (imageId == R.drawable.ic_launcher_yellow_notf) {
            return context.getResources().getColor(R.color.risky_primary);
        } else if (imageId == R.drawable.ic_launcher_green_notf) {
            return context.getResources().getColor(R.color.safe_primary_dark);
        } else if (imageId == R.drawable.ic_launcher_blue_notf) {
            return context.getResources().getColor(R.color.scan_blue);
        } else {
            return context.getResources().getColor(R.color.green);
        }
    }

    /**
     * Updates the text and color of the ongoing notification. Senders must use the action built in
     * onCreate from the class object plus "_UpdateTitle", and may pass an "icon" drawable id to
     * pick the color.
     */
    private final BroadcastReceiver titleReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String title = intent.getStringExtra("title");
                int imgId = intent.getIntExtra("icon", 0);
                // A missing or empty title leaves the notification untouched, even if an icon is
                // supplied.
                if (title != null && !title.isEmpty()) {
                    notificationBuilder.setContentText(title);
                    notificationBuilder.setColor(getColor(getApplicationContext(), imgId));
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                    // Reuses id 2 from startForeground, so the status notification is replaced
                    // rather than a second one being added.
                    notificationManager.notify(2, notificationBuilder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Receiver for Notification of safe browsing
     */
    private final BroadcastReceiver safeBrowsingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired by the SAFE_BROWSING_STATUS alarm. The reminder shows only while all three
            // flags are false: safe browsing is off, the reminder was not already shown, and the
            // user has not tapped it.
            if (!preferences.getBoolean("safe_browsing_status", false)) {
                if (!preferences.getBoolean("safe_browse_notify", false)) {
                    if (!preferences.getBoolean("safe_browse_clicked", false)) {
                        NotificationUtil.showSafeBrowsingNotification(context);
                    }

                }
            }
        }


    };

    /**
     * Receiver for Notification of Id Production
     */
    private final BroadcastReceiver IdProductionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired by the ID_PRODUCTION_STATUS alarm. It follows the same three-flag pattern as
            // the safe-browsing reminder, with an extra requirement that the offer wall is
            // unavailable.
            if (!preferences.getBoolean("FirstEmailCheck", false)) {
                if (!preferences.getBoolean("id_product_notify", false)) {
                    if (!preferences.getBoolean("id_product_clicked", false)) {
                        if (!PreferenceUtil.isOfferWallAvailable(RealTimeProtectionService.this)) {
                            NotificationUtil.showIdProductionNotification(context);
                        }
                    }
                }
            }
        }


    };


    /**
     * Receiver for Notification  Free User
     */
    private final BroadcastReceiver freeUserNotificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Refreshes the remote-config fields first so that noti_body holds the current text
            // before it is pushed.
            applyRemoteConfiguration();
            String action = intent.getAction();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String accessToken = preferences.getString("access_token", "");
            Log.d("Robin*****", "onreceive ");
            // Requires a non-empty access token and an unavailable offer wall; the action check
            // matches the only action this receiver is registered for.
            if (action.equals("NOTIFICATION_FOR_FREE_USER") && !accessToken.isEmpty() && !PreferenceUtil.isOfferWallAvailable(context)) {
                long now = System.currentTimeMillis();

                NotificationUtil.pushNotify(context, noti_body, 148);
                AntivirusPreferenceManager pref = AntivirusPreferenceManager.getPreferenceManager(context);
                // Records that the free-user push was sent, so other code reading this flag can
                // avoid sending it again.
                pref.setPushNotifySentForFreeUser(true);
            }

        }

    };

    /**
     * Copies three strings out of the two remote-config objects. On any failure the remaining
     * fields keep their previous values, which are null before the first success, because the
     * exception is only printed.
     */
    private void applyRemoteConfiguration() {
        JSONObject remoteConfig = Util.applyRemoteConfig();
        JSONObject genericRemoteConfig = Util.applyRemoteConfigParamsFromGeneric();
        try {
            noti_body = remoteConfig.getString("ntf_one_month_t");
            ntf_id_prot_hrs = genericRemoteConfig.getString("ntf_id_prot_hrs");
            ntf_sf_brws_hrs = genericRemoteConfig.getString("ntf_sf_brws_hrs");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {

            // Posts the foreground notification before the slower setup below, so the service
            // enters the foreground as early as possible.
            showNotification();

            // The Handler is bound to the main looper because onCreate runs on the main thread.
            handler = new Handler();
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            fireWallDao = Utils.getDatabase(getApplicationContext()).getFireWallDao();

            lockedAppDAO = com.alvinix.applock.utils.Util.getAppDatabase(getApplicationContext()).getLockedAppDAO();
            lockSettingRepo = new LockSettingRepo(getApplicationContext());
            // Emits immediately and then every 250 ms, about four ticks a second, but only once
            // appLockTask subscribes.
            longObservable = Observable.interval(0, 250, TimeUnit.MILLISECONDS);

            keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

            IntentFilter installFilter = new IntentFilter();
            installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            installFilter.addDataScheme("package");
            installFilter.setPriority(100);

            IntentFilter uninstallFilter = new IntentFilter();
            uninstallFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            uninstallFilter.addDataScheme("package");
            uninstallFilter.setPriority(100);


            packageInstallReceiver = new PackageInstallReceiver();
            registerReceiver(packageInstallReceiver, installFilter);
            packageUninstallReceiver = new PackageUninstallReceiver();
            registerReceiver(packageUninstallReceiver, uninstallFilter);


            IntentFilter intentFilter = new IntentFilter();
            // Class.toString gives "class " plus the full class name, so senders must build this
            // same string to reach titleReceiver.
            intentFilter.addAction(RealTimeProtectionService.class + "_UpdateTitle");

            // From Android 13 the receiver is registered as not exported, so only this app can
            // change the notification title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(titleReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(titleReceiver, intentFilter);
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(networkChangeReceiver, filter);

            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON); // for screen on
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF); // for screen off
            screenLockBroadcast = new ScreenLockBroadcast();
            registerReceiver(screenLockBroadcast, screenFilter);

            // Starts home-key watching with this service as the listener; onDestroy calls
            // stopWatch to end it.
            homeWatcher = new HomeWatcher(this);
            homeWatcher.setOnHomePressedListener(this);
            homeWatcher.startWatch();

            IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            registerReceiver(wifiReceiver, wifiFilter);

            // The four custom actions are the broadcasts sent by the firewall logic and by the two
            // reminder alarms scheduled below.
            registerReceiver(firewall, new IntentFilter("FIREWALL_RESTART"));
            registerReceiver(safeBrowsingReceiver, new IntentFilter("SAFE_BROWSING_STATUS"));
            registerReceiver(IdProductionReceiver, new IntentFilter("ID_PRODUCTION_STATUS"));
            registerReceiver(freeUserNotificationReceiver, new IntentFilter("NOTIFICATION_FOR_FREE_USER"));

        } catch (Exception e) {
            // An exception skips every registration after the failing step, which is why onDestroy
            // wraps its unregister calls in try blocks.
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Called again on each start, so the notification color follows the current
        // real-time-protection flag, and startForeground is called after any
        // startForegroundService request.
        showNotification();

        // Runs the preference, database and VPN work on a new thread so that none of it blocks the
        // main thread; exceptions are printed and the Completable itself never reports an error.
        Completable.create(emitter -> {
            try {

                // Schedules the safe-browsing reminder on every start, whichever branch follows.
                // If the hour value is null or not a number, parseInt throws, the catch below
                // swallows it, and the rest of this block is skipped.
                sendNotificationForSafeBrowsingStatus(RealTimeProtectionService.this);

                if (PreferenceUtil.lockisOfferWallAvailable(this)) {
                    String passwordPatter = preferences.getString("passwordPattern", "");
                    // lockStatus defaults to true, so app locking is on unless it was explicitly
                    // stored as false.
                    boolean isLockDisable = preferences.getBoolean("lockStatus", true);
                    // Stays true only if neither branch below starts the poller; it then decides
                    // whether an existing subscription is disposed.
                    boolean isAppLock = true;

                    if (isLockDisable && passwordPatter != null && !passwordPatter.isEmpty()) {
                        appLockTask(getApplicationContext());
                        isAppLock = false;
                    }
                    AntivirusPreferenceManager mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(RealTimeProtectionService.this);

                    // Reconnects the VPN using the stored country and protocol, deserialized from
                    // JSON with Gson, when the VPN reports DISCONNECTED and isVpnAutoDisable
                    // returns true.
                    if (VpnUtil.getStatus(getApplicationContext()).equalsIgnoreCase("DISCONNECTED") && mAntivirusPreferenceManager.isVpnAutoDisable()) {
                        Country country = new Gson().fromJson(mAntivirusPreferenceManager.getKeyVpnCountry(), new TypeToken<Country>() {
                        }.getType());
                        Protocol protocol = new Gson().fromJson(mAntivirusPreferenceManager.getKeyVpnProtocol(), new TypeToken<Protocol>() {
                        }.getType());
                        VpnUtil.connectVpn(getApplicationContext(), country, protocol);
                    }
                    // When isVpnAutoDisable is false and the firewall table holds at least one
                    // app, restarts the firewall and also starts polling, since the poller handles
                    // firewall prompts.
                    if (!mAntivirusPreferenceManager.isVpnAutoDisable()) {
                        if (fireWallDao.getAppCount() > 0) {
                            Intent firewallIntent = new Intent("FIREWALL_RESTART");
                            firewallIntent.setPackage(getPackageName());
                            sendBroadcast(firewallIntent);
                            appLockTask(getApplicationContext());
                            isAppLock = false;
                        }

                    }


                    // Stops an existing poll when this start enabled neither app locking nor the
                    // firewall path.
                    if (isAppLock && disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                } else {
                    // When lockisOfferWallAvailable is false, schedules the breach reminder, stops
                    // polling, and cancels any WorkManager work tagged WIFISCAN.
                    sendNotificationForFirstBreachCheck(RealTimeProtectionService.this);
                    if (disposable != null
                            && !disposable.isDisposed()) {
                        disposable.dispose();
                    }

                    WorkManager mWorkManager = WorkManager.getInstance(RealTimeProtectionService.this);
                    mWorkManager.cancelAllWorkByTag("WIFISCAN");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again, with a null intent, which is never read here.
        return START_STICKY;
    }

    /**
     * Builds the ongoing notification on the "newInstalledApp" channel, green when real-time
     * protection is active and orange otherwise. Tapping it opens EntranceActivity through an
     * immutable PendingIntent.
     */
    private void showNotification() {

        try {
            Intent notificationIntent = new Intent(this, EntranceActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            if (AntivirusPreferenceManager.getPreferenceManager(this).isRealTimeProtectionActive()) {
                notificationBuilder = new NotificationCompat.Builder(this, "newInstalledApp")
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(NotificationUtil.getNotificationTitle(this))
                        .setSmallIcon(R.drawable.white_icon)
                        .setColor(getResources().getColor(R.color.green))
                        .setShowWhen(false)
                        .setContentIntent(pendingIntent);
            } else {

                notificationBuilder = new NotificationCompat.Builder(this, "newInstalledApp")
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(NotificationUtil.getNotificationTitle(this))
                        .setSmallIcon(R.drawable.white_icon)
                        .setColor(getResources().getColor(R.color.orange))
                        .setShowWhen(false)
                        .setContentIntent(pendingIntent);

            }
            // Id 2 is shared with titleReceiver's notify call so that later updates replace this
            // notification.
            startForeground(2, notificationBuilder.build());


        } catch (ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
            // Only the Android 12 refusal to start a foreground service from the background is
            // caught here; any other exception propagates to the caller.
            foregroundServiceStartNotAllowedException.printStackTrace();
        }
    }

    /**
     * Sets a wake-up alarm that sends SAFE_BROWSING_STATUS after ntf_sf_brws_hrs hours, so a value
     * of "24" fires at this time tomorrow. The PendingIntent shares request code 100 with the
     * breach alarm, but the two intent actions differ, so they stay separate; rescheduling this
     * one replaces its earlier alarm.
     */
    private void sendNotificationForSafeBrowsingStatus(Context context) {
        applyRemoteConfiguration();

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent("SAFE_BROWSING_STATUS");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR adds whole hours to the current time; a negative value would give a time
        // in the past, and the alarm would then fire almost at once.
        calendar.add(Calendar.HOUR, Integer.parseInt(ntf_sf_brws_hrs));
        // Below KITKAT no alarm is set at all. From Android 14 a new install may lack the exact-alarm
        // permission, and the alarm is then set inexact, as setExact would throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Same scheduling as the safe-browsing alarm, but it sends ID_PRODUCTION_STATUS after
     * ntf_id_prot_hrs hours.
     */
    private void sendNotificationForFirstBreachCheck(Context context) {
        applyRemoteConfiguration();

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent("ID_PRODUCTION_STATUS");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, Integer.parseInt(ntf_id_prot_hrs));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }


    @Override
    public void onDestroy() {
        try {
            // Stops the poll first so no tick runs while the receivers are torn down.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so one failure here skips the unregister calls after it in this
                // block.
                if (packageInstallReceiver != null) {
                    unregisterReceiver(packageInstallReceiver);
                }

                if (titleReceiver != null) {
                    unregisterReceiver(titleReceiver);
                }
                unregisterReceiver(packageUninstallReceiver);
                unregisterReceiver(firewall);
                unregisterReceiver(networkChangeReceiver);
                unregisterReceiver(wifiReceiver);
                unregisterReceiver(safeBrowsingReceiver);
                unregisterReceiver(IdProductionReceiver);
                unregisterReceiver(freeUserNotificationReceiver);

            } catch (Exception e) {

                e.printStackTrace();
            }
            try {
                // Kept in its own try so the screen receiver is unregistered even when the block
                // above failed.
                unregisterReceiver(screenLockBroadcast);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null homeWatcher, left when onCreate failed early, lands in the outer catch, so
            // super.onDestroy is still called.
            homeWatcher.stopWatch();
        } catch (Exception e) {

            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * When the user swipes the app's task away, this schedules the service to be started again
     * about one second later.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            Intent restartIntent = new Intent(getApplicationContext(), getClass());
            PendingIntent restartPendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartIntent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME counts from boot and does not wake the device, so on a sleeping
            // device the restart waits until it wakes.
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartPendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * This is the main method for detecting the foreground app and checking if the screen is locked and taking necessary actions.
     *
     * @param context Context
     */
    private synchronized void appLockTask(Context context) {

        try {
            // Starts the 250 ms foreground-app poll unless one is already live. The method is
            // synchronized and the Disposable is stored in onSubscribe, so a second caller sees
            // the running subscription and returns without subscribing again.
            if (disposable == null || disposable.isDisposed()) {

                // This app's own package, which is never locked and never causes LockScreenService
                // to be stopped.
                String appPackage = context.getPackageName();
                Log.e("Lock", "Lock");
                longObservable.subscribeOn(Schedulers.newThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStartCommand and onDestroy can end the poll; disposing it
                        // stops the interval.
                        disposable = d;
                    }

                    // Handles each tick. It skips while the lock screen is up or the offer-wall
                    // check fails, detects a change of foreground package, and then decides
                    // whether to request a LOCK screen, a FIREWALL prompt, both, or to stop
                    // LockScreenService.
                    @Override
                    public synchronized void onNext(Long aLong) {
                        try {
                            if (!LockScreenService.screenLocked && PreferenceUtil.lockisOfferWallAvailable(context)) {

                                String packageName = "";
                                // Reads usage events first, on Android 5.1 and above, and falls
                                // back to the usage-stats query when that finds no foreground
                                // event.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    packageName = getForegroundApp(getApplicationContext());
                                }
                                if (packageName.isEmpty()) {
                                    packageName = printForegroundTask(context);
                                }

                                // Acts only when the foreground package differs from the last one
                                // recorded; ticks on the same app, or on the system "android"
                                // package, do nothing.
                                if (!packageName.equals("android") && !LockScreenService.mLastPackageName.equals(packageName)) {

                                    // When the previous app was left inside its grace period, its
                                    // timestamp is refreshed at the moment of leaving, so the
                                    // inactivity timer counts from when the user switched away.
                                    if (LockScreenService.mLastPackageNameTime) {
                                        LockScreenService.mLastPackageNameTime = false;
                                        lockedAppDAO.setTime(LockScreenService.mLastPackageName, System.currentTimeMillis());
                                    }

                                    // Switching to any other app dismisses the lock screen left
                                    // over from the previous app.
                                    if (!packageName.equals(getPackageName())) {
                                        Intent intent = new Intent(context, LockScreenService.class);
                                        context.stopService(intent);
                                        Log.e("onNext: ", "seicepage");


                                    }

                                    // Status 2 selects the mobile-data firewall table and 1 the
                                    // Wi‑Fi table, in both checks below.
                                    int status = FireWallService.getConnectivityStatus(context);
                                    String removeFirewallAppName = preferences.getString("firewallApp", "");
                                    // A package stored under firewallApp that is still in the
                                    // table for the current network clears both firewallApp and
                                    // firewallType and restarts the firewall service.
                                    if (!removeFirewallAppName.isEmpty() && (status == 2 && fireWallDao.getFirewallAppInfoMobile(removeFirewallAppName) != null
                                            || status == 1 && fireWallDao.getFirewallAppInfoWifi(removeFirewallAppName) != null)) {
                                        preferences.edit().putString("firewallApp", "").apply();
                                        preferences.edit().putInt("firewallType", 0).apply();
                                        Intent intent = new Intent("FIREWALL_RESTART");
                                        intent.setPackage(getPackageName());
                                        sendBroadcast(intent);

                                    }

                                    Intent appLockIntent = null;
                                    String passwordPatter = preferences.getString("passwordPattern", "");
                                    boolean isLockDisable = preferences.getBoolean("lockStatus", true);

                                    // Locking needs lockStatus true, a saved pattern, and a
                                    // foreground app other than this one; the app must also be in
                                    // the locked-apps table.
                                    if (isLockDisable && !passwordPatter.isEmpty() && !appPackage.equals(packageName)) {

                                        LockedApp lockedApp = lockedAppDAO.getApp(packageName);
                                        if (lockedApp != null) {

                                            if (lockSettingRepo.isInactiveEnabled()) {
                                                // Inactive times below 100 are seconds of grace. For
                                                // example, with 30 the limit is 30,000 ms: an app
                                                // last stamped 20 s ago gives a diff of 20,000,
                                                // which is below the limit, so it is not locked and
                                                // its stamp is refreshed instead.
                                                if (lockSettingRepo.getInactiveTime() < 100) {
                                                    long diff = System.currentTimeMillis() - lockedApp.timeStamp;

                                                    if (diff >= lockSettingRepo.getInactiveTime() * 1000) {

                                                        appLockIntent = new Intent(context, LockScreenService.class);
                                                        appLockIntent.putExtra("type", "LOCK");

                                                    } else {
                                                        // Marks this app for a leaving timestamp, so the
                                                        // grace period keeps running from when the user
                                                        // leaves it.
                                                        lockedAppDAO.setTime(packageName, System.currentTimeMillis());
                                                        LockScreenService.mLastPackageName = packageName;
                                                        LockScreenService.mLastPackageNameTime = true;
                                                    }

                                                } else {

                                                    // With values of 100 or more, the app locks unless
                                                    // LockScreenService.lockedApp already contains it.
                                                    if (!LockScreenService.lockedApp.contains(packageName)) {
                                                        appLockIntent = new Intent(context, LockScreenService.class);
                                                        appLockIntent.putExtra("type", "LOCK");
                                                    }

                                                }
                                            } else {
                                                // With the inactive setting off, a locked app is
                                                // locked on every entry.
                                                appLockIntent = new Intent(context, LockScreenService.class);
                                                appLockIntent.putExtra("type", "LOCK");
                                            }


                                        }
                                    }
                                    // firewallPopup defaults to true; a prompt is added only when
                                    // the app is in the table for the current network and
                                    // FireWallService is running.
                                    boolean firewallPopup = preferences.getBoolean("firewallPopup", true);
                                    if (firewallPopup && status == 2 && fireWallDao.getFirewallAppInfoMobile(packageName) != null) {

                                        if (com.caldador.utils.Utils.isServiceRunning(FireWallService.class, context)) {

                                            // A pending LOCK request keeps its type and only gains
                                            // the firewall extras, so one LockScreenService start
                                            // can handle both.
                                            if (appLockIntent == null) {
                                                appLockIntent = new Intent(context, LockScreenService.class);
                                                appLockIntent.putExtra("type", "FIREWALL");
                                            }
                                            appLockIntent.putExtra("hasFirewall", true);
                                            appLockIntent.putExtra("nwType", 2);

                                        }

                                    } else if (firewallPopup && status == 1 && fireWallDao.getFirewallAppInfoWifi(packageName) != null) {

                                        if (com.caldador.utils.Utils.isServiceRunning(FireWallService.class, context)) {
                                            if (appLockIntent == null) {
                                                appLockIntent = new Intent(context, LockScreenService.class);
                                                appLockIntent.putExtra("type", "FIREWALL");
                                            }
                                            appLockIntent.putExtra("hasFirewall", true);
                                            appLockIntent.putExtra("nwType", 1);
                                        }
                                    }

                                    // The package name goes into the intent so LockScreenService
                                    // knows which app the request is for.
                                    if (appLockIntent != null) {
                                        final Intent intent = appLockIntent;
                                        intent.putExtra("packageName", packageName);
                                        handler.post(() -> {
                                            try {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    // On Android 6 and above the lock screen starts only
                                                    // with overlay permission; without it the request is
                                                    // silently dropped.
                                                    if (Settings.canDrawOverlays(context)) {
                                                        ContextCompat.startForegroundService(context, intent);
                                                    }
                                                } else {
                                                    ContextCompat.startForegroundService(context, intent);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });

                                    } else if (!packageName.equals(appPackage)) {
                                        // With nothing to show for a non-own app, any running
                                        // LockScreenService is stopped.
                                        Intent intent = new Intent(context, LockScreenService.class);
                                        context.stopService(intent);
                                        Log.e("onNext: ", "seveicepagetow");
                                    }
                                    // Recorded after the decision, so the next tick only acts when
                                    // the foreground app changes again.
                                    LockScreenService.mLastPackageName = packageName;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Exceptions inside onNext are caught there, so the tick handling itself sends
                    // nothing to these callbacks.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Detects the foreground app from usage stats on Android 5.0 and above, or from the running tasks below that.
     *
     * @param context Context
     * @return the foreground app package name.
     */
    private String printForegroundTask(Context context) {
        // Returns the literal "NULL" when nothing is found or an exception occurs, so callers
        // never get an empty string from this method.
        String currentApp = "NULL";
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager usm = null;
                // On exactly API 21 the service is looked up by the "usagestats" name string
                // rather than the constant.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                } else {
                    usm = (UsageStatsManager) context.getSystemService("usagestats");
                }
                long time = System.currentTimeMillis();
                // Daily buckets covering the last 500,000 ms, about 8 minutes 20 seconds, up to
                // 100 ms ahead; queryUsageStats returns an empty list without usage-access
                // permission.
                List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 500, time + 100);
                if (appList != null && appList.size() > 0) {
                    // Keyed by last-used time, so lastKey gives the most recently used app;
                    // entries with equal times overwrite each other, and the later one in the list
                    // wins.
                    SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
                    for (UsageStats usageStats : appList) {
                        mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                    }
                    try {
                        if (!mySortedMap.isEmpty()) {
                            currentApp = Objects.requireNonNull(mySortedMap.get(mySortedMap
                                    .lastKey())).getPackageName();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Below Android 5.0 the top activity of the first running task names the
                // foreground app.
                currentApp = am.getRunningTasks(1).get(0).topActivity.getPackageName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentApp;

    }

    /**
     * We are using this method to detect the foreground app for devices with Android version 5.1 and above
     *
     * @param context Context
     * @return the foreground app package name.
     */
    @SuppressWarnings("ResourceType")
    public final String getForegroundApp(Context context) {
        // Returns an empty string when no matching event exists or the query fails, which is the
        // signal for the caller to fall back.
        String currentApp = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {

                UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                long time = System.currentTimeMillis();
                // Reads every usage event in the last 500 seconds in order, reusing one Event
                // object.
                UsageEvents usageEvents = usm.queryEvents(time - 1000 * 500, time);
                UsageEvents.Event event = new UsageEvents.Event();
                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(event);
                    // Overwrites on each type-1 event, so the package of the most recent such
                    // event in the window wins.
                    if (event.getEventType() == 1) {
                        currentApp = event.getPackageName();
                    }
                }
            } catch (Exception e) {

            }
        }
        return currentApp;


    }

    /**
     * HomeWatcher reports home-key presses here; both callbacks do nothing.
     */
    @Override
    public void onHomePressed() {

    }

    @Override
    public void onHomeLongPressed() {

    }

}
