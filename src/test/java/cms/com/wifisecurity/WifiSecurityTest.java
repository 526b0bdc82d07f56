/*
 * Drives the Wi-Fi security feature under Robolectric through its home and details screens, its
 * dialogs, the background worker and the network-change receiver, checking preferences, started
 * activities, local broadcasts and scheduled work. setUp builds one fixed world per test: a
 * connected network called Home on a loopback subnet, three scan results, GPS on, coarse location
 * granted, and an ARP table with a distinct MAC per host. Each test then changes one piece of that
 * world. Singletons are cleared by reflection and the Choreographer is paused, so main-thread work
 * advances only through settle(), and the sweep, which runs off the test thread, is awaited with
 * awaitSweep().
 */
package cms.com.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import cms.com.wifisecurity.activity.WifiDetailActivityNew;
import cms.com.wifisecurity.activity.WifiHomeActivity;
import cms.com.wifisecurity.dialog.ChangeNetworkDialogActivity;
import cms.com.wifisecurity.dialog.LocationChangeDialogActivity;
import cms.com.wifisecurity.model.WifiRemoteModelNew;
import cms.com.wifisecurity.receiver.WifiChangeReceiver;
import cms.com.wifisecurity.service.WifiScanWork;
import cms.com.wifisecurity.utils.ARPmonitor;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Wi-Fi security from its home screen, worker and receiver. The network is this machine's
 * loopback: the gateway is 127.0.0.1, so the ARP sweep probes 127.0.0.1-255 only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WifiSecurityTest.ArpTable.class, instrumentedPackages = "cms.com.wifisecurity.utils")
public class WifiSecurityTest {

    /**
     * The kernel ARP table as the test sets it. ARPmonitor reads the fixed path /proc/net/arp,
     * which a test can't write, so its IP-to-MAC lookup answers from this map instead (an IP
     * missing from it gets the code's own fallback MAC).
     */
    @Implements(ARPmonitor.class)
    public static class ArpTable {
        /**
         * The test thread writes this map while the sweep reads it and awaitSweep polls from the
         * test thread, hence a concurrent map; setUp clears and refills it before each test.
         */
        static final Map<String, String> MACS = new ConcurrentHashMap<>();

        @Implementation
        protected static String getMacAddressFromIP(String ip) {
            String mac = MACS.get(ip);
            // With the map cleared, every host gets this same value, and
            // hostsMissingFromAnUnreadableArpTableAreNoSpoofing expects such shared fallbacks not
            // to count as one MAC on two addresses.
            return mac == null ? "00:00:00:00" : mac;
        }
    }

    /**
     * The BSSID of the connected network. The Home scan result, the stored connected network and
     * the details screen's MAC text all have to match it.
     */
    private static final String HOME_BSSID = "02:00:00:00:01:01";

