/*
 * Tests the firewall screens and VPN service under Robolectric with the system side faked. A proxy
 * IVpnManager records each VpnConfig the service establishes, a proxy IPackageManager answers
 * allowed-app checks from the shadow package manager, and a shadow VpnService.Builder parses
 * numeric addresses. setUp clears the rule table and installs one app. It also puts the device on
 * Wi-Fi with usage access allowed and makes RxJava io and new-thread work run on the calling
 * thread. Each test then drives one screen or the service and checks the stored FirewallAppInfo
 * rules, the tunnels list, started services or broadcasts.
 */
package com.alvinix.firewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.IVpnManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.manage.FirewallAppInfo;
import com.alvinix.firewall.manage.ManageFireWallActivity;
import com.alvinix.firewall.popup.PopupFWActivity;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.firewall.settings.SettingsFWActivity;
import com.alvinix.firewall.utils.Utils;
import com.android.internal.net.VpnConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FirewallTest.ShadowVpnBuilder.class)
public class FirewallTest {

    /** Robolectric's VpnService.Builder lacks libcore's numeric address parser: parse them here. */
    @Implements(VpnService.Builder.class)
    public static class ShadowVpnBuilder {
        /**
         * The builder being shadowed; calling its InetAddress overloads reaches the real builder
         * code.
         */
        @RealObject
        private VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
            return builder.addAddress(InetAddress.getByName(address), prefixLength);
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
            return builder.addRoute(InetAddress.getByName(address), prefixLength);
        }
    }

    private static final String APP = "com.example.browser";
    /**
     * Field initialisers run once per test instance, so tunnels starts empty in every test.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final List<VpnConfig> tunnels = new ArrayList<>();
    private FireWallDao dao;

    @Before
    public void setUp() {
        FirebaseRemoteConfig.getInstance().setDefaults(com.caldador.R.xml.remote_config_defaults);
        // Trampoline runs scheduled RxJava work immediately on the calling thread, so database
        // writes triggered by clicks finish before the asserts. tearDown resets these handlers so
        // they do not carry over into other tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        dao = Utils.getDatabase(context).getFireWallDao();
        // Cleared so each test sees only the rules it inserts itself.
        dao.clear();
        PackageInfo info = new PackageInfo();
        info.packageName = APP;
        // The app requests INTERNET and is labelled "Browser", the label the screen tests read
        // from the first row.
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP;
        info.applicationInfo.nonLocalizedLabel = "Browser";
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(APP, new ColorDrawable(Color.BLUE));
        network(ConnectivityManager.TYPE_WIFI);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // the system's VPN side: records each tunnel the service establishes
        IVpnManager vpn = (IVpnManager) Proxy.newProxyInstance(IVpnManager.class.getClassLoader(), new Class<?>[]{IVpnManager.class}, (proxy, method, args) -> {
            // Only establishVpn gets a real answer: the config is recorded and a read-only
            // descriptor on a new temp file is returned. Every other method returns false if it
            // returns boolean and null otherwise, which also covers void methods.
            if (method.getName().equals("establishVpn")) {
                tunnels.add((VpnConfig) args[0]);
                File file = File.createTempFile("tun", null);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        // Registered as the vpn_management binder so that establishing the tunnel reaches the
        // proxy above.
        ShadowServiceManager.addBinderService("vpn_management", IVpnManager.class, vpn);
        // the package service VpnService.Builder checks each allowed app with
        IPackageManager packages = (IPackageManager) Proxy.newProxyInstance(IPackageManager.class.getClassLoader(), new Class<?>[]{IPackageManager.class}, (proxy, method, args) ->
                method.getName().equals("getApplicationInfo") ? context.getPackageManager().getApplicationInfo((String) args[0], 0) : null);
        ShadowServiceManager.addBinderService("package", IPackageManager.class, packages);
        // the user has given the VPN consent
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the network type varies; the network is always reported as connected and available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void usageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app-op for this app's uid. One test later changes it to
        // MODE_IGNORED to make the service stop.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Inserts one rule row with the Wi-Fi and mobile status values stored exactly as given; the
     * tests use 1 and 0.
     */
    private FirewallAppInfo rule(String packageName, int wifi, int mobile) {
        FirewallAppInfo info = new FirewallAppInfo();
        info.packageName = packageName;
        info.wifiStatus = wifi;
        info.mobileDataStatus = mobile;
        dao.insert(info);
        return info;
    }

    @Test
    public void blockingAnAppOnWifiFromTheListStoresItAndStartsTheFirewall() {
        // a paid subscription, set by the test alone
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // The start day is yesterday and the end day 30 days ahead (86400000 ms is one day), so
        // today falls inside the range. commit writes synchronously, before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("subscription_type", 6)
                .putString("offerWallStartDay", day.format(new Date(System.currentTimeMillis() - 86400000L)))
                .putString("offerWallEndDay", day.format(new Date(System.currentTimeMillis() + 30 * 86400000L))).commit();
        ManageFireWallActivity activity = Robolectric.buildActivity(ManageFireWallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_a_manage_fw);
        list.measure(0, 0);
        // Laid out by hand so the RecyclerView creates its rows; the one installed app is row 0.
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.textView12);
        assertEquals("Browser", name.getText().toString());

        // After this click only a Wi-Fi rule exists and the row reads "Blocked on Wi-Fi", as the
        // asserts below show.
        list.getChildAt(0).findViewById(R.id.floatingActionButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(dao.getFirewallAppInfoWifi(APP));
        assertNull(dao.getFirewallAppInfoMobile(APP));
        assertEquals("Blocked on Wi-Fi", ((TextView) list.getChildAt(0).findViewById(R.id.textView13)).getText().toString());
        // With the subscription preferences set, blocking also starts FireWallService.
        assertEquals(FireWallService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutASubscriptionTheRuleIsStoredButTheFirewallStaysOff() {
        ManageFireWallActivity activity = Robolectric.buildActivity(ManageFireWallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_a_manage_fw);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // This button stores a mobile rule, yet with no subscription preferences no service is
        // started.
        list.getChildAt(0).findViewById(R.id.floatingActionButton).performClick();

        assertNotNull(dao.getFirewallAppInfoMobile(APP));
        assertNull(shadowOf(context).getNextStartedService());
    }

    @Test
    public void serviceTunnelsTheAppsBlockedOnThisNetworkAndTellsTheScreens() {
        rule(APP, 1, 0);
        rule("com.example.mobileonly", 0, 1);
        // create and then startCommand with start id 1 run the service once, on the test thread.
        Robolectric.buildService(FireWallService.class, new Intent(context, FireWallService.class)).create().startCommand(0, 1);

        // The device is on Wi-Fi, so the one tunnel allows only the app with the Wi-Fi rule; the
        // mobile-only app is left out of allowedApplications.
        assertEquals(1, tunnels.size());
        assertEquals(List.of(APP), tunnels.get(0).allowedApplications);
        // The refresh action is the app's package name followed by ".FIREWALL_REFRESH".
        assertTrue(shadowOf(context).getBroadcastIntents().stream().anyMatch(i -> (context.getPackageName() + ".FIREWALL_REFRESH").equals(i.getAction())));
    }

    @Test
    public void serviceStopsWithoutUsageAccess() {
        rule(APP, 1, 0);
        // Usage access is withdrawn after setUp allowed it and before the service starts.
        usageAccess(AppOpsManager.MODE_IGNORED);
        ServiceController<FireWallService> controller = Robolectric.buildService(FireWallService.class, new Intent(context, FireWallService.class)).create().startCommand(0, 1);

        assertTrue(tunnels.isEmpty());
        // No tunnel is built, and the service stops itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void popupAllowClearsTheBlockOnThisNetworkAndRestartsTheFirewall() {
        // Blocked on both networks; on Wi-Fi, allowing from the popup must remove only the Wi-Fi
        // rule.
        rule(APP, 1, 1);
        // The popup is told which app to show through the packageName extra.
        PopupFWActivity activity = Robolectric.buildActivity(PopupFWActivity.class, new Intent(context, PopupFWActivity.class).putExtra("packageName", APP)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Browser", ((TextView) activity.findViewById(R.id.textView16)).getText().toString());

        activity.findViewById(R.id.button7).performClick();

        assertNull(dao.getFirewallAppInfoWifi(APP));
        assertNotNull(dao.getFirewallAppInfoMobile(APP));
        assertEquals(FireWallService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        // Allowing also restarts the service and closes the popup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsShowThePopupOnByDefaultAndTurnItOff() {
        SettingsFWActivity activity = Robolectric.buildActivity(SettingsFWActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This screen's views are looked up through another module's R class, not the firewall
        // module's.
        CompoundButton popupSwitch = activity.findViewById(com.caldador.R.id.switch2);
        assertTrue(popupSwitch.isChecked());
        assertEquals("Show pop-up", ((TextView) activity.findViewById(com.caldador.R.id.textView9)).getText().toString());

        ((android.view.View) popupSwitch.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popupSwitch.isChecked());
        // firewallPopup is read with a default of true, so only a stored false passes this check.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firewallPopup", true));
    }
}
