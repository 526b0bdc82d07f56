/*
 * Robolectric test that stores a pattern, one locked app and one firewall rule, then signs in an
 * account that lists another device and opens the profile screen. It waits until the lock table,
 * the pattern and the firewall table have all been cleared. setUp calls AppLockTests.reset before
 * touching preferences or databases, because cached singletons would otherwise still point at the
 * previous test's application. The clearing finishes on other threads, so each check polls through
 * idleUntil rather than asserting right after setup.
 */
package com.alvinix.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.manage.FirewallAppInfo;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * When the account no longer lists this device, the profile screen signs out and the app lock forgets its apps and
 * pattern (and the firewall its rules).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockLogoutTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        AppLockTests.reset();
        // WorkManager is initialised on the fresh application from reset, so any work the screen
        // enqueues goes to a test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(AppLockTests.context());
        AppLockTests.setPattern("1478");
        LockedApp app = new LockedApp();
        app.packageName = AppLockTests.CAMERA;
        // Room rejects queries on the main thread, so the insert is handed to AppLockTests.db.
        AppLockTests.db(() -> {
            AppLockTests.dao().insert(app);
            return null;
        });
        FirewallAppInfo rule = new FirewallAppInfo();
        rule.packageName = AppLockTests.CAMERA;
        // Any non-empty rule will do here; the test only waits for the firewall's app count to
        // reach zero.
        rule.wifiStatus = 1;
        firewall().insert(rule);
    }

    private static FireWallDao firewall() {
        return com.alvinix.firewall.utils.Utils.getDatabase(AppLockTests.context()).getFireWallDao();
    }

    @Test
    public void signingOutClearsTheLockedAppsAndThePattern() throws Exception {
        AccountServer accounts = server.get(AccountServer.class);
        // The token is issued for the same email that is stored as logged in, so the profile
        // screen's request runs as this account.
        accounts.addAccount("owner@example.com", "secret").devices.add("another-device");
        AntivirusPreferenceManager preferences = AntivirusPreferenceManager.getPreferenceManager(AppLockTests.context());
        preferences.setAccessToken(accounts.issueToken("owner@example.com"));
        preferences.setLoginnedEmail("owner@example.com");

        // setup runs create, start and resume, which is what starts the device check.
        Robolectric.buildActivity(AccountPremiumActivity.class).setup();
        AppLockTests.idleUntil(() -> !AppLockTests.locked(AppLockTests.CAMERA));
        // The default is null, so a removed key would fail; the pattern has to have been
        // overwritten with an empty string.
        assertEquals("", AppLockTests.prefs().getString("passwordPattern", null));
        assertTrue(AppLockTests.db(() -> AppLockTests.dao().getAll()).isEmpty());
        // The firewall rule is cleared separately and may finish later, so it is polled on its
        // own.
        AppLockTests.idleUntil(() -> firewall().getAppCount() == 0);
    }
}
