/*
 * Drives the web filtering service with a fake browser-history content provider. The test adds a
 * visit, lets the main looper run for one second, then polls the URL scan table until one record
 * is stored. BrowserHistory.VISITS is static and shared between tests, so visit() clears it,
 * registers the provider and creates the service before adding the page. One test checks that a
 * malicious URL is stored as risky while the server is up. The other closes the server first and
 * still expects a risky verdict.
 */
package com.alvinix.cisme.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.SecureBrowsingFiltersDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.URLScanDaoHelper;
import com.alvinix.cisme.antivirus.model.URLScanItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.ServerRule;

/** The older web filter: each new page in the browser's history is scanned and its verdict stored. */
@RunWith(RobolectricTestRunner.class)
public class WebFilteringServiceTest {

    /**
     * The offline test reaches into this rule and closes its server before visiting.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** The browser's history, newest visit first. */
    public static class BrowserHistory extends ContentProvider {
        /**
         * Holds visits oldest first. CopyOnWriteArrayList lets a query iterate over it without
         * failing if the test adds a visit at the same moment.
         */
        static final List<Object[]> VISITS = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns only url and date columns, whatever projection, selection or sort order is
            // asked for. Rows are added in reverse, so the last visit added comes first.
            MatrixCursor history = new MatrixCursor(new String[] {"url", "date"});
            for (int i = VISITS.size() - 1; i >= 0; i--) {
                history.addRow(VISITS.get(i));
            }
            return history;
        }

        /**
         * The remaining ContentProvider methods exist only because the base class is abstract;
         * this provider answers queries and nothing else.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void visitedMaliciousPageIsStoredAsRisky() throws Exception {
        URLScanItem scanned = visit("http://malicious-site.test/login");
        assertEquals("http://malicious-site.test/login", scanned.getUrl());
        // getIsRisky is an int flag, and the test expects 1 for this page.
        assertEquals(1, scanned.getIsRisky());
    }

    @Test
    public void offlineThePageKeepsTheEnginesVerdict() throws Exception {
        // no lookup or trusted-vendor server answers
        server.server().close();
        // With no server answering, the stored flag must still be 1, so the verdict for this URL
        // cannot depend on the network lookups.
        assertEquals(1, visit("http://malicious-site.test/").getIsRisky());
    }

    /** Opens the page in the browser while the service runs; what the app then stores for it. */
    private static URLScanItem visit(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each call resets and restarts the app before configuring it, so both tests start from
        // the same state.
        ScanTestSupport.newProcess(app);
        ScanTestSupport.startApp(app);
        // after the first scan, with cloud scanning on (its default) and Wi-Fi
        AntivirusPreferenceManager.getPreferenceManager(app).setFirstScanNeeded(false);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the categories the splash screen turns on at the first start
        for (int category = 1; category <= 4; category++) {
            // Saves filter categories 1 through 4, four rows in all.
            SecureBrowsingFiltersDaoHelper.saveFilter(app, category);
        }
        // The service is created and the main looper idled while history is empty. The one visit
        // added afterwards is therefore the only page the service can treat as new.
        BrowserHistory.VISITS.clear();
        Robolectric.setupContentProvider(BrowserHistory.class, "com.android.chrome.browser");
        Robolectric.buildService(WebFilteringService.class).create();
        shadowOf(Looper.getMainLooper()).idle();

        BrowserHistory.VISITS.add(new Object[] {url, System.currentTimeMillis()});
        // idleFor advances the fake clock by one second and runs any main-looper tasks that fall
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<URLScanItem> scanned = URLScanDaoHelper.findAllRecords(app);
        // Polls up to 300 times, 100 ms apart, for about 30 seconds in all, because the record may
        // appear only after the looper has been idled. The loop stops at the first non-empty read.
        for (int i = 0; i < 300 && scanned.isEmpty(); i++) {
            Thread.sleep(100);
            scanned = URLScanDaoHelper.findAllRecords(app);
        }
        // Exactly one record is required, so a duplicate store of the same visit would fail here.
        assertEquals(1, scanned.size());
        return scanned.get(0);
    }
}
