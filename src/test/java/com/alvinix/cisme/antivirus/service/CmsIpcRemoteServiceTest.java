/*
 * Exercises the cross-app scan entry. The test resets per-process singletons, installs a risky
 * package and registers the scan service's binder as the answer to bindService. It then binds the
 * IPC service and calls scan. It waits for the ScanStatus broadcast and checks the Finished
 * status, the numeric status for the returned scan id, and a single log entry that has a summary.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alvinix.cisme.antivirus.service.signaturelevel.CmsIpcRemoteService;
import com.alvinix.cisme.antivirus.signaturelevel.ICmsIpcAidlInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ServerRule;

/** Another app binds the AIDL service, asks for a scan and hears its end by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class CmsIpcRemoteServiceTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void scanForAnotherAppBroadcastsItsEndAndGivesItsLogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // newProcess has to come first, because it sets SystemStatusHelper's CONTEXT to this
        // test's application before anything else runs.
        ScanTestSupport.newProcess(app);
        ScanTestSupport.startApp(app);
        ScanTestSupport.install(app, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        // the system binds VirusScanService for CmsIpcRemoteService's bindService
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VirusScanService.class),
                Robolectric.buildService(VirusScanService.class).create().get().onBind(new Intent()));
        // This service is created in-process too, and its own bindService call is answered by the
        // binder registered above.
        ICmsIpcAidlInterface ipc = ICmsIpcAidlInterface.Stub.asInterface(
                Robolectric.buildService(CmsIpcRemoteService.class).create().get().onBind(new Intent()));

        // The returned id is passed to getScanStatus later.
        long scanId = ipc.scan();
        // Idling the main looper runs the posted service connection callbacks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent status = null;
        // The broadcast list is rescanned every 100 ms for up to 200 rounds, about 20 s, and the
        // last matching intent is kept.
        for (int i = 0; i < 200 && status == null; i++) {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.alvinix.cisme.antivirus.broadcast.client.ScanStatus".equals(sent.getAction())) {
                    status = sent;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull(status);
        assertEquals("Finished", status.getStringExtra("statusId"));
        // 2 is the value this test expects for a finished scan.
        assertEquals(2, ipc.getScanStatus(scanId));
        // getLogs(0) returns a JSON array string whose elements are themselves JSON strings. That
        // is why each element is read with getString and then parsed again.
        JSONArray logs = new JSONArray(ipc.getLogs(0));
        assertEquals(1, logs.length());
        assertTrue(new JSONObject(logs.getString(0)).has("summary"));
    }
}
