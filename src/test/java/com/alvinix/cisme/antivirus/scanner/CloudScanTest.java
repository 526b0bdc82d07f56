/*
 * Runs a quick scan through the scan service's AIDL binder with cloud scanning on and not limited
 * to Wi-Fi. Two packages are installed, and only one of them holds the risk sample. The stub
 * server rule records FLS lookups and detections. Once the listener's end latch trips, the test
 * checks the risky package's RISK level, exactly two lookups and at least one detection.
 */
package com.alvinix.cisme.antivirus.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.service.VirusScanService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubs.server.FlsLookup;
import stubs.server.ServerRule;

/** A scan with the cloud on: FLS v4 lookups of every app and the malware report for the risky one. */
@RunWith(RobolectricTestRunner.class)
public class CloudScanTest {

    /**
     * The rule runs the stub server around each test, and its stubs are read back through
     * server.get.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cloudScanLooksUpEveryAppAndReportsTheRiskyOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        ScanTestSupport.install(context, "com.example.clean", "an ordinary app");
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        AntivirusPreferenceManager preferences = AntivirusPreferenceManager.getPreferenceManager(context);
        // These four settings mark the first scan as done and turn cloud scanning on for every
        // network, not only Wi-Fi.
        preferences.setFirstScanNeeded(false);
        preferences.setScanSettingCloudScan(true);
        preferences.setScanSettingCloudScanWiFi(false);
        preferences.setScanSettingCloudScanAlways(true);

        // The service is created and bound in-process. asInterface over a local binder returns the
        // service's own implementation, so the calls below run directly with no IPC.
        IVirusScanService scanService = IVirusScanService.Stub.asInterface(
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        scanService.quickScan(listener);
        // onScanEnd counts the latch down. await returns false after 60 s, which fails the test
        // instead of letting it hang.
        assertTrue(listener.ended.await(60, TimeUnit.SECONDS));

        assertEquals(ScannableItemThreatLevel.RISK, listener.item("com.example.risky").getScannableItemThreatLevel());
        // Two lookups match the two installed packages.
        assertEquals(2, server.get(FlsLookup.class).lookups().size());
        assertFalse(server.get(FlsLookup.class).detections().isEmpty());
    }
}
