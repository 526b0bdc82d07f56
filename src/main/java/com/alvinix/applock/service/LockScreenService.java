/*
 * Runs a foreground service that draws one of two system overlay windows: a full-screen pattern
 * lock over an app, or a small firewall prompt that asks whether an app may use the network. The
 * "type" extra of each start intent picks the overlay and its window parameters. The pattern view
 * reports to onComplete, which compares the drawn digits with the saved pattern after decrypting
 * it with KeystoreUtil, and the firewall view reports its buttons to clickEvent. After a correct
 * pattern with "hasFirewall" set, the service starts itself again with type FIREWALL, so the
 * prompt follows the unlock. The exit paths remove both overlays, stop the home watcher, leave the
 * foreground and stop the service.
 */
package com.alvinix.applock.service;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.alvinix.applock.R;
import com.alvinix.applock.password.reset.ForgotPasswordActivity;
import com.alvinix.applock.settings.LockSettingRepo;
import com.alvinix.firewall.databinding.DialogFwEnableBinding;
import com.alvinix.firewall.popup.PopupModel;
import com.alvinix.firewall.popup.PopupRemoteModel;
import com.alvinix.firewall.utils.Utils;
import com.caldador.utils.CircleView;
import com.caldador.utils.ClickListener;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Service is used to show lock and firewall
 * overlay Screen
 * <p>
 * Parameter type used to check lock or firewall
 * <p>
 * For lock Screen:
 * ArrayList<String> lockedApp ---> to store locked app list
 * mLastPackageNameTime & mLastPackageName ---> It is used to store
 * last unlocked app still in app package is equal to last
 * unlocked app
 * <p>
 * For type Lock==> set a lock screen layout
 * <p>
 * For type Firewall ==> set firewall overlay layout and allow,
 * cancel or enable the VPN service on click of button
 */
