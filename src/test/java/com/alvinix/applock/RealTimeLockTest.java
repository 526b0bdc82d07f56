/*
 * Tests that RealTimeProtectionService reacts to a MOVE_TO_FOREGROUND usage event for a package in
 * the locked-app table. In one case it starts LockScreenService with type "LOCK". In the other,
 * where the app was left within the inactivity period, it lets the app in and refreshes its stored
 * timestamp. Each test inserts a LockedApp row, records the usage event, starts the protection
 * service and then reads the queue of started services. tearDown destroys the protection service
 * so that it does not carry into the next test.
 */
package com.alvinix.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.applock.service.LockScreenService;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Real-time protection sees a locked app come to the front and starts the lock overlay for it. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeLockTest {
    private final Application context = (Application) AppLockTests.context();
    private ServiceController<RealTimeProtectionService> protection;

    @Before
    public void setUp() throws Exception {
        AppLockTests.reset();
        AppLockTests.setPattern("1478");
        // Usage access and overlay permission are granted before any test starts the protection
        // service.
        AppLockTests.grantUsageAccessAndOverlay();
    }

    @After
    public void tearDown() {
        // protection is still null when a test fails before comesToFront runs.
        if (protection != null) {
            protection.destroy();
        }
    }

    private static void lock(String packageName, long timeStamp) {
        LockedApp app = new LockedApp();
        app.packageName = packageName;
        // timeStamp is the time the app was left. The first test passes 0, so no inactivity window
        // can cover it.
        app.timeStamp = timeStamp;
        AppLockTests.db(() -> {
            AppLockTests.dao().insert(app);
            return null;
        });
    }

    private void comesToFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The event is stamped with the current time, so it is the newest foreground event when
        // the service reads usage stats.
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The protection service is built only after the event is recorded, so it finds the event
        // on its first read.
        protection = Robolectric.buildService(RealTimeProtectionService.class).create().startCommand(0, 1);
    }

    private Intent nextLockStart() throws InterruptedException {
        // The one-element array lets the lambda hand the matching intent back to the caller.
        Intent[] started = new Intent[1];
        AppLockTests.idleUntil(() -> {
            Intent intent;
            // Each call pops one intent from the started-service queue, so non-lock starts met
            // along the way are consumed and skipped.
            while ((intent = shadowOf(context).getNextStartedService()) != null) {
                if (LockScreenService.class.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    @Test
    public void lockedAppInFrontStartsTheLockOverlay() throws Exception {
        lock(AppLockTests.CAMERA, 0);
        comesToFront(AppLockTests.CAMERA);
        Intent lock = nextLockStart();
        assertEquals("LOCK", lock.getStringExtra("type"));
        assertEquals(AppLockTests.CAMERA, lock.getStringExtra("packageName"));
    }

    @Test
    public void appLeftWithinTheInactivityPeriodOpensWithoutThePattern() throws Exception {
        // Inactive status is on with a stored time of 30, and the app was left 5 000 ms before
        // now. The test treats that gap as within the inactivity period.
        AppLockTests.prefs().edit().putBoolean("AppLockInactiveStatus", true).putInt("AppLockInactiveStatusTime", 30).commit();
        long left = System.currentTimeMillis() - 5_000;
        lock(AppLockTests.CAMERA, left);
        comesToFront(AppLockTests.CAMERA);
        // The row's timeStamp moving past left is the sign that the service has handled the event
        // and let the app in.
        AppLockTests.idleUntil(() -> AppLockTests.db(() -> AppLockTests.dao().getApp(AppLockTests.CAMERA)).timeStamp > left);
        assertEquals(AppLockTests.CAMERA, LockScreenService.mLastPackageName);
        Intent intent;
        // This drains every started service that is still queued and fails if any of them is a
        // "LOCK" start of LockScreenService.
        while ((intent = shadowOf(context).getNextStartedService()) != null) {
            assertFalse(LockScreenService.class.getName().equals(intent.getComponent().getClassName()) && "LOCK".equals(intent.getStringExtra("type")));
        }
    }
}
