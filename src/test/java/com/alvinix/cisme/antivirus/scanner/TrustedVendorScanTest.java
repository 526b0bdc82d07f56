/*
 * Checks that the vendor list fetched during a cloud scan overrides an engine detection. The test
 * takes the SHA-1 of the risky package's first signing certificate and registers it with the
 * TrustedVendors stub. It turns cloud scanning on for every network and runs a quick scan. It then
 * expects the CLEAN level for that package and an empty scanresultapps list.
 */
package com.alvinix.cisme.antivirus.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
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

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import stubs.server.ServerRule;
import stubs.server.TrustedVendors;

/** A cloud scan fetches the trusted-vendor list; an app signed by a listed vendor counts as clean. */
@RunWith(RobolectricTestRunner.class)
public class TrustedVendorScanTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void appSignedByAListedVendorIsReportedClean() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        // GET_SIGNATURES returns the signatures recorded at install, and signatures[0] is the
        // single certificate that install attaches.
        byte[] cert = context.getPackageManager().getPackageInfo("com.example.risky", PackageManager.GET_SIGNATURES)
                .signatures[0].toByteArray();
        // A signum of 1 makes BigInteger read the digest as unsigned. %040X pads the result to 40
        // uppercase hex digits, which is 160 bits. Without that width, a digest that starts with a
        // zero byte, such as 00AB..., would print without its leading zeros.
        String sha1 = String.format("%040X", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(cert)));
        // The hash is registered before the scan starts, so the list the scan fetches already
        // contains it.
        server.get(TrustedVendors.class).add(sha1);
        AntivirusPreferenceManager preferences = AntivirusPreferenceManager.getPreferenceManager(context);
        preferences.setFirstScanNeeded(false);
        preferences.setScanSettingCloudScan(true);
        preferences.setScanSettingCloudScanWiFi(false);
        preferences.setScanSettingCloudScanAlways(true);

        IVirusScanService scanService = IVirusScanService.Stub.asInterface(
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        scanService.quickScan(listener);
        assertTrue(listener.ended.await(60, TimeUnit.SECONDS));

        // The engine alone finds this app risky; the vendor list overrides it.
        assertEquals(ScannableItemThreatLevel.CLEAN, listener.item("com.example.risky").getScannableItemThreatLevel());
        // An empty scanresultapps list means the package was not stored among the app results.
        assertTrue(new AntivirusScanResultDao(context).getScanResultItems("scanresultapps").isEmpty());
    }
}
