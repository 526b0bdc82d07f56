/*
 * Covers storage protection. With external storage mounted and the SD real-time flag on, the test
 * starts the controller service and waits for its static observer list to fill. It then writes a
 * risky .apk under Download and gives the first observer a close-after-write event for it. The
 * pop-up that starts is set up, and its dialog must show the file name. Clicking the uninstall
 * view must then delete the file.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.widget.TextView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.scanner.RecursiveFileObserver;
import com.alvinix.cisme.antivirus.ui.activity.RealTimeProtectionPopUpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import stubs.server.ServerRule;

/** Storage protection: a risky .apk written to storage is scanned and offered for removal. */
@RunWith(RobolectricTestRunner.class)
public class SDCardControllerServiceTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void riskyApkWrittenToStorageIsOfferedForRemoval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(app);
        // The storage state and the preference are both set before the service starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AntivirusPreferenceManager.getPreferenceManager(app).setRealTimeProtectionSDActive(true);
        Robolectric.buildService(SDCardControllerService.class).create().startCommand(0, 1);
        // The static list is read once by reflection, and the loop relies on the service adding to
        // this same object. The wait is 200 rounds of 50 ms, about 10 s.
        List<RecursiveFileObserver> observers = ReflectionHelpers.getStaticField(SDCardControllerService.class, "mFileObserver");
        for (int i = 0; i < 200 && observers.isEmpty(); i++) {
            Thread.sleep(50);
        }

        // The file is created only after an observer exists, inside the external storage
        // directory's Download folder.
        File apk = ScanTestSupport.file(new File(Environment.getExternalStorageDirectory(), "Download"), "game.apk", ScanTestSupport.RISK_SAMPLE);
        // The kernel's close-after-write event, as the observer of the storage tree gets it.
        observers.get(0).onEvent(FileObserver.CLOSE_WRITE, apk.getAbsolutePath());
        // The scan runs off the test thread, so the helper idles the looper and polls for up to
        // 200 × 50 ms for the pop-up.
        Intent popUp = ScanTestSupport.nextStartedActivity(app);

        assertEquals(RealTimeProtectionPopUpActivity.class.getName(), popUp.getComponent().getClassName());
        Robolectric.buildActivity(RealTimeProtectionPopUpActivity.class, popUp).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name shown is the bare file name, without its directory.
        assertEquals("game.apk", ((TextView) dialog.findViewById(R.id.TextViewCustomAppName)).getText().toString());
        dialog.findViewById(R.id.TextViewCustomUninstall).performClick();
        // The click's work may be posted to the main looper, so idling it lets the delete finish
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
    }
}
