/*
 * Drives a full scan from the home ring, through the consent dialog and the bound scan service,
 * and checks the results screen and the stop path. Each test starts with a clean app and a risky
 * app installed. The first test adds a second risky app, ignores it from the results list, then
 * checks that uninstall and fix all only ask the system to delete the remaining one. The second
 * test holds the scan engine's monitor to stall the scan, taps stop, and checks that the cancelled
 * scan leaves no count, progress flag or scanned apps behind on home.
 */
package com.alvinix.cisme.antivirus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.HomeTestSupport;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.scanner.engine.LocalEngine;
import com.alvinix.cisme.antivirus.service.ScanTestSupport;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.ui.fragment.ScanResultRiskyFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SuccessSafeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.ServerRule;

/** A scan started from home, through the bound VirusScanService, to its results screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScanFromHomeTest {

    @Rule
    public ServerRule server = new ServerRule();

    private Context context;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.device();
        context = RuntimeEnvironment.getApplication();
        // The risky sample is what makes an app show as risky; the clean app gives the scan
        // something that must not appear in the results.
        ScanTestSupport.install(context, "com.example.clean", "an ordinary app");
        ScanTestSupport.install(context, "com.example.risky", ScanTestSupport.RISK_SAMPLE);
        HomeTestSupport.bindScanService();
    }

    @After
    public void tearDown() throws Exception {
        HomeTestSupport.closeHomes();
        HomeTestSupport.forgetPreferences();
    }

    @Test
    public void scanAfterConsentShowsTheRiskyAppsToUninstallAndFixAllLeavesAnIgnoredOne() throws Exception {
        // This third app is also risky, so the scan below finds two risky apps: this one and
        // com.example.risky.
        ScanTestSupport.install(context, "com.example.ignored", ScanTestSupport.RISK_SAMPLE);
        NavigationDrawerActivity home = HomeTestSupport.startToHome();
        HomeFragment fragment = HomeTestSupport.waitFor(home, HomeFragment.class);

        // Tapping the ring does not scan at once: a consent dialog must be accepted first, and the
        // test fails if none is shown.
        fragment.getView().findViewById(R.id.pvMain).performClick();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no consent asked", consent);
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ScanResultRiskyFragment results = HomeTestSupport.waitFor(home, ScanResultRiskyFragment.class);
        HomeTestSupport.run(500);
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(context);
        // Expected count 2 is the two risky apps; the clean app is scanned but not counted.
        assertEquals(2, prefs.getTotalLastScanRiskyItemCount());
        RecyclerView list = results.getView().findViewById(R.id.risk_report_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // the rows in either order: the one to ignore is taken before any row goes
        View ignored = list.findViewHolderForAdapterPosition(0).itemView;
        if (!"com.example.ignored".equals(((TextView) ignored.findViewById(R.id.text_app_name)).getText().toString()))
            ignored = list.findViewHolderForAdapterPosition(1).itemView;
        // Ignoring takes the row out of the list. After the short run only one row is left, and it
        // must be the risky app the next steps act on.
        ignored.findViewById(R.id.text_ignore).performClick();
        HomeTestSupport.run(100);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("com.example.risky", ((TextView) row.itemView.findViewById(R.id.text_app_name)).getText().toString());

        // Uninstall asks the system to remove the app.
        row.itemView.findViewById(R.id.text_uninstall).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue. Each later
        // call therefore sees only activities started after this one.
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.risky", uninstall.getDataString());

        // Fix all removes what is left, not the app just ignored.
        results.getView().findViewById(R.id.btn_fix_all_item).performClick();
        HomeTestSupport.run(100);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeTestSupport.run(100);
        // Fix all must start exactly one delete, for the risky app. The null that follows proves
        // no delete intent was queued for the ignored app.
        assertEquals("package:com.example.risky", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stopTapDuringTheScanCancelsIt() throws Exception {
        NavigationDrawerActivity home = HomeTestSupport.startToHome();
        View ring = HomeTestSupport.waitFor(home, HomeFragment.class).getView().findViewById(R.id.pvMain);
        ring.performClick();
        // The engine scans one file at a time: while the test holds it, the scan waits at its
        // first apps, and the user taps the ring, now the stop button.
        synchronized (LocalEngine.getInstance(context)) {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // About 25 rounds of a 20 ms sleep and a 20 ms run give the scan thread time to reach
            // the engine and block on the monitor this block holds. The scan is then in progress
            // but has finished no app.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                HomeTestSupport.run(20);
            }
            // The stop tap happens while the engine is still held, so the cancel arrives before
            // any app's result can reach home.
            ring.performClick();
            // The scan ends as cancelled with nothing scanned: home shows its end screen for that.
            HomeTestSupport.waitFor(home, SuccessSafeFragment.class);
        }
        // These reads come after the synchronized block has released the engine. The cancelled
        // scan must have cleared its progress flag and stored a last-scan total of 0.
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(context);
        assertFalse(prefs.isScanProgress());
        assertEquals(0, prefs.getTotalLastScanItemCount());

        // The apps the engine still held are scanned, but no more reach home.
        Thread.sleep(500);
        // The sleep and run give the freed engine time to finish the apps it had taken and post
        // their results. Home's static counters must show that none of them were counted.
        HomeTestSupport.run(500);
        assertEquals(0, HomeFragment.mScannedApps);
        assertFalse(HomeFragment.running);
    }
}
