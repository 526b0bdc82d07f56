/*
 * Shared fixture for the app lock tests. reset nulls cached singletons, installs a fake keystore,
 * clears LockScreenService's static state, loads remote-config defaults, installs three fake apps
 * and returns the applied texts. Each test's setUp calls it first, because the other helpers go
 * through those caches. The other helpers read and write the pattern through KeystoreUtil, run
 * Room calls off the main thread, drive the main looper with optional polling, and draw patterns
 * with synthetic touches.
 */
package com.alvinix.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alvinix.applock.db.lockedapps.LockedAppDAO;
import com.alvinix.applock.service.LockScreenService;
import com.alvinix.applock.utils.Util;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.andrognito.patternlockview.PatternLockView;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.host.FakeAndroidKeyStore;

/** What the app lock tests share: fresh texts and database, installed apps, drawing a pattern. */
final class AppLockTests {
    /**
     * The package the tests lock, unlock and expect to be cleared.
     */
    static final String CAMERA = "com.example.camera";

    private AppLockTests() {
    }

    /**
     * The preference managers, the lock database and the view-model factory of AndroidViewModels
     * keep the first context they saw; each test has a new application.
     */
    static JSONObject reset() throws Exception {
        // Fields are looked up by name; if one is renamed, getDeclaredField throws and every setUp
        // that calls reset fails.
        for (Field field : new Field[]{PreferenceUtil.class.getDeclaredField("mInstance"), Util.class.getDeclaredField("appDatabase"),
                AntivirusPreferenceManager.class.getDeclaredField("mInstance"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // Installed before anything encrypts, such as setPattern.
        FakeAndroidKeyStore.install();
        // These statics outlive a single test in the same JVM, so a previous test's last package
        // or locked list would otherwise carry over.
        LockScreenService.mLastPackageName = "";
        LockScreenService.mLastPackageNameTime = false;
        LockScreenService.screenLocked = false;
        LockScreenService.lockedApp.clear();
        // Defaults are set before applyRemoteConfig reads them.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        install(CAMERA, "Camera", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        install("com.example.notes", "Notes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // Settings answers ACTION_SETTINGS rather than a launcher category; LockManagerTest
        // expects it to be locked from the start.
        install("com.android.settings", "Settings", Settings.ACTION_SETTINGS, Intent.CATEGORY_DEFAULT);
        return PreferenceUtil.applyRemoteConfig();
    }

    /** An installed app with one activity answering the action. */
    static void install(String packageName, String label, String action, String category) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context().getPackageManager()).installPackage(info);
        // Each app gets a blank 48x48 icon, so screens that load icons receive a drawable.
        shadowOf(context().getPackageManager()).setApplicationIcon(packageName, new BitmapDrawable(context().getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // One activity per package, named after the package with ".Main" appended.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    static void setPattern(String dots) {
        // commit writes synchronously, so a read straight afterwards sees the new value.
        prefs().edit().putString("passwordPattern", KeystoreUtil.encrypt(context(), dots)).commit();
    }

    static String pattern() {
        return KeystoreUtil.decrypt(context(), prefs().getString("passwordPattern", ""));
    }

    static void grantUsageAccessAndOverlay() {
        AppOpsManager appOps = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        // Usage access is granted for the app's own uid and package, and overlays are allowed
        // alongside it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ALLOWED);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
    }

    static LockedAppDAO dao() {
        return Util.getAppDatabase(context()).getLockedAppDAO();
    }

    /** Room refuses the main thread: the table is read and written from another one. */
    static <T> T db(Callable<T> work) {
        try {
            // get blocks until the work ends and wraps any exception it throws.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            // Any failure, including an ExecutionException from the work, becomes an
            // AssertionError that keeps the cause.
            throw new AssertionError(e);
        }
    }

    static boolean locked(String packageName) {
        // A missing row counts as not locked.
        return db(() -> dao().getApp(packageName)) != null;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Advances the main looper clock by 100 ms and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (background threads post back to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of 10 s; the condition is checked after each idle, and the 20 ms
        // sleep gives background threads time to post results.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lays the view out when nothing has, as a window would. */
    static void layout(View view, int width, int height) {
        // A width of zero means nothing has laid the view out; a view that is already laid out
        // keeps its size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
    }

    /** Draws the pattern by touch; dots are numbered 1-9 row by row. */
    static void draw(PatternLockView view, String dots) {
        layout(view, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            // Maps a digit to a cell: '5' becomes 4, so column 1 and row 1, and on 300x300 the
            // centre is x = 300*1.5/3 = 150, y = 150; '1' gives (50, 50).
            int dot = dots.charAt(i) - '1';
            float x = view.getWidth() * (dot % 3 + 0.5f) / 3, y = view.getHeight() * (dot / 3 + 0.5f) / 3;
            // DOWN on the first dot and MOVE for the rest; with a single dot, DOWN and UP land on
            // the same point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs work posted by the pattern listener, so the caller can then read the next started
        // activity.
        idle();
    }
}
