/*
 * Drives the firewall and VPN tiles of HomeFragment inside NavigationDrawerActivity at a fixed
 * screen size. setUp clears three static singletons, reruns the application's onCreate, fills
 * remote-config defaults and allows usage stats, so each test starts from fresh state. Tiles are
 * found by walking the view tree for the LayoutHomeFooterBinding whose model icon matches, and
 * shownIcon tells the active icon from the disabled one by the drawable's source resource. The
 * tests cover the firewall tile opening its manage screen, its active icon while a rule exists and
 * FireWallService is listed as running, the drop of the rule on an uninstall, and the VPN tile's
 * premium prompt followed by a connection whose dial the VpnBackend stub records.
 */
package com.alvinix.cisme.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.databinding.LayoutHomeFooterBinding;
import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.manage.FirewallAppInfo;
import com.alvinix.firewall.manage.ManageFireWallActivity;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.vpn.home.AtomApplicationController;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.dialog.userconfirm.UserConfirmDialog;
import com.caldador.utils.PreferenceUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorrovia.core.models.Country;
import com.lorrovia.sdk.android.VpnTunnelService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerRule;
import stubs.server.VpnBackend;

/** The firewall and VPN tiles of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FirewallVpnTilesTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private NavigationDrawerActivity home;

    @Before
    public void setUp() throws Exception {
        // the singletons keep the first test's context; a new process starts with none and the app's start sets the SDK up
        for (Field field : new Field[]{PreferenceUtil.class.getDeclaredField("mInstance"),
                AntivirusPreferenceManager.class.getDeclaredField("mInstance"), AtomApplicationController.class.getDeclaredField("atomManager")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // onCreate is rerun after the singletons are cleared, so the application's start code
        // rebuilds them with this test's context.
        app.onCreate();
        StartTest.device();
        // home is not drawn here (no endless ring), so frames may run as the looper idles
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // Remote-config lookups made by home get the values from the bundled defaults XML.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage-stats access is allowed for this app's uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void tearDown() {
        // The looper is idled after the disconnect so that work queued by the disconnect runs
        // before the next test.
        VpnUtil.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home as the launcher opens it, not drawn (the drawn ring animates without end). */
    private void openHome() throws InterruptedException {
        // The lifecycle steps are called one by one, stopping at resume. The await then waits
        // until the home fragment has a view and the VPN tile is bound.
        home = Robolectric.buildActivity(NavigationDrawerActivity.class).create().start().postCreate(null).resume().get();
        await(() -> homeFragment() != null && tile(R.drawable.vpn) != null);
    }

    private HomeFragment homeFragment() {
        // A HomeFragment without a view is not yet created, so it is skipped.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.getView() != null)
                return (HomeFragment) fragment;
        }
        return null;
    }

    private LayoutHomeFooterBinding tile(int icon) {
        // an undrawn screen binds on request
        DataBindingUtil.getBinding(homeFragment().getView()).executePendingBindings();
        // Breadth-first walk: views are taken from the front and their children appended, so the
        // match nearest the root wins. null is returned when none matches.
        List<View> views = new ArrayList<>();
        views.add(homeFragment().getView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            ViewDataBinding binding = DataBindingUtil.getBinding(view);
            // Bindings whose model is not set yet are skipped, as are bindings for other icons.
            if (binding instanceof LayoutHomeFooterBinding && ((LayoutHomeFooterBinding) binding).getModel() != null
                    && ((LayoutHomeFooterBinding) binding).getModel().icon == icon)
                return (LayoutHomeFooterBinding) binding;
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    views.add(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /** The icon the tile shows: its own while active, the disabled one otherwise. */
    private int shownIcon(int icon) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared directly with R.drawable ids.
        return shadowOf(tile(icon).imgAMainVpn.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first collection of the text of every TextView, visible or not, in child order.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), texts);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds, each sleeping 10 ms for background threads and
        // advancing the looper by 50 ms. That is about 5 s of real sleep and 25 s of looper time
        // before the final assertion fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A paid plan, set by the test alone. */
    private void paid() {
        // Locale.ENGLISH keeps the day strings independent of the default locale. The window runs
        // from yesterday (now minus 86 400 000 ms) to 30 days ahead, so today falls inside it.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("subscription_type", 6)
                .putString("offerWallStartDay", day.format(new Date(System.currentTimeMillis() - 86400000L)))
                .putString("offerWallEndDay", day.format(new Date(System.currentTimeMillis() + 30 * 86400000L))).commit();
    }

    @Test
    public void firewallTileOpensTheManageScreenForASignedInUserWhoNeverUsedTheVpn() throws Exception {
        // Only the access token is set, and no VPN account is stored, before the firewall tile is
        // tapped.
        AntivirusPreferenceManager.getPreferenceManager(app).setAccessToken("account-token");
        paid();
        openHome();
        tile(R.drawable.ic_firewall).getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Implicit intents without a component are skipped until the first explicit start.
        while (started != null && started.getComponent() == null)
            started = shadowOf(app).getNextStartedActivity();
        assertEquals(ManageFireWallActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firewallTileIsActiveWhileAppsAreBlockedAndAnUninstallDropsTheAppsRule() throws Exception {
        FireWallDao dao = com.alvinix.firewall.utils.Utils.getDatabase(app).getFireWallDao();
        // The table is cleared so that this Wi-Fi rule is its only row.
        dao.clear();
        FirewallAppInfo rule = new FirewallAppInfo();
        rule.packageName = "com.example.browser";
        rule.wifiStatus = 1;
        dao.insert(rule);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FireWallService.class);
        // The activity manager shadow lists FireWallService as running. Together with the rule,
        // the tile is expected to show its own icon.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        openHome();
        await(() -> shownIcon(R.drawable.ic_firewall) == R.drawable.ic_firewall);

        // real-time protection listens for uninstalls
        Robolectric.buildService(RealTimeProtectionService.class).create();
        // The "package:" URI names the removed package. The rule row must go, and the tile must
        // switch to its model's iconDisable.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.browser")));
        await(() -> dao.getAppCount() == 0);
        await(() -> shownIcon(R.drawable.ic_firewall) == tile(R.drawable.ic_firewall).getModel().iconDisable);
    }

    @Test
    public void vpnTileAsksForPremiumThenConnectsAPaidUserInTheChosenCountry() throws Exception {
        // The user is signed in with a device id but has no paid plan yet, so the first tap is
        // expected to show the premium dialog.
        AntivirusPreferenceManager preferences = AntivirusPreferenceManager.getPreferenceManager(app);
        preferences.setAccessToken("account-token");
        preferences.setUUID("device-uuid");
        openHome();

        tile(R.drawable.vpn).getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        List<String> shown = new ArrayList<>();
        texts(premium.getWindow().getDecorView(), shown);
        // The collected texts are passed as the failure message, so a missing title shows what the
        // dialog did display.
        assertTrue(shown.toString(), shown.contains(UserConfirmDialog.getPremiumModel("").title));
        premium.dismiss();

        paid();
        tile(R.drawable.vpn).getRoot().performClick();
        // access token, then the device's VPN account, then the country sheet
        Fragment[] sheet = new Fragment[1];
        // The sheet counts as ready only once its country spinner has an adapter, that is, once
        // the country list has loaded.
        await(() -> (sheet[0] = homeFragment().getChildFragmentManager().findFragmentByTag("VPN_fragment")) != null
                && ((AppCompatSpinner) sheet[0].getView().findViewById(com.alvinix.vpn.R.id.sp_f_vpn_country)).getAdapter() != null);
        AppCompatSpinner countries = sheet[0].getView().findViewById(com.alvinix.vpn.R.id.sp_f_vpn_country);
        // The stub backend's list puts United States at index 0 and Germany at index 2, and index
        // 2 is then selected.
        assertEquals("United States", ((Country) countries.getAdapter().getItem(0)).getName());
        assertEquals("Germany", ((Country) countries.getAdapter().getItem(2)).getName());
        countries.setSelection(2);
        sheet[0].getView().findViewById(com.alvinix.vpn.R.id.btn_f_vpn_country).performClick();

        // The looper is advanced 2 s so that delayed connection steps scheduled after the country
        // button run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent[] tunnel = new Intent[1];
        await(() -> {
            // Each poll pops one started service and drops any that is not VpnTunnelService.
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && VpnTunnelService.class.getName().equals(started.getComponent().getClassName()))
                tunnel[0] = started;
            return tunnel[0] != null;
        });
        // Robolectric does not run a started service by itself, so the tunnel service is built
        // from the captured intent and given its start command.
        Robolectric.buildService(VpnTunnelService.class, tunnel[0]).create().startCommand(0, 1);
        await(() -> shownIcon(R.drawable.vpn) == R.drawable.vpn);
        assertEquals("CONNECTED", VpnUtil.getStatus(app));
        List<Map<String, String>> dials = server.get(VpnBackend.class).dials();
        // The last dial recorded by the stub must carry "DE" for the Germany selection and the
        // stored VPN username.
        assertEquals("DE", dials.get(dials.size() - 1).get("country"));
        assertEquals(preferences.getVpnUsername(), dials.get(dials.size() - 1).get("username"));
        // The VPN password is kept encrypted, as the account passwords are.
        assertNotEquals(dials.get(dials.size() - 1).get("password"), preferences.getVpnPassword());
    }
}
