/*
 * Follows an .apk handed to the installer activity through each step. The activity should start
 * the scanning intent service, which the test then runs by hand. The service should start the
 * pop-up with the install action. The test sets up that pop-up, clicks the ignore view in its
 * dialog and checks the resulting install intent. That intent must carry a content URI with read
 * permission whose stream gives the same bytes as the file.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.PkgInstallerActvity;
import com.alvinix.cisme.antivirus.ui.activity.RealTimeProtectionPopUpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import stubs.server.ServerRule;

/** An .apk opened with the app as installer: scanned first, installed only when the user says so. */
@RunWith(RobolectricTestRunner.class)
public class PkgInstallerIntentServiceTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void riskyApkHandedToTheInstallerIsInstalledOnlyOnRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(app);
        // The test WorkManager is initialized so that any getInstance call on this path finds an
        // instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // The file holds the risk sample string rather than a real package.
        File apk = ScanTestSupport.file(app.getCacheDir(), "game.apk", ScanTestSupport.RISK_SAMPLE);
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");

        // Only create() is run, and the test expects that alone to start the service.
        Robolectric.buildActivity(PkgInstallerActvity.class, open).create();
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(PkgInstallerIntentService.class.getName(), scan.getComponent().getClassName());
        // Robolectric records started services without running them. So the captured intent is fed
        // to a service built here, and its start command is driven by hand.
        Robolectric.buildIntentService(PkgInstallerIntentService.class, scan).create().startCommand(0, 1);
        // The pop-up is started from the scan's threads, so the helper polls while it idles the
        // main looper.
        Intent popUp = ScanTestSupport.nextStartedActivity(app);

        assertEquals(RealTimeProtectionPopUpActivity.class.getName(), popUp.getComponent().getClassName());
        assertEquals(RealTimeProtectionPopUpActivity.ACTION_INSTALL, popUp.getStringExtra("action"));
        // setup() takes the activity through create, start and resume, so its dialog is showing
        // and can be found as the latest dialog.
        Robolectric.buildActivity(RealTimeProtectionPopUpActivity.class, popUp).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.TextViewCustomIgnore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The installer gets a content URI it may read, not the file's path.
        assertEquals("content", install.getData().getScheme());
        // This is a bit test on the flags: without the read grant the installer could not open the
        // content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver checks, byte for byte, that the URI resolves to the
        // written file.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
    }
}
