/*
 * Runs a real quick scan over one risky app and sets the two preference flags the home screen
 * would. It then refreshes the system status and creates the protection service, so the
 * notification with id 2 shows that status. Uninstalling the app through a PACKAGE_REMOVED
 * broadcast and idling the main looper must turn both the status and the notification text back to
 * safe. The status is read only through SystemStatusHelper's static methods, never through an
 * object the test holds.
 */
package com.alvinix.cisme.antivirus.systemstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.service.VirusScanService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubs.server.ServerRule;

/** The system status follows the stored scan results and shows in the protection notification. */
@RunWith(RobolectricTestRunner.class)
public class SystemStatusTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void riskyAppMakesTheStatusDangerUntilItIsUninstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanTestSupport.newProcess(app);
        ScanTestSupport.startApp(app);
        ScanTestSupport.install(app, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        // The binder is used once and not kept; only the listener is needed to know when the scan
        // has ended.
        IVirusScanService.Stub.asInterface(Robolectric.buildService(VirusScanService.class).create().get()
                .onBind(new Intent())).quickScan(listener);
        assertTrue(listener.ended.await(20, TimeUnit.SECONDS));
        // what the home screen records at the end of the first scan, then its status refresh
        AntivirusPreferenceManager.getPreferenceManager(app).setFirstScanNeeded(false);
        AntivirusPreferenceManager.getPreferenceManager(app).setQuickScanNeeded(false);
        // The status is computed before the protection service is created, so the notification
        // posted during its creation can already show danger.
        SystemStatusHelper.setSystemStatus();
        Robolectric.buildService(RealTimeProtectionService.class).create();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(SystemStatus.DANGER, SystemStatusHelper.getSystemStatus());
        // The same notification id, 2, is read before and after the uninstall. Its text is
        // compared with the string resources, not with literals.
        assertEquals(app.getString(R.string.state_at_risk), text(shadowOf(manager).getNotification(2)));

        // The package: URI names the removed app. The broadcast is delivered when the main looper
        // is idled on the next line.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.risky")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SystemStatus.SAFE, SystemStatusHelper.getSystemStatus());
        assertEquals(app.getString(R.string.state_safe), text(shadowOf(manager).getNotification(2)));
    }

    private static String text(Notification notification) {
        // String.valueOf turns missing text into "null", so a notification without text fails the
        // equality check instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
