/*
 * Follows the heartbeat from its receiver to the stub management server. The broadcast must start
 * CmcHbSenderIntentService, whose intent is then run by hand because Robolectric only records
 * service starts. The test waits up to ten seconds and expects exactly one eh_hb event carrying a
 * 40-character machine_code.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alvinix.cisme.antivirus.service.CmcHbSenderIntentService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.server.ManagementServer;
import stubs.server.ServerRule;

/** The daily heartbeat: the alarm's receiver starts the sender, which posts to the management server. */
@RunWith(RobolectricTestRunner.class)
public class CmcHbSchedulerReceiverTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void heartbeatAlarmSendsTheHeartbeatEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent to the receiver class delivers the broadcast directly, without any
        // alarm.
        app.sendBroadcast(new Intent(app, CmcHbSchedulerReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CmcHbSenderIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(CmcHbSenderIntentService.class, started).create().startCommand(0, 1);

        ManagementServer cmc = server.get(ManagementServer.class);
        // Polls every 100 ms for at most 100 rounds, about ten seconds, because the post finishes
        // after startCommand returns.
        for (int i = 0; i < 100 && cmc.messages().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Collections.singletonList("eh_hb"), cmc.eventKinds());
        assertTrue(cmc.messages().get(0).get("machine_code").getAsString().length() == 40);
    }
}