    private Application app;
    private WifiManager wifi;
    private LocationManager location;
    private WifiSecuirtyPreferenceClass prefs;
    /**
     * Remote-config texts; screens are compared against these values instead of literal strings.
     */
    private WifiRemoteModelNew texts;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The status circle and the shimmer animate forever: frames (and the work behind a
        // frame's sync barrier) run only when a test moves the clock on, see settle().
        ShadowChoreographer.setPaused(true);
        // Setting the static singletons to null means each test gets instances built for its own
        // application rather than ones kept from an earlier test.
        reset(WifiSecuirtyPreferenceClass.class, "mInstance");
        reset(ARPmonitor.class, "arPmonitor");
        // Screens of earlier tests must not hear this test's local broadcasts.
        reset(LocalBroadcastManager.class, "mInstance");
        // The synchronous executor applies WorkManager's bookkeeping at once, so rescan() sees an
        // enqueued or cancelled state right after the code acts.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        connectTo("Home", HOME_BSSID);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = loopback(1);
        dhcp.ipAddress = loopback(5);
        // DhcpInfo keeps addresses low byte first, so this mask reads 255, 255, 255, 0, which the
        // details test expects as the subnet text.
        dhcp.netmask = 0x00FFFFFF;
        dhcp.dns1 = loopback(53);
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Home, the connected network, is listed last here; the list test expects it first,
        // followed by Cafe and then Old.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult("Cafe", "02:00:00:00:02:02", "[ESS]"),
                scanResult("Old", "02:00:00:00:03:03", "[WEP][ESS]"),
                scanResult("Home", HOME_BSSID, "[WPA2-PSK-CCMP][ESS]")));
        // Reports an active Wi-Fi connection in the CONNECTED state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // GPS on and coarse location granted are the defaults; the first test revokes both to walk
        // the request path.
        location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        prefs = WifiSecuirtyPreferenceClass.getPreferenceManager(app);
        texts = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), WifiRemoteModelNew.class);
        // Every host of the /24 with its own MAC: no spoofing.
        ArpTable.MACS.clear();
        for (int i = 1; i <= 255; i++) {
            // For example, i = 1 gives a last group of 01 and i = 255 gives ff, so no two hosts
            // share a MAC.
            ArpTable.MACS.put("127.0.0." + i, String.format("02:00:00:00:00:%02x", i));
        }
    }

    /**
     * Activation first asks for coarse location and opens location settings without switching
     * protection on. Once both are granted, the permission result turns protection on, shows ws_sn
     * and enqueues the WIFISCAN work. Clicking the status circle then turns everything off again.
     */
    @Test
    public void activateAsksForLocationThenProtectsAndSchedulesTheRescanAndDeactivates() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
        assertEquals(texts.Inactive, text(home, R.id.wifi_status_text));

        home.findViewById(R.id.wifiActiveButton).performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(prefs.getWifiButtonStatus());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Calls the result handler directly with request code 100, standing in for the system's
        // reply to the permission dialog.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getWifiButtonStatus());
        assertEquals(texts.ws_sn, text(home, R.id.wifiStatusText));
        assertEquals(WorkInfo.State.ENQUEUED, rescan().getState());
        // Lets the sweep started by activation finish before protection is switched off.
        awaitSweep();

        // The status circle is the toggle while protection is on.
        home.findViewById(R.id.wifi_status_image_anim1).performClick();
        assertFalse(prefs.getWifiButtonStatus());
        assertEquals(WorkInfo.State.CANCELLED, rescan().getState());
        assertEquals(texts.Inactive, text(home, R.id.wifi_status_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.wifiActiveButton).getVisibility());
    }

    /**
     * Relies on protectedSafeHome having measured and laid out the list, since rows exist only
     * after layout.
     */
    @Test
    public void listsNearbyNetworksWithTheirSecurityConnectedFirst() {
        WifiHomeActivity home = protectedSafeHome();
        RecyclerView list = home.findViewById(R.id.recycleView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Home (WPA2)", row(list, 0));
        assertEquals("Cafe (Open)", row(list, 1));
        assertEquals("Old (WEP)", row(list, 2));
    }

    /**
     * A WEP network is stored as open straight away: no sweep starts, so isScanning is already
     * false, and the status text takes the wifi_open colour.
     */
    @Test
    public void aWepNetworkIsShownUnsafeWithoutAnArpSweep() {
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("Home", HOME_BSSID, "[WEP][ESS]")));
        WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
        home.findViewById(R.id.wifiActiveButton).performClick();
        assertEquals("open", prefs.getWifiState());
        assertFalse(prefs.isScanning());
        assertEquals(texts.ws2_not_pp, text(home, R.id.wifiStatusText));
        assertEquals(app.getColor(R.color.wifi_open), ((TextView) home.findViewById(R.id.wifiStatusText)).getCurrentTextColor());
    }

    @Test
    public void oneMacOnTwoAddressesIsArpSpoofingAndWarns() throws Exception {
        // Host 7 now answers with the gateway's MAC, giving one MAC on two addresses.
        ArpTable.MACS.put("127.0.0.7", ArpTable.MACS.get("127.0.0.1"));
        WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
        home.findViewById(R.id.wifiActiveButton).performClick();
        assertEquals(texts.ws_sn, text(home, R.id.wifiStatusText));
        awaitSweep();
        // All 255 hosts were probed; this is the same counter that awaitSweep waits on.
        assertEquals(255, ARPmonitor.subnetObservable.get());
        assertEquals("not_safe", prefs.getWifiState());
        assertEquals(HOME_BSSID, prefs.getConnectedNetwork());
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeNetworkDialogActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("Home", warning.getStringExtra("wifi_name"));
        // The spoofing warning carries no security label, unlike the open-network warning with
        // (Open).
        assertEquals("", warning.getStringExtra("security"));
    }

    @Test
    public void withoutSpoofingTheNetworkIsMarkedSafe() throws Exception {
        WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
        home.findViewById(R.id.wifiActiveButton).performClick();
        awaitSweep();
        // Runs pending main-thread work and frames before the screen is checked.
        settle();
        assertEquals("safe", prefs.getWifiState());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(texts.ws2_sec, text(home, R.id.wifiStatusText));
        assertEquals(View.VISIBLE, home.findViewById(R.id.recycleView).getVisibility());
    }

    @Test
    public void hostsMissingFromAnUnreadableArpTableAreNoSpoofing() throws Exception {
        // Android 10 and later keep /proc/net/arp from apps: every host gets the fallback MAC.
        ArpTable.MACS.clear();
        WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
        home.findViewById(R.id.wifiActiveButton).performClick();
        awaitSweep();
        assertEquals("safe", prefs.getWifiState());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Runs the worker directly with protection on: it returns Success, enqueues the next WIFISCAN
     * run and starts a sweep that marks the network safe.
     */
    @Test
    public void theBackgroundWorkSweepsAgainAndSchedulesItsNextRun() throws Exception {
        prefs.setWifiStatusButton(true);
        assertTrue(TestWorkerBuilder.from(app, WifiScanWork.class, Executors.newSingleThreadExecutor()).build()
                .doWork() instanceof androidx.work.ListenableWorker.Result.Success);
        assertEquals(WorkInfo.State.ENQUEUED, rescan().getState());
        awaitSweep();
        assertEquals("safe", prefs.getWifiState());
    }

    @Test
    public void anOpenNetworkSweptInTheBackgroundStaysOpen() throws Exception {
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("Home", HOME_BSSID, "[ESS]")));
        prefs.setWifiStatusButton(true);
        TestWorkerBuilder.from(app, WifiScanWork.class, Executors.newSingleThreadExecutor()).build().doWork();
        awaitSweep();
        assertEquals("open", prefs.getWifiState());
        // and so with an unreadable ARP table, where the sweep finds no host
        ArpTable.MACS.clear();
        TestWorkerBuilder.from(app, WifiScanWork.class, Executors.newSingleThreadExecutor()).build().doWork();
        awaitSweep();
        assertEquals("open", prefs.getWifiState());
    }

    /**
     * With GPS off, the worker ends without enqueuing a next run or starting a sweep.
     */
    @Test
    public void withGpsOffTheWorkNeitherSweepsNorReschedules() throws Exception {
        prefs.setWifiStatusButton(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestWorkerBuilder.from(app, WifiScanWork.class, Executors.newSingleThreadExecutor()).build().doWork();
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("WIFISCAN").get().isEmpty());
        assertFalse(prefs.isScanning());
    }

    @Test
    public void joiningAnOpenNetworkWarnsForALicensedUser() {
        // The licence preferences come first, because the receiver acts on network changes only
        // for a licensed user, as the next test shows.
        licensed();
        prefs.setWifiStatusButton(true);
        connectTo("Cafe", "02:00:00:00:02:02");
        // Registered before onReceive so the refresh broadcast is captured; settle() then lets
        // LocalBroadcastManager deliver it on the main looper.
        List<Intent> refreshes = localBroadcasts("REFRESH_WIFI_SECURITY");
        new WifiChangeReceiver().onReceive(app, supplicantCompleted());
        settle();
        assertEquals("open", prefs.getWifiState());
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeNetworkDialogActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("(Open)", warning.getStringExtra("security"));
        assertEquals("different_network", refreshes.get(0).getStringExtra("message"));
    }

    @Test
    public void networkChangesAreIgnoredWithoutALicence() {
        // Only an access token is set, without the subscription and offer-wall dates that
        // licensed() writes, so the change is ignored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("access_token", "token").commit();
        prefs.setWifiStatusButton(true);
        prefs.setWifiState("safe");
        connectTo("Cafe", "02:00:00:00:02:02");
        List<Intent> refreshes = localBroadcasts("REFRESH_WIFI_SECURITY");
        new WifiChangeReceiver().onReceive(app, supplicantCompleted());
        settle();
        assertEquals("safe", prefs.getWifiState());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void aRowOpensTheNetworkDetails() {
        WifiHomeActivity home = protectedSafeHome();
        RecyclerView list = home.findViewById(R.id.recycleView);
        // Clicking the row finishes the home screen and starts the details screen with
        // connect_status set to success.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.totalLayout).performClick();
        assertTrue(home.isFinishing());
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals("success", details.getStringExtra("connect_status"));

        // The details screen is built from the captured intent, so it sees exactly the extras the
        // list sent.
        WifiDetailActivityNew screen = Robolectric.buildActivity(WifiDetailActivityNew.class, details).setup().get();
        assertEquals(texts.ws_t, text(screen, R.id.toolbarTitle));
        assertEquals("Home", text(screen, R.id.ssidname));
        assertEquals(HOME_BSSID, text(screen, R.id.macaddress));
        assertEquals("(WPA2)", text(screen, R.id.security));
        // The signal value follows from the RSSI of -50 that connectTo sets; the addresses below
        // come from setUp's DhcpInfo.
        assertEquals("4", text(screen, R.id.signalPower));
        assertEquals("127.0.0.1", text(screen, R.id.gateway));
        assertEquals("127.0.0.5", text(screen, R.id.ipaddress));
        assertEquals("255.255.255.0", text(screen, R.id.subnet));
        assertEquals("127.0.0.53", text(screen, R.id.dnsone));
        assertEquals(texts.ws_gateway, text(screen, R.id.gatewaytext));
    }

    @Test
    public void theChangeNetworkWarningStaysOrTurnsWifiOff() {
        // The SSID arrives in quotes, as WifiInfo reports it. The warning is built twice because
        // each choice finishes its activity.
        Intent warning = new Intent(app, ChangeNetworkDialogActivity.class)
                .putExtra("security", "(Open)").putExtra("wifi_name", "\"Cafe\"");
        ChangeNetworkDialogActivity stay = Robolectric.buildActivity(ChangeNetworkDialogActivity.class, warning).setup().get();
        settle();
        assertEquals(texts.ws_open, text(stay, R.id.textView12));
        assertEquals(texts.sIwantContinu, text(stay, R.id.textView14));
        // Staying records the open-network choice and returns RESULT_OK with result set to yes.
        stay.findViewById(R.id.textView14).performClick();
        assertTrue(prefs.isOpenNetworkAction());
        assertEquals(Activity.RESULT_OK, shadowOf(stay).getResultCode());
        assertEquals("yes", shadowOf(stay).getResultIntent().getStringExtra("result"));
        assertTrue(stay.isFinishing());

        ChangeNetworkDialogActivity leave = Robolectric.buildActivity(ChangeNetworkDialogActivity.class, warning).setup().get();
        settle();
        assertEquals(texts.iWillStaySafe, text(leave, R.id.button8Text));
        // Leaving turns Wi-Fi off through WifiManager.
        leave.findViewById(R.id.button8).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertTrue(leave.isFinishing());
    }

    @Test
    public void theLocationDialogOpensLocationSettings() {
        LocationChangeDialogActivity dialog = Robolectric.buildActivity(LocationChangeDialogActivity.class).setup().get();
        settle();
        assertEquals(texts.yes, text(dialog, R.id.button7));
        dialog.findViewById(R.id.button7).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());

        // A fresh dialog is built for the second button.
        LocationChangeDialogActivity later = Robolectric.buildActivity(LocationChangeDialogActivity.class).setup().get();
        settle();
        later.findViewById(R.id.button2).performClick();
        assertTrue(later.isFinishing());
    }

    /** Protection on after a sweep that found the network safe; the scan results then arrive. */
    private WifiHomeActivity protectedSafeHome() {
        // Preferences are set before the activity is built so that it opens already protected and
        // safe; the scan-results broadcast then makes it load the list.
        prefs.setWifiStatusButton(true);
        prefs.setWifiState("safe");
        prefs.setConnectedNetwork(HOME_BSSID);
        WifiHomeActivity home = Robolectric.buildActivity(WifiHomeActivity.class).setup().get();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        settle();
        RecyclerView list = home.findViewById(R.id.recycleView);
        // With the Choreographer paused, no layout pass runs on its own, and
        // findViewHolderForAdapterPosition finds rows only after layout, so the list is measured
        // and laid out by hand at 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return home;
    }

    /**
     * Writes an access token, a subscription type and an offer-wall window from yesterday to 30
     * days ahead, so today falls inside it; days are formatted as yyyy-MM-dd.
     */
    private void licensed() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("access_token", "token")
                .putInt("subscription_type", 7)
                .putString("offerWallStartDay", day.format(new Date(now - 86400000L)))
                .putString("offerWallEndDay", day.format(new Date(now + 30 * 86400000L)))
                .commit();
    }

    private Intent supplicantCompleted() {
        // The Parcelable cast picks the putExtra overload: SupplicantState is an enum, so it is
        // also Serializable, and the call would be ambiguous without the cast.
        return new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED);
    }

    private List<Intent> localBroadcasts(String action) {
        // Returns a live list that fills as broadcasts arrive; the receiver stays registered until
        // setUp drops the LocalBroadcastManager instance.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    /**
     * Replaces the shadow's connection info. Every connection gets RSSI -50 and link speed 72;
     * only the SSID and BSSID vary.
     */
    private void connectTo(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(-50);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static ScanResult scanResult(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        // Every network gets the same level as connectTo's RSSI.
        result.level = -50;
        return result;
    }

    /** 127.0.0.host as DhcpInfo stores it (first octet in the low byte). */
    private static int loopback(int host) {
        // For example, loopback(5) = 127 | 0x05000000 = 0x0500007F, whose bytes from low to high
        // are 127, 0, 0, 5.
        return 127 | host << 24;
    }

    private WorkInfo rescan() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag("WIFISCAN").get();
        // Exactly one WIFISCAN work item is allowed, so a duplicate schedule fails here.
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /** Waits for the sweep of the 255 loopback hosts to end. */
    private void awaitSweep() throws InterruptedException {
        // Polls every 20 ms for up to 60 s until the counter reaches 255 and the scanning flag is
        // off. Both must hold, and the assert fails the test on timeout.
        long deadline = System.currentTimeMillis() + 60000;
        while (ARPmonitor.subnetObservable.get() < 255 || prefs.isScanning()) {
            assertTrue("ARP sweep did not finish", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Runs what is due on the main thread and the next frames (layout, bindings, animation steps). */
    private static void settle() {
        // Moving the paused main looper on by 100 ms runs the tasks due in that time and the
        // frames it covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String row(RecyclerView list, int position) {
        // This needs a created view holder; the result reads like Home (WPA2).
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.wifi_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.wifi_type)).getText();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        // setAccessible reaches private fields, and because the field is static, set takes a null
        // target.
        f.setAccessible(true);
        f.set(null, null);
    }
}
