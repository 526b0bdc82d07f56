/*
 * Robolectric tests that register a test account on the backend, store its credentials, connect
 * the VPN through VpnUtil and start the tunnel service by hand, then run the periodic work tagged
 * VpnWork and check the status it leaves. WorkManager uses a synchronous executor, so the job runs
 * inside setPeriodDelayMet. connect() must leave the status CONNECTED before each test. tearDown
 * disconnects, so every test starts from its own connection.
 */
package com.alvinix.vpn.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.caldador.utils.ProcessListener;
import com.google.gson.Gson;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.VpnTunnelService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ServerRule;
import stubs.server.VpnBackend;

/** The daily VPN job that the splash screen schedules: it ends the VPN once the plan has run out. */
@RunWith(RobolectricTestRunner.class)
public class VpnWorkTest {

    /**
     * The rule supplies the VpnBackend that connect() registers the test account on.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With a synchronous executor, enqueued work runs on the calling thread, so the job
        // finishes before the test driver call in runDailyWork returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        server.get(VpnBackend.class).addAccount("vpn-user", "vpn-pass");
        // The stored credentials match the account added above. apply() updates the in-memory
        // preferences at once, so reads later in this process see them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("vpnUserName", "vpn-user").putString("vpnPassword", "vpn-pass").apply();
        // Both callbacks are left empty; the test waits for the started service below instead.
        AtomApplicationController.onCreate(app, new ProcessListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure() {
            }
        });
        VpnUtil.connectVpn(app, new Gson().fromJson("{\"isoCode\":\"DE\",\"name\":\"Germany\"}", Country.class),
                new Gson().fromJson("{\"name\":\"TCP\"}", Protocol.class));
        // Polls up to 500 times at 10 ms each, about 5 seconds, for connectVpn to start a service.
        // The main looper is idled each round so posted work can run. If no service starts, tunnel
        // below is null.
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent tunnel = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services itself, so the tunnel service is created and
        // given the captured intent by hand, with flags 0 and start id 1.
        Robolectric.buildService(VpnTunnelService.class, tunnel).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CONNECTED", VpnUtil.getStatus(app));
    }

    @After
    public void tearDown() {
        VpnUtil.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Schedules the job as the splash screen does (twice: it is kept once) and lets its day pass. */
    private void runDailyWork() throws Exception {
        VpnWorkUtil.checkAndStartWorks(app);
        VpnWorkUtil.checkAndStartWorks(app);
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag("VpnWork").get();
        WorkInfo scheduled = null;
        // Cancelled requests are skipped. The assert fails if a second live request carries the
        // tag, so the two scheduling calls must leave exactly one.
        for (WorkInfo work : works) {
            if (work.getState() != WorkInfo.State.CANCELLED) {
                assertEquals(null, scheduled);
                scheduled = work;
            }
        }
        // If no live request was found, scheduled is null and getId throws NullPointerException.
        // Marking the period delay met runs the job at once on the synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(scheduled.getId());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyWorkDisconnectsWithoutAnActivePlan() throws Exception {
        runDailyWork();
        assertEquals("DISCONNECTED", VpnUtil.getStatus(app));
    }

    @Test
    public void dailyWorkKeepsTheVpnOfAPlanWithDaysLeft() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        // 86_400_000 ms is one day, so the start is yesterday's date and the end is the date ten
        // days ahead, both as yyyy-MM-dd. Locale.ENGLISH fixes the digits whatever the default
        // locale is.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("subscription_type", 7)
                .putString("offerWallStartDay", day.format(new Date(now - 86_400_000L)))
                .putString("offerWallEndDay", day.format(new Date(now + 10 * 86_400_000L))).apply();
        runDailyWork();
        assertEquals("CONNECTED", VpnUtil.getStatus(app));
    }
}