@SuppressLint("CheckResult")
public class LockScreenService extends Service implements OnHomePressedListener,
        View.OnKeyListener, PatternLockViewListener, ClickListener<PopupModel> {

    private WindowManager wm;
    /**
     * view is the lock overlay and fwView the firewall prompt; both are inflated once in onCreate
     * and reused on every start, and getParent() tells whether each one is attached.
     */
    private View view, fwView;
    /**
     * Rebuilt by initParam on every start, so it always matches the type of the latest intent.
     */
    private WindowManager.LayoutParams parameters;
    private PatternLockView lockView;
    /**
     * The app guarded in the current start; after an unlock it is copied to mLastPackageName and
     * passed to the firewall restart.
     */
    private String packageName = "";
    /**
     * Network kind from the start intent: 2 selects the mobile texts, icon and DAO column, 1
     * selects the Wi-Fi column, and 0 (the default) changes no column.
     */
    private int nwType = 0;
    private final HomeWatcher mHomeWatcher = new HomeWatcher(this);
    /**
     * These statics outlive the service instance; only onComplete sets them, and it sets
     * mLastPackageNameTime only to true.
     */
    public static String mLastPackageName = "";
    public static boolean screenLocked = false;
    public static boolean mLastPackageNameTime;
    /**
     * When true, a correct pattern chains to the firewall prompt and the service keeps running
     * instead of stopping.
     */
    private boolean hasFirewall = false;
    private LockSettingRepo lockSettingRepo;
    /**
     * onComplete adds the unlocked package when inactive locking is on with a time above 100;
     * otherwise it clears the whole list.
     */
    public static ArrayList<String> lockedApp = new ArrayList<>();
    /**
     * Both branches of showNotification use the same id, so repeated starts replace one
     * notification.
     */
    public static final int NOTIFICATION_ID = 1112;
    private DialogFwEnableBinding fwEnableBinding;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // startForeground is called first, before any view work that might fail.
            showNotification();
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            lockSettingRepo = new LockSettingRepo(getApplicationContext());
            // The firewall binding gets this service as its ClickListener, so its buttons arrive
            // in clickEvent.
            fwEnableBinding = DialogFwEnableBinding.inflate(LayoutInflater.from(this));
            fwView = fwEnableBinding.getRoot();
            fwView.setContentDescription(getPackageName() + ":LockOverlay");

            fwEnableBinding.setListener(this);
            view = LayoutInflater.from(this).inflate(R.layout.lock_service_layout, null, false);
            // The forgot-password label comes from remote config and is wrapped in <u> to show it
            // underlined; if the key is missing, the layout's own text stays.
            JSONObject jsonRemote = PreferenceUtil.applyRemoteConfig();
            try {
                ((TextView) view.findViewById(R.id.btn_a_create_password)).setText(Html.fromHtml("<u>" + jsonRemote.getString("forgot_pwd_lbl") + "</u>"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.setContentDescription(getPackageName() + ":LockOverlay");

            view.findViewById(R.id.btn_a_create_password).setOnClickListener(v -> goChangePasswordPage());
            lockView = view.findViewById(R.id.pattern_lock_view);
            lockView.addPatternLockListener(this);

            lockView.setWrongStateColor(getResources().getColor(R.color.colorRed));

            mHomeWatcher.setOnHomePressedListener(this);
            // The watcher starts here and is stopped by every teardown path; this service's home
            // callbacks are all empty.
            mHomeWatcher.startWatch();

            // ACTION_OUTSIDE only arrives because the firewall parameters set
            // FLAG_WATCH_OUTSIDE_TOUCH, so a tap outside the small prompt dismisses it with
            // neither allow nor cancel; returning false leaves the event unconsumed.
            fwView.setOnTouchListener((v, event) -> {
                try {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        stopService();
                        Log.e("onCreate: ", "fisrdt");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initParam(String type) {
        int layoutParamsType;
        // TYPE_APPLICATION_OVERLAY is the overlay type for apps from Android O on; older releases
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParamsType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParamsType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The lock window fills the screen and has no FLAG_NOT_FOCUSABLE, so it takes key focus
        // and onKey can catch BACK; the firewall window wraps its content, and
        // FLAG_NOT_TOUCH_MODAL lets outside touches reach the windows behind it.
        if (type.equals("LOCK")) {
            parameters = new WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT,
                    layoutParamsType, WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            parameters = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                    layoutParamsType, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSPARENT);
        }
        // Both overlays are centred with no offset and force portrait while shown.
        parameters.gravity = Gravity.CENTER;
        parameters.x = 0;
        parameters.y = 0;
        parameters.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * START_STICKY lets the system restart the service with a null intent; startWork then throws
     * on it and the catch here stops the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start triggered by startForegroundService must call startForeground again; the
            // call in onCreate covers only the first start.
            showNotification();
            startWork(intent);
        } catch (Exception e) {
            e.printStackTrace();
            stopService();
            Log.e("onCreate: ", "second");
        }
        return START_STICKY;
    }

    private void startWork(Intent intent) {
        try {
            // type is expected to be "LOCK" or "FIREWALL"; a null type throws in initParam and is
            // passed on by the catch below, and any other string adds no view.
            String type = intent.getStringExtra("type");
            // Re-read on every start; the FIREWALL restart from onComplete passes false, so the
            // prompt does not chain again.
            hasFirewall = intent.getBooleanExtra("hasFirewall", false);

            initParam(type);
            nwType = intent.getIntExtra("nwType", 0);
            if (type.equals("LOCK")) {
                // The parent check stops a repeated start from adding an attached view a second
                // time, which WindowManager would reject with an exception; a second start only
                // refreshes the icon.
                if (view.getParent() == null) {
                    wm.addView(view, parameters);
                    // Focus on the overlay sends key events, BACK included, to onKey.
                    view.setOnKeyListener(this);
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.setActivated(true);
                    view.requestFocus();
                }
                PackageManager packageManager = getPackageManager();

                try {
                    packageName = intent.getStringExtra("packageName");
                    Drawable appIcon = packageManager.getApplicationIcon(packageName);
                    CircleView circleView = view.findViewById(R.id.circleView);
                    circleView.setEnableColorFilter(false);
                    circleView.setCenterIcon(appIcon);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("FIREWALL")) {
                if (fwView.getParent() == null) {
                    wm.addView(fwView, parameters);
                    fwView.setOnKeyListener(this);
                    fwView.setFocusable(true);
                    fwView.setFocusableInTouchMode(true);
                    fwView.setActivated(true);
                    fwView.requestFocus();
                }
                // Prompt texts come from remote config; the title is a fixed string.
                PopupRemoteModel model = new Gson().fromJson(PreferenceUtil.getRemoteConfig(),
                        new TypeToken<PopupRemoteModel>() {
                        }.getType());
                PopupModel model1 = new PopupModel();
                model1.title = "Comodo Mobile Security";
                model1.status = model.disabled;
                model1.line1 = model.msg1;
                model1.sessionText = model.sessionText;

                model1.ok = model.allow;
                model1.cancel = model.cancel;

                PackageManager packageManager = getPackageManager();
                try {
                    packageName = intent.getStringExtra("packageName");
                    model1.packageName = packageName;

                    model1.appIcon = packageManager.getApplicationIcon(packageName);
                    model1.name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                    // Example: nwType 2 shows the mobile text and cellular icon, while 0 or 1
                    // shows the Wi-Fi text and icon.
                    if (nwType == 2) {
                        model1.line2 = model.msg2Mbl;
                        model1.networkIcon = com.alvinix.firewall.R.drawable.ic_cellular;
                    } else {
                        model1.line2 = model.msg2;
                        model1.networkIcon = com.alvinix.firewall.R.drawable.ic_wifi_connection;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fwEnableBinding.setModel(model1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing lets onStartCommand stop the service when the start cannot be handled.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every key is consumed, because both branches return true; BACK also sends the user home
        // and tears down the service, so it cannot simply reveal the locked app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                goHomePage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    /**
     * Empty: a home press does nothing in this service.
     */
    @Override
    public void onHomePressed() {

    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    public void onCleared() {

    }

    /**
     * Each view is removed only while attached, whatever the type, so repeated calls do not try to
     * remove a detached view.
     */
    private void removeView() {
        try {
            if (view.getParent() != null) {
                wm.removeView(view);
            }
            if (fwView.getParent() != null) {
                wm.removeView(fwView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The home screen is launched before the overlay is removed, so the guarded app is never left
     * uncovered in front.
     */
    void goHomePage() {
        try {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                }
            }, 100);

            removeView();
            mHomeWatcher.stopWatch();
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the reset screen in a new task, which starting an activity from a service needs, and
     * then tears down the service the same way goHomePage does.
     */
    void goChangePasswordPage() {
        try {
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                }
            }, 100);

            removeView();
            mHomeWatcher.stopWatch();
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStarted() {
        // Each new drawing resets the view from the red WRONG state left by a failed attempt.
        lockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        try {
            StringBuilder builder = new StringBuilder();
            for (PatternLockView.Dot dot : pattern) {
                // This relies on a 3x3 grid, where each dot becomes one digit from 1 to 9: row 0
                // col 0 gives 1, and row 1 col 2 gives 1*3+3 = 6. An L shape down the left column
                // and then one step right gives "1478".
                int pos = dot.getRow() * 3 + (dot.getColumn() + 1);
                builder.append(pos);
            }

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The saved pattern is stored encrypted under "passwordPattern" in the default
            // preferences; for a string of digits, equalsIgnoreCase behaves like equals.
            String savedPassword = KeystoreUtil.decrypt(getApplicationContext(), sharedPref.getString("passwordPattern", ""));

            if (savedPassword.equalsIgnoreCase(builder.toString())) {

                if (hasFirewall) {
                    Intent intent = new Intent(this, LockScreenService.class);
                    intent.putExtra("type", "FIREWALL");
                    intent.putExtra("hasFirewall", false);
                    intent.putExtra("packageName", packageName);
                    intent.putExtra("nwType", nwType);

                    // startForegroundService only queues the start; onStartCommand runs later on
                    // the main thread, so the firewall view is added after this method returns and
                    // the removeView below does not remove it.
                    ContextCompat.startForegroundService(getApplicationContext(), intent);
                }

                lockView.clearPattern();
                removeView();
                mLastPackageName = packageName;
                mLastPackageNameTime = true;
                // Keeping the package in lockedApp only when inactive locking is on with a time
                // above 100 lets that app stay unlocked for a while; otherwise the list is
                // emptied.
                if (lockSettingRepo.isInactiveEnabled() && lockSettingRepo.getInactiveTime() > 100) {
                    lockedApp.add(packageName);
                } else {
                    lockedApp.clear();
                }
                // With a firewall prompt pending, the service stays up to show it.
                if (!hasFirewall) {
                    stopService();
                    Log.e("onCreate: ", "thhree");
                }
            } else lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
        } catch (Exception e) {
            // A failure, such as the saved pattern failing to decrypt, is shown as a wrong
            // pattern.
            e.printStackTrace();
            lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
        }
    }

    @Override
    public void clickEvent(PopupModel model, String btn) {
        try {
            // The button names are "allow", "settings" and "cancel"; any other string is ignored.
            switch (btn) {
                case "allow": {
                    // The allow work runs on a new thread because it may write to the firewall
                    // database.
                    Completable.create(emitter -> {
                        try {
                            // A session allowance only records the app and network type in
                            // preferences; otherwise status 0 is written to the mobile or Wi-Fi
                            // column for the package, and nwType 0 writes nothing.
                            if (model.sessionStatus) {
                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                sharedPref.edit().putString("firewallApp", packageName).apply();
                                sharedPref.edit().putInt("firewallType", nwType).apply();
                            } else {
                                if (nwType == 2) {
                                    Utils.getDatabase(this).getFireWallDao().updateMobileStatus(0, model.packageName);
                                } else if (nwType == 1) {
                                    Utils.getDatabase(this).getFireWallDao().updateWifiStatus(0, model.packageName);
                                }
                            }

                            Intent intent = new Intent("FIREWALL_RESTART");
                            // setPackage limits the broadcast to receivers in this app.
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            stopService();
                            Log.e("onCreate: ", "fourr");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).subscribeOn(Schedulers.newThread()).subscribe();
                    return;
                }
                case "settings": {
                    // Settings.ACTION_VPN_SETTINGS exists from Android N on; older releases use
                    // the raw action string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent = new Intent(Settings.ACTION_VPN_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent("android.net.vpn.SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    stopService();
                    Log.e("onCreate: ", "sixx");
                    return;
                }
                case "cancel": {
                    stopService();
                    Log.e("onCreate: ", "five");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared teardown: the watcher stops, both overlays are removed, and then the foreground state
     * and the service end.
     */
    private void stopService() {
        try {
            mHomeWatcher.stopWatch();
            removeView();
            stopForeground(true);
            stopSelf();
            Log.e("stopService: ", "lockstop");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Running the teardown here also removes the overlays when the system destroys the
        // service.
        stopService();
        Log.e("onCreate: ", "severn");
    }

    private void showNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The notification is built with the same channel id that is created just below,
                // before startForeground; from Android 12 on, PendingIntent needs FLAG_IMMUTABLE
                // or FLAG_MUTABLE.
                Notification notification = new Notification.Builder(this, getPackageName() + "/comodoAppLock")
                        .setSmallIcon(com.caldador.R.drawable.white_icon)
                        .setColor(ContextCompat.getColor(this, com.caldador.R.color.colorAccent))
                        .setContentTitle("Lock Screen Service")
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                        .build();
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                // Creating a channel that already exists keeps its importance, so repeated calls
                // are harmless; low importance and a null sound keep the notification silent.
                NotificationChannel notificationChannel = new NotificationChannel(getPackageName() + "/comodoAppLock", "ComodoLock", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("Lock Screen Service");
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
                startForeground(NOTIFICATION_ID, notification);
            } else {
                // Before Android O, NotificationCompat ignores the channel id and uses the
                // priority and sound settings instead.
                startForeground(NOTIFICATION_ID,
                        new NotificationCompat.Builder(this, getPackageName() + "/comodoAppLock")
                                .setSmallIcon(com.caldador.R.drawable.white_icon)
                                .setColor(ContextCompat.getColor(this, com.caldador.R.color.colorAccent))
                                .setContentTitle("Lock Screen Service")
                                .setSound(null)
                                .setPriority(NotificationCompat.PRIORITY_LOW)
                                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
