/*
 * Drives NavigationDrawerActivity as a user reaches it after the intro and licence are accepted.
 * It covers where each tile leads, the drawer's switches and pages, the bottom navigation, files
 * shared into the app, and the prompts shown at launch. Helpers find views by their visible text
 * and tap the nearest clickable ancestor. They advance the main looper in small steps because the
 * Choreographer is paused in setUp. home() returns only after the stub server has given the device
 * a guest access token, so every test starts as a signed-in guest.
 */
package com.alvinix.cisme.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alvinix.applock.lockmanager.LockManagerActivity;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.forceupdate.AppUpdateDialog;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.ui.fragment.AboutFragmentNew;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.ui.fragment.NewBillingClient;
import com.alvinix.cisme.antivirus.ui.fragment.NotificationFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SafeListFragment;
import com.alvinix.cisme.antivirus.ui.fragment.WebViewFragment;
import com.alvinix.cisme.antivirus.util.VirusFilesChecker;
import com.alvinix.firewall.manage.ManageFireWallActivity;
import com.alvinix.idprotection.home.ProtectionHomeActivity;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import cms.com.wifisecurity.activity.WifiHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.host.FakeAndroidKeyStore;
import stubs.server.ServerRule;

/**
 * Home as the start leaves it (intro and licence accepted): its tiles, drawer, bottom navigation,
 * files shared into the app, and the prompts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AntivirusPreferenceManager prefs;
    private ActivityController<NavigationDrawerActivity> controller;

    @Before
    public void setUp() {
        StartTest.device();
        // The home ring's wave animation restarts itself without end: frames come only as the test
        // moves the clock.
        ShadowChoreographer.setPaused(true);
        // The next frame time outlives the clock reset between tests: start this test's frames afresh.
        ReflectionHelpers.setStaticField(ShadowChoreographer.class, "nextVsyncTimeNanos", 0L);
        // The fake key store is installed before the preferences manager is built and before home
        // opens.
        FakeAndroidKeyStore.install();
        // The app keeps its settings in a process-wide instance: this test's app gets a fresh one.
        ReflectionHelpers.setStaticField(AntivirusPreferenceManager.class, "mInstance", null);
        prefs = AntivirusPreferenceManager.getPreferenceManager(app);
        prefs.setDisclaimerAccepted(true);
        prefs.setLicenseActivate(true);
    }

    @After
    public void tearDown() {
        // Remote-config values activated by the previous test are emptied, so the prompts they
        // enable do not carry over.
        FirebaseRemoteConfig.setActivatedForTest(Collections.emptyMap());
        if (controller != null) {
            // The full lifecycle runs down to destroy, so the activity's receivers and work stop
            // before the next test.
            controller.pause().stop().destroy();
        }
    }

    /** Opens home; its first open registers the device as a guest with the account server. */
    private NavigationDrawerActivity home(Intent intent) throws InterruptedException {
        // setup() runs create, start, postCreate, resume and visible. settle then lets the first
        // frames and posted tasks run before the wait for the guest token begins.
        controller = Robolectric.buildActivity(NavigationDrawerActivity.class, intent).setup();
        settle();
        assertTrue("no guest account", runUntil(() -> !prefs.getAccessToken().isEmpty()));
        return controller.get();
    }

    private NavigationDrawerActivity home() throws InterruptedException {
        return home(new Intent(app, NavigationDrawerActivity.class));
    }

    /** Lets the main looper and the server replies run, a bounded time, until done. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // A 15 000 ms wall-clock deadline applies. Each round sleeps 20 ms of real time so server
        // replies can arrive, then advances the looper by 100 ms. On timeout it returns false
        // rather than failing, so callers choose the message.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /** Runs the main looper 300 ms in small steps, so each frame the clock brings is drawn. */
    static void settle() {
        // 30 steps of 10 ms add up to 300 ms of looper time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The first visible view whose text is the given one. */
    static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // Depth-first in child order, so the first match found is returned.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what a user would tap to reach the given text: the nearest clickable view around it. */
    static void tap(View root, String text) {
        // assertShows runs first, so a missing text fails with the list of shown texts rather than
        // a null view.
        assertShows(root, text);
        View view = find(root, text);
        // The method climbs the parents until one has a click listener, so the text must sit
        // inside some clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static void assertShows(View root, String text) {
        if (find(root, text) == null) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            StartApp.collect(root, texts);
            throw new AssertionError("nothing shows " + text + " in " + texts);
        }
    }

    private static String started(ShadowActivity activity) {
        Intent next = activity.getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Returns the class name for explicit intents and the action for implicit ones, so callers
        // can compare with either.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private static Fragment content(NavigationDrawerActivity home) {
        // The page currently shown is whatever fragment occupies content_frame.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void eachHomeTileOpensItsFeature() throws Exception {
        NavigationDrawerActivity home = home();
        View root = home.getWindow().getDecorView();
        ShadowActivity shadow = shadowOf(home);

        tap(root, "Vault");
        assertEquals(VaultEmptyScreenActivity.class.getName(), started(shadow));
        tap(root, "App Lock");
        assertEquals(LockManagerActivity.class.getName(), started(shadow));
        tap(root, "Wi-Fi Security");
        assertEquals(WifiHomeActivity.class.getName(), started(shadow));
        // The flag is set before the Firewall tap, and opening the firewall is expected to turn it
        // off.
        prefs.setVpnAutoDisable(true);
        tap(root, "Firewall");
        assertEquals(ManageFireWallActivity.class.getName(), started(shadow));
        assertFalse(prefs.isVpnAutoDisable());

        // ID protection reports its statuses back; both count in the score.
        String before = HomeFragment.binding.getScoreText();
        tap(root, "ID Protection");
        Intent id = shadow.getNextStartedActivity();
        assertEquals(ProtectionHomeActivity.class.getName(), id.getComponent().getClassName());
        // Request code 1212 comes back with "1" for both EmailStatus and CCStatus, and the score
        // text must change from before.
        shadow.receiveResult(id, 1212, new Intent().putExtra("EmailStatus", "1").putExtra("CCStatus", "1"));
        settle();
        assertFalse(before.equals(HomeFragment.binding.getScoreText()));

        // Safe browsing on: overlay permission, then the accessibility settings.
        tap(root, "Safe Browsing");
        Intent overlay = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Overlay permission is granted before the result arrives, so home's result handling moves
        // on to the accessibility settings.
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(overlay, Activity.RESULT_OK, null);
        settle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started(shadow));
        // The app's accessibility service is marked enabled in secure settings. The pause and
        // resume make home check the status again.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/com.alvinix.cisme.antivirus.service.WindowChangeDetectingService");
        controller.pause().resume();
        settle();
        assertTrue(home.getMainHomeModel().homeRepository.getSafeBrowsingStatus());

        // Safe browsing off: the disable sheet, then the weekly summary work comes back.
        tap(root, "Safe Browsing");
        settle();
        DialogFragment sheet = (DialogFragment) content(home).getChildFragmentManager().findFragmentByTag("SB_DISABLE");
        assertNotNull(sheet);
        // "Yes" on the SB_DISABLE sheet turns safe browsing off and enqueues the SummaryWork job.
        // summary.get(0) needs at least one job with that tag.
        tap(sheet.getDialog().getWindow().getDecorView(), "Yes");
        assertFalse(home.getMainHomeModel().homeRepository.getSafeBrowsingStatus());
        List<WorkInfo> summary = WorkManager.getInstance(app).getWorkInfosByTag("SummaryWork").get();
        assertEquals(WorkInfo.State.ENQUEUED, summary.get(0).getState());

        // VPN for a free guest: the premium prompt, whose button opens the plans.
        tap(root, "VPN");
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        // button3 of the premium dialog replaces the content with NewBillingClient.
        premium.findViewById(R.id.button3).performClick();
        settle();
        assertTrue(content(home) instanceof NewBillingClient);

        // Back home as a paying user, the VPN tile gets the VPN account and offers the locations.
        home.onBackPressed();
        settle();
        // subscription_type 7 with an offer window from 2000-01-01 to 2999-12-31 covers today,
        // making the user paying for the rest of the test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("subscription_type", 7)
                .putString("offerWallStartDay", "2000-01-01").putString("offerWallEndDay", "2999-12-31").commit();
        tap(home.getWindow().getDecorView(), "VPN");
        // The VPN account is fetched from the server before the sheet appears, hence the bounded
        // wait instead of a single settle.
        assertTrue("no VPN sheet", runUntil(() -> content(home).getChildFragmentManager().findFragmentByTag("VPN_fragment") != null));
    }

    @Test
    public void drawerSwitchesAndPages() throws Exception {
        // A detected sensor with one enrolled fingerprint is in place before home opens, and with
        // it the Screen lock toggle below ends enabled.
        FingerprintManager fingerprints = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        NavigationDrawerActivity home = home();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.open_navigaion_home).performClick();
        settle();
        RecyclerView drawer = home.findViewById(R.id.left_drawer);
        DrawerLayout drawers = home.findViewById(R.id.drawer_layout);

        toggle(drawer, "Screen lock");
        assertTrue(prefs.isScreenLockEnable());
        // The cloud-scan value is read first because only the flip is asserted, not a fixed value.
        boolean cloud = prefs.isScanSettingCloudScan();
        toggle(drawer, "Cloud scan");
        assertEquals(!cloud, prefs.isScanSettingCloudScan());
        toggle(drawer, "Scheduled scan");
        assertTrue(prefs.isScheduledScan());
        assertTrue(HomeFragment.binding.getSchedulescan());
        // The SD card needs storage access first.
        toggle(drawer, "Scan SD card");
        // The first SD-card toggle only asks for storage permission, and the setting stays off
        // until the result grants it.
        assertFalse(prefs.isIncludeSdCard());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 and a granted result are fed straight to the activity's handler. The
        // permission is also granted in the shadow so that any later check passes.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.isIncludeSdCard());
        // The result rebinds every row; the icon rows keep their icons.
        settle();
        // Each label is climbed up to the drawer's direct child, that is, the row's item view,
        // whose left icon must stay visible.
        for (String iconRow : new String[]{"Safe list", "Rate us", "Share with friends", "About", "Help"}) {
            View row = find(drawer, iconRow);
            while (row.getParent() != drawer) {
                row = (View) row.getParent();
            }
            assertEquals(iconRow, View.VISIBLE, row.findViewById(R.id.navigation_drawer_left_icon).getVisibility());
        }

        // Tapping a drawer row changes the page, so the drawer is reopened and settled before each
        // next tap.
        drawers.openDrawer(GravityCompat.START);
        settle();
        tap(drawer, "Safe list");
        SafeListFragment safeList = (SafeListFragment) content(home);
        ViewPager tabs = safeList.getView().findViewById(R.id.viewpager);
        assertEquals("Apps", tabs.getAdapter().getPageTitle(0));
        assertEquals("Websites", tabs.getAdapter().getPageTitle(1));
        drawers.openDrawer(GravityCompat.START);
        settle();
        // the shipped database in place, as the splash leaves it
        new VirusFilesChecker(app).checkBasesFile();
        tap(drawer, "About");
        assertTrue(content(home) instanceof AboutFragmentNew);
        String dbVersion = ((TextView) content(home).getView().findViewById(R.id.dbversion)).getText().toString();
        // The database version label must end in " : 2" once checkBasesFile has put the shipped
        // database in place.
        assertTrue(dbVersion, dbVersion.endsWith(" : 2"));
        drawers.openDrawer(GravityCompat.START);
        settle();
        tap(drawer, "Help");
        assertEquals("https://m.vendor.example/help.html", content(home).getArguments().getString("web_view_url"));
        drawers.openDrawer(GravityCompat.START);
        // The last rows are scrolled into place so the RecyclerView binds them, since find skips
        // what is not laid out as visible.
        drawer.scrollToPosition(drawer.getAdapter().getItemCount() - 1);
        settle();
        tap(drawer, "Terms of use");
        assertTrue(content(home) instanceof WebViewFragment);
        assertEquals("file:///android_asset/privacy/terms.html", content(home).getArguments().getString("web_view_url"));
        drawers.openDrawer(GravityCompat.START);
        drawer.scrollToPosition(drawer.getAdapter().getItemCount() - 1);
        settle();
        tap(drawer, "Privacy policy");
        assertEquals("file:///android_asset/privacy/privacy.html", content(home).getArguments().getString("web_view_url"));

        // Rate opens the store's page when a store is there; share offers the app's link.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvinix.cisme.antivirus"));
        android.content.pm.ResolveInfo storeApp = new android.content.pm.ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        storeApp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = "com.android.vending";
        // The resolve info makes the market intent resolve to an activity, so Rate us can start
        // the store page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        // Earlier starts are cleared, so the next read returns the Rate us intent.
        shadow.clearNextStartedActivities();
        drawers.openDrawer(GravityCompat.START);
        settle();
        tap(drawer, "Rate us");
        assertEquals(store.getData(), shadow.getNextStartedActivity().getData());
        drawers.openDrawer(GravityCompat.START);
        settle();
        tap(drawer, "Share with friends");
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text must include the
        // app's package id.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("com.alvinix.cisme.antivirus"));

        // The upgrade banner in the drawer also opens NewBillingClient.
        home.findViewById(R.id.upgradeLayout).performClick();
        settle();
        assertTrue(content(home) instanceof NewBillingClient);
    }

    /** Flips the switch of the drawer row with the given text. */
    private static void toggle(RecyclerView drawer, String text) {
        View row = find(drawer, text);
        assertNotNull("no drawer row " + text, row);
        // The method climbs to the row's item view so that the click lands on that row's own
        // switch, not one in another row.
        while (row.getParent() != drawer) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.navigation_drawer_right_icon).performClick();
        settle();
    }

    @Test
    public void bottomNavigationNotificationsAndProfile() throws Exception {
        // The ID-protection reminder is due.
        prefs.setIdProductionNotification(true);
        NavigationDrawerActivity home = home();
        ShadowActivity shadow = shadowOf(home);
        BottomNavigationView navigation = home.findViewById(R.id.navigation);

        // Selecting through BottomNavigationView fires its listener as a user's tap would.
        navigation.setSelectedItemId(R.id.menu_notification);
        settle();
        assertTrue(content(home) instanceof NotificationFragment);
        View list = content(home).getView();
        assertShows(list, "Virus database updated");
        // Removing the database row remembers it.
        View row = find(list, "Virus database updated");
        // The method climbs until an ancestor contains the remove button, which is the
        // notification row itself.
        while (row.findViewById(R.id.remove) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.remove).performClick();
        settle();
        // The removal is stored in preferences, and the row disappears from the list.
        assertTrue(prefs.isVirusDBUpdateDelete());
        assertNull(find(list, "Virus database updated"));
        // The ID-protection row opens its check.
        tap(list, "ID Protection");
        assertEquals(ProtectionHomeActivity.class.getName(), started(shadow));

        navigation.setSelectedItemId(R.id.menu_home);
        settle();
        assertTrue(content(home) instanceof HomeFragment);

        // A guest has no profile yet: identity offers sign-in.
        navigation.setSelectedItemId(R.id.menu_identity);
        settle();
        // A guest without a profile is sent to SingDetailActivity.
        assertEquals(SingDetailActivity.class.getName(), started(shadow));
    }

    @Test
    public void filesSharedIntoTheAppGoToTheVault() throws Exception {
        // READ_EXTERNAL_STORAGE is granted so that reading the shared photo's content URI is
        // allowed.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        Intent send = new Intent(app, NavigationDrawerActivity.class).setAction(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photo);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Before any account the plans are shown and the share is dropped.
        NavigationDrawerActivity first = home(send);
        assertTrue(content(first) instanceof NewBillingClient);
        // share_uri is expected to be "" rather than absent after the dropped share.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("share_uri", null));
        // The first activity is torn down before home(send) builds the second and replaces
        // controller.
        controller.pause().stop().destroy();

        // With the offer-wall days of a guest account, the vault takes the file.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("subscription_type", 6)
                .putString("offerWallStartDay", "2000-01-01").putString("offerWallEndDay", "2999-12-31").commit();
        NavigationDrawerActivity second = home(send);
        assertEquals(VaultEmptyScreenActivity.class.getName(), started(shadowOf(second)));
        assertEquals(photo.toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("share_uri", null));
        // A single ACTION_SEND is recorded with share type "single".
        assertEquals("single", PreferenceManager.getDefaultSharedPreferences(app).getString("share_type", null));
    }

    @Test
    public void homePromptsWhatsNewCampaignForceUpdateAndTheFreeUserReminder() throws Exception {
        Map<String, String> remote = new HashMap<>();
        // version_features holds, under "ANDROID", a JSON string that maps version 5200060 to the
        // two feature lines the what's-new dialog shows.
        remote.put("version_features", "{\"ANDROID\":\"{\\\"5200060\\\":[\\\"Faster scans\\\",\\\"New vault\\\"]}\"}");
        remote.put("campaign", "{\"status\":true,\"code\":\"SPRING\"}");
        // The force-update entry requires an update and names 5200061 as the current version, and
        // an AppUpdateDialog is expected to show.
        remote.put("androidVersionCheck", "{\"force_update_required\":true,\"force_update_current_version\":5200061}");
        FirebaseRemoteConfig.setActivatedForTest(remote);
        // The install time is set to now, so the reminder alarm's trigger time can be checked
        // against it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();

        // The campaign is for free users: it comes once the first open has made the guest account.
        NavigationDrawerActivity home = home();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        View whatsNew = null, campaign = null;
        AppUpdateDialog update = null;
        // Every shown dialog is scanned, keeping the last match of each kind.
        for (Dialog dialog : shown) {
            View view = dialog.getWindow().getDecorView();
            whatsNew = find(view, "Faster scans") != null ? view : whatsNew;
            campaign = find(view, "Special offer") != null ? view : campaign;
            update = dialog instanceof AppUpdateDialog ? (AppUpdateDialog) dialog : update;
        }
        assertNotNull("what's new", whatsNew);
        assertNotNull(find(whatsNew, "New vault"));
        assertNotNull("campaign", campaign);
        assertEquals("SPRING", prefs.getCampaignCode());
        assertNotNull("force update", update);
        assertTrue(update.isShowing());
        tap(whatsNew, "NEXT");
        // Pressing NEXT stores the version key "5200060" as already seen.
        assertEquals("5200060", prefs.getWhatsNew());

        // A free user is reminded a day after install.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by the action of the PendingIntent's saved intent. operation is
            // null for alarms set with a listener, so those are skipped.
            if (alarm.operation != null && "NOTIFICATION_FOR_FREE_USER".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                reminder = alarm;
            }
        }
        assertNotNull("no reminder", reminder);
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        // 24 × 3600 × 1000 = 86 400 000 ms, exactly one day after the install time.
        assertEquals(installed + 24 * 3600 * 1000L, reminder.triggerAtTime);
        assertTrue(prefs.getPushNotifyForFreeUser());
    }
}
