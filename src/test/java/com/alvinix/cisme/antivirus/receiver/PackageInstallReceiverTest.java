/*
 * Installs a package built from the RISK sample while RealTimeProtectionService runs, then sends
 * PACKAGE_ADDED for it. The test expects a RealTimeProtectionPopUpActivity start naming the
 * package and notification 123 with the state_at_risk text. After the pop-up's Ignore is clicked,
 * the package should be on the trusted list.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.ui.activity.RealTimeProtectionPopUpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerRule;

/** Real-time protection: a risky app just installed is scanned, reported and offered for removal. */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallReceiverTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void riskyNewAppShowsThePopUpAndTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(app);
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // Everything the install path may need is in place before the broadcast: a test
        // WorkManager, an accepted disclaimer and a running protection service.
        AntivirusPreferenceManager.getPreferenceManager(app).setDisclaimerAccepted(true);
        Robolectric.buildService(RealTimeProtectionService.class).create().startCommand(0, 1);

        ScanTestSupport.install(app, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        // The data URI uses the package: scheme that PACKAGE_ADDED intents carry, with the package
        // name as its scheme-specific part.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.risky")));
        Intent popUp = ScanTestSupport.nextStartedActivity(app);

        assertEquals(RealTimeProtectionPopUpActivity.class.getName(), popUp.getComponent().getClassName());
        assertEquals("com.example.risky", popUp.getStringExtra("package_name"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(123);
        assertEquals(app.getString(R.string.state_at_risk), shadowOf(notification).getContentText());

        // The captured intent is replayed to build the pop-up, so it sees the same package_name
        // extra.
        Robolectric.buildActivity(RealTimeProtectionPopUpActivity.class, popUp).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling after the click lets its posted work finish before the trusted list is read.
        dialog.findViewById(R.id.TextViewCustomIgnore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TrustedListContentHelper.getTrustedList(app).contains("com.example.risky"));
    }
}
