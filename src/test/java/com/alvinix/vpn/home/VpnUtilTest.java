/*
 * Tests VpnUtil and AtomApplicationController against the ServerRule's VpnBackend. setUp clears
 * the SDK handle, builds a host activity, and registers credentials both on the backend and in
 * default preferences. startSdk creates a VpnUtil whose listener appends every status to statuses,
 * then sets up the SDK and requires that it completes before onCreate returns. startTunnel does
 * the system's part by running the VpnTunnelService the SDK requested, and dials() returns what
 * the backend received. The tests cover status before and after setup, a connect and disconnect,
 * cancelling mid-dial, redialing after dial errors, and a network error with no redial.
 */
package com.alvinix.vpn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.antivirus.R;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.caldador.utils.ServerOverride;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.VpnTunnelService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ServerRule;
import stubs.server.VpnBackend;

/** The VPN through VpnUtil and AtomApplicationController, on the SDK and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VpnUtilTest {

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private AppCompatActivity activity;
    private VpnUtil vpnUtil;
    /**
     * Every listener call in order; tests compare exact sequences, so an extra or missing call
     * fails them.
     */
    private final List<String> statuses = new ArrayList<>();
    /**
     * Built from the same JSON shape that the location sheet stores for a country and a protocol.
     */
    private final Country us = new Gson().fromJson("{\"isoCode\":\"US\",\"name\":\"United States\"}", Country.class);
    private final Protocol tcp = new Gson().fromJson("{\"name\":\"TCP\"}", Protocol.class);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The imported R supplies only the remote config defaults.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        // Each test starts as a fresh process would: the SDK not yet set up.
        Field sdk = AtomApplicationController.class.getDeclaredField("atomManager");
        sdk.setAccessible(true);
        sdk.set(null, null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        server.get(VpnBackend.class).addAccount("vpn-user", "vpn-pass");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("vpnUserName", "vpn-user").putString("vpnPassword", "vpn-pass").apply();
    }

    @After
    public void tearDown() {
        VpnUtil.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // vpnUtil is null when a test never called startSdk.
        if (vpnUtil != null)
            vpnUtil.destroy();
    }

    private void startSdk() {
        vpnUtil = new VpnUtil(activity, new VpnListener() {
            @Override
            public void connectVpn(Country country, Protocol protocol) {
            }

            @Override
            public void onStatusChanged(String status) {
                statuses.add(status);
            }
        });
        // A one-element array lets the anonymous listener set a flag the method can read
        // afterwards.
        boolean[] done = new boolean[1];
        AtomApplicationController.onCreate(app, new ProcessListener() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        // Fails unless onComplete ran before onCreate returned.
        assertTrue(done[0]);
    }

    /** Runs the main looper until the condition holds (the backend answers on another thread). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a looper run, about 5 seconds in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The system starts the tunnel service the SDK asked for. */
    private void startTunnel() throws InterruptedException {
        // peek leaves the intent in the queue so the next line can take it.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(VpnTunnelService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(VpnTunnelService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Map<String, String>> dials() {
        return server.get(VpnBackend.class).dials();
    }

    @Test
    public void statusReadsEmptyBeforeTheSdkIsSetUpAndDisconnectedAfter() {
        // Before setup the status reads "", and after setup it reads "DISCONNECTED".
        assertEquals("", VpnUtil.getStatus(app));
        startSdk();
        assertEquals("DISCONNECTED", VpnUtil.getStatus(app));
    }

    @Test
    public void connectsToTheChosenCountryAndDisconnects() throws Exception {
        startSdk();
        vpnUtil.connect(us, tcp);
        // Two seconds of looper time let the connect run; the status stays CONNECTING until the
        // tunnel service starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("CONNECTING", VpnUtil.getStatus(app));
        startTunnel();
        assertEquals("CONNECTED", VpnUtil.getStatus(app));
        // The exact list covers both the state names and the "Disconnect" value passed between
        // them.
        assertEquals(Arrays.asList("CONNECTING", "Disconnect", "CONNECTED"), statuses);
        Map<String, String> dial = dials().get(0);
        // The dial carried the stored user, the chosen country and protocol, and smartDialing
        // "true".
        assertEquals(Arrays.asList("vpn-user", "US", "TCP", "true"),
                Arrays.asList(dial.get("username"), dial.get("country"), dial.get("protocol"), dial.get("smartDialing")));

        VpnUtil.disconnect(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DISCONNECTED", VpnUtil.getStatus(app));
        // subList(3, ...) skips the three entries from connecting and checks only those after the
        // disconnect.
        assertEquals(Arrays.asList("Connect", "DISCONNECTED"), statuses.subList(3, statuses.size()));
    }

    @Test
    public void disconnectWhileDialingCancelsTheDial() throws Exception {
        startSdk();
        // The static connectVpn sets CONNECTING at once, before any dial is answered.
        VpnUtil.connectVpn(activity, us, tcp);
        assertEquals("CONNECTING", VpnUtil.getStatus(app));
        VpnUtil.disconnect(activity);
        // The dial still reaches the backend once, even though the disconnect came first.
        await(() -> dials().size() == 1);
        // Gives the backend's answer time to be posted before the looper runs.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DISCONNECTED", VpnUtil.getStatus(app));
        // No tunnel service was requested, which shows the dial was dropped rather than completed.
        assertEquals("Connect", statuses.get(statuses.size() - 2));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aDialErrorIsRedialedThreeTimes() throws Exception {
        // The backend answers every dial with this error code and message.
        server.get(VpnBackend.class).failDials(5090, "Server busy");
        startSdk();
        vpnUtil.connect(us, tcp);
        // Each round allows two seconds of looper time and waits for DISCONNECTED, enough for
        // every redial to be sent.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> VpnUtil.getStatus(app).equals("DISCONNECTED"));
        }
        // One first dial plus three redials make 4.
        assertEquals(4, dials().size());
        assertEquals("DISCONNECTED", VpnUtil.getStatus(app));
    }

    @Test
    public void unreachableBackendShowsTheNetworkErrorWithoutRedialing() throws Exception {
        // Points the backend at port 1 on the local host, so the dial fails to connect.
        System.setProperty(ServerOverride.KEY, "http://127.0.0.1:1");
        startSdk();
        vpnUtil.connect(us, tcp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> VpnUtil.getStatus(app).equals("DISCONNECTED"));
        // Four more seconds of looper time leave room for a redial, which the list below must not
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The toast joins the network error text and the try again text with one space.
        assertEquals(PreferenceUtil.getNetworkErrorText() + " " + PreferenceUtil.getTryAgainText(), ShadowToast.getTextOfLatestToast());
        // Only two statuses, so the SDK never dialed again.
        assertEquals(Arrays.asList("CONNECTING", "DISCONNECTED"), statuses);
    }
}
