/*
 * Installs one package whose APK holds the risk sample and runs a quick scan through the bound
 * service. Once the scan ends, the test searches the telemetry stub's logs for an entry whose fha
 * field equals that package file's SHA-1. It then pins three fields of that entry to fixed values.
 * The scan settings are left as the start steps set them.
 */
package com.alvinix.cisme.antivirus.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.service.VirusScanService;
import com.alvinix.cisme.antivirus.util.VirusFileUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubs.server.ServerRule;
import stubs.server.Telemetry;

/** A scan that finds a risky app sends its detection log to the telemetry collector. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTelemetryTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void riskyDetectionIsLogged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);

        IVirusScanService scanService = IVirusScanService.Stub.asInterface(
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        scanService.quickScan(listener);
        // The timeout here is 20 s, compared with 60 s in the cloud-enabled scans.
        assertTrue(listener.ended.await(20, TimeUnit.SECONDS));

        // The hash comes from the app's own helper, so the comparison uses whatever hex format
        // that helper produces.
        String sha1 = VirusFileUtil.getFileSha1(context, "com.example.risky");
        JsonObject log = null;
        // The log may arrive after the scan ends, so the stub's logs are rescanned every 100 ms
        // for up to 100 rounds, about 10 s. The inner loop keeps the last matching entry.
        for (int i = 0; i < 100 && log == null; i++) {
            for (JsonObject l : server.get(Telemetry.class).logs()) {
                // A log without an fha field makes get return null, and this line then throws.
                if (sha1.equals(l.get("fha").getAsString())) {
                    log = l;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(log);
        // These are fixed expected values for ve, prd and cat, so any change in how the detection
        // log is built shows up here.
        assertEquals(2, log.get("ve").getAsInt());
        assertEquals(7, log.get("prd").getAsInt());
        assertEquals(21, log.get("cat").getAsInt());
    }
}
