/*
 * Tests that starting RealTimeProtectionService redials a VPN that preferences record as on. The
 * test registers an account on the VpnBackend service and writes what an earlier session left:
 * credentials, Netherlands, TCP, and vpnautodisable. It clears the SDK handle and reruns the
 * application's onCreate to act as a new process, which leaves the status DISCONNECTED. Starting
 * the service must send exactly one dial for NL/TCP with the stored user. The test then finds the
 * VpnTunnelService intent among the started services and runs it to reach CONNECTED.
 */
package com.alvinix.vpn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.lorrovia.sdk.android.VpnTunnelService;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ServerRule;
import stubs.server.VpnBackend;

/** A VPN left on by the user comes back in its stored country when real-time protection runs. */
@RunWith(RobolectricTestRunner.class)
public class VpnReconnectTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Disconnecting after every test keeps a tunnel from carrying over into the next test.
        VpnUtil.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep followed by running the main looper; fails if the
     * condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void realTimeProtectionRedialsTheStoredCountry() throws Exception {
        // Nulling the cached instance makes the next use build a new one, rather than reuse one
        // from an earlier test.
        Field preferences = AntivirusPreferenceManager.class.getDeclaredField("mInstance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // The backend accepts dials only for accounts it knows, so these credentials match what is
        // stored below.
        server.get(VpnBackend.class).addAccount("vpn-user", "vpn-pass");
        // what the home screen's VPN sheet and tile left behind; the tunnel has since gone down
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("vpnUserName", "vpn-user").putString("vpnPassword", "vpn-pass")
                .putString("vpncountry", "{\"isoCode\":\"NL\",\"name\":\"Netherlands\"}")
                .putString("vpnProtocol", "{\"name\":\"TCP\"}").putBoolean("vpnautodisable", true).commit();
        // a new process: the SDK set up by the application's start
        Field sdk = AtomApplicationController.class.getDeclaredField("atomManager");
        sdk.setAccessible(true);
        // With the SDK handle cleared, the onCreate call below sets the SDK up again, as it would
        // at a process start.
        sdk.set(null, null);
        app.onCreate();
        assertEquals("DISCONNECTED", VpnUtil.getStatus(app));

        Robolectric.buildService(RealTimeProtectionService.class).create().startCommand(0, 1);
        // The dial reaches the backend from another thread, so the test waits for it.
        await(() -> server.get(VpnBackend.class).dials().size() == 1);
        Map<String, String> dial = server.get(VpnBackend.class).dials().get(0);
        assertEquals("NL/TCP/vpn-user", dial.get("country") + "/" + dial.get("protocol") + "/" + dial.get("username"));
        Intent tunnel = null;
        // Takes started services one at a time and skips any that are not the tunnel, such as
        // those real-time protection starts. When none is waiting yet, it sleeps and runs the
        // looper, for at most 500 rounds.
        for (int i = 0; i < 500 && tunnel == null; i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started == null) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (VpnTunnelService.class.getName().equals(started.getComponent().getClassName())) {
                tunnel = started;
            }
        }
        // The test starts the tunnel service that the SDK asked the system to start.
        Robolectric.buildService(VpnTunnelService.class, tunnel).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CONNECTED", VpnUtil.getStatus(app));
    }
}
