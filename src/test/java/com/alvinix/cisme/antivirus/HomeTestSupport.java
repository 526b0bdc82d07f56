package com.alvinix.cisme.antivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.VirusScanService;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app started to its home screen, as a start after the first run does. */
public final class HomeTestSupport {

    /** The home screens this test started. */
    private static final List<ActivityController<NavigationDrawerActivity>> homes = new ArrayList<>();

    private HomeTestSupport() {
    }

    /**
     * The device as StartTest sets it up. Home's status ring (ProgressView) restarts its wave
     * animation each time it ends, so there is always a next frame and the main looper never goes
     * idle: frames come only as the test advances the clock (run).
     */
    public static void device() {
        StartTest.device();
        ShadowChoreographer.setPaused(true);
        // a fresh process's result-page signal: an earlier test's home screens observe the old one
        NavigationDrawerActivity.showRiskPage = new androidx.lifecycle.MutableLiveData<>();
        com.alvinix.cisme.antivirus.ui.fragment.HomeFragment.running = false;
        org.robolectric.util.ReflectionHelpers.setStaticField(com.alvinix.cisme.antivirus.scanner.Scanner.class, "mScanner", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.alvinix.cisme.antivirus.scanner.engine.LocalEngine.class, "instance", null);
    }

    /**
     * Ends a test that scanned: the app's preferences object is process-wide and keeps the test's
     * preference file, so the next test would read this scan's flags. Forgets it.
     */
    public static void forgetPreferences() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = AntivirusPreferenceManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Ends a test that scanned: its home screens are destroyed, as at the end of the process.
     * Left alive, they still observe the process-wide result-page signal and take it from the
     * next test's home.
     */
    public static void closeHomes() {
        for (ActivityController<NavigationDrawerActivity> home : homes) {
            home.pause().stop().destroy();
        }
        homes.clear();
    }

    /** The state the first run leaves: disclaimer and licence accepted. */
    public static AntivirusPreferenceManager firstRunDone() {
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setDisclaimerAccepted(true);
        prefs.setLicenseActivate(true);
        return prefs;
    }

    /** Starts the app from its launcher and opens the screen the splash starts: home. */
    public static NavigationDrawerActivity startToHome() throws InterruptedException {
        return startHome().get();
    }

    /** As startToHome; the controller moves home through what the system later does to it. */
    public static ActivityController<NavigationDrawerActivity> startHome() throws InterruptedException {
        firstRunDone();
        return start(StartTest.startFromLauncher());
    }

    private static ActivityController<NavigationDrawerActivity> start(Intent intent) {
        assertEquals(NavigationDrawerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NavigationDrawerActivity> home = Robolectric.buildActivity(NavigationDrawerActivity.class, intent).setup();
        homes.add(home);
        run(500);
        return home;
    }

    /** What the system does when home binds VirusScanService: hands over the service's binder. */
    public static void bindScanService() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, VirusScanService.class),
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
    }

    /** Lets the main thread run for the given time of the device's clock. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the content frame shows the given screen, or fails after 20 s. */
    public static <T extends Fragment> T waitFor(NavigationDrawerActivity home, Class<T> screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (screen.isInstance(shown)) {
                return screen.cast(shown);
            }
            Thread.sleep(20);
            run(100);
        }
        throw new AssertionError("never shown: " + screen.getSimpleName());
    }
}
