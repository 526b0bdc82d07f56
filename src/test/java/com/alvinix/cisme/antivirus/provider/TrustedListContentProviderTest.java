/*
 * Checks the trusted-list round trip. Inserting an app through TrustedListContentHelper lists it
 * and sends a report to the stub mail service. A quick scan then neither rates that app RISK nor
 * stores it as an unsafe result, and deleting the entry empties the list.
 */
package com.alvinix.cisme.antivirus.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.IVirusScanService;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.service.VirusScanService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.server.Mail;
import stubs.server.ServerRule;

/** The safe list: apps added (reported as a false positive) and removed through the provider, and skipped by the scanner. */
@RunWith(RobolectricTestRunner.class)
public class TrustedListContentProviderTest {

    /**
     * Starts the stub servers for each test; server.get returns the one whose recorded traffic is
     * asserted.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void trustedAppIsListedSkippedByTheScanAndRemovable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanTestSupport.startApp(context);
        // Installing with RISK_SAMPLE gives the package content the scanner would flag, so a
        // non-RISK level later can only come from the trusted entry.
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        ScannableItemInfo app = new ScannableItemInfo();
        app.setPkgName("com.example.risky");
        app.setAppName("Risky");

        TrustedListContentHelper.insertTrustedApp(context, app);
        assertEquals(Collections.singletonList("com.example.risky"), TrustedListContentHelper.getTrustedList(context));
        // the false-positive report (on by default) reaches the mail service
        Mail mail = server.get(Mail.class);
        // The report arrives off the test thread, so the outbox is polled every 50 ms for at most
        // 100 rounds, about five seconds, before the first mail is read.
        for (int i = 0; i < 100 && mail.outbox().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(mail.outbox().get(0).contains("com.example.risky"));

        // The service is created and bound in the same process. asInterface on a local binder
        // returns the service's own implementation, so quickScan runs without IPC.
        IVirusScanService scanService = IVirusScanService.Stub.asInterface(
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
        ScanTestSupport.Listener listener = new ScanTestSupport.Listener();
        scanService.quickScan(listener);
        // Waits up to 20 seconds on the listener's ended latch so the asserts never see a
        // half-finished scan.
        assertTrue(listener.ended.await(20, TimeUnit.SECONDS));
        assertNotEquals(ScannableItemThreatLevel.RISK, listener.item("com.example.risky").getScannableItemThreatLevel());
        // An empty unsafe-app table shows the trusted app was not stored as a threat either.
        assertTrue(new AntivirusScanResultDao(context).getScanResultItems("scanresultapps").isEmpty());

        TrustedListContentHelper.deleteTrustedApp(context, app);
        assertTrue(TrustedListContentHelper.getTrustedList(context).isEmpty());
    }
}
