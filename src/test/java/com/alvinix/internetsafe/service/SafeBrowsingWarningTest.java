/*
 * Feeds synthetic accessibility click events to WindowChangeDetectingService, as if a browser
 * showed a text view holding a host name, and checks what follows against a stub URL lookup
 * server. setUp registers a package that handles https VIEW intents, so the service can target it
 * as the browser. It also sets the device id that lookup requests must carry, clears the database
 * and marks "malicious-site.test" as malicious on the server. Outcomes arrive asynchronously, so
 * checks go through await, which polls until a value is non-null.
 */
package com.alvinix.internetsafe.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.alvinix.cisme.antivirus.service.WindowChangeDetectingService;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.utils.Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubs.server.ServerRule;
import stubs.server.UrlLookup;

@RunWith(RobolectricTestRunner.class)
public class SafeBrowsingWarningTest {

    /**
     * The same package is both the event source and the registered https handler, so the warning
     * intent's target can be compared with it.
     */
    private static final String BROWSER = "com.android.chrome";

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private WindowChangeDetectingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The first lookup request must carry this ANDROID_ID as its probeId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // a browser: it opens https links
        ComponentName browser = new ComponentName(BROWSER, BROWSER + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // With this filter the shadow package manager resolves https VIEW intents to the
        // registered browser activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        Util.getAppDatabase(app).clearAllTables();
        server.get(UrlLookup.class).setVerdict("malicious-site.test", UrlLookup.MALICIOUS);
        // Only create() is called, and events reach the service by calling onAccessibilityEvent
        // directly.
        service = Robolectric.buildService(WindowChangeDetectingService.class).create().get();
    }

    @Test
    public void harmfulUrlClickedInABrowserOpensTheWarningPageThere() throws Exception {
        click("malicious-site.test");

        // The warning is a text/html page served through the app's file provider and opened in the
        // same browser. Its body is cached at error/demo.html and names the URL with an http
        // scheme.
        Intent page = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(BROWSER, page.getPackage());
        assertEquals("text/html", page.getType());
        assertEquals("com.alvinix.cisme.antivirus.provider", page.getData().getAuthority());
        File html = new File(app.getCacheDir(), "error/demo.html");
        assertTrue(new String(Files.readAllBytes(html.toPath()), "UTF-8").contains("http://malicious-site.test"));
        UrlLookup.Lookup lookup = server.get(UrlLookup.class).lookups().get(0);
        // The looked-up URL is the clicked text with a trailing slash added.
        assertEquals("malicious-site.test/", lookup.url);
        assertEquals("a1b2c3d4e5f60718", lookup.probeId);
    }

    @Test
    public void withWarningsOffTheVisitIsSummedUpAndNotified() throws Exception {
        // commit writes synchronously, so the preference is stored before the click is handled.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("safe_browsing_status", false).commit();

        click("malicious-site.test");

        // await needs a non-null value, so an empty summary list maps to null and a non-empty one
        // to true.
        await(() -> Util.getAppDatabase(app).summaryDao().getSummary().isEmpty() ? null : true);
        assertEquals("malicious-site.test", Util.getAppDatabase(app).summaryDao().getSummary().get(0).url);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification id is the URL's hashCode. getNotification returns null until the
        // notification is posted, which keeps await polling.
        await(() -> shadowOf(manager).getNotification("malicious-site.test".hashCode()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void urlOnTheUsersListIsNotWarned() throws Exception {
        URLModel model = new URLModel();
        model.url = "malicious-site.test";
        model.blockStatus = 1;
        // A user-list row with blockStatus 1 for the same host that the server flags.
        Util.getAppDatabase(app).urlDao().insert(model);

        click("malicious-site.test");

        // the lookup ran and finished without a page
        await(() -> server.get(UrlLookup.class).lookups().isEmpty() || !Util.currentURL.isEmpty() ? null : true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cleanUrlPassesWithoutALookup() throws Exception {
        click("example.org");

        // Checked at once, without await: currentURL stays empty, no lookup reaches the server and
        // nothing is started.
        assertEquals("", Util.currentURL);
        assertTrue(server.get(UrlLookup.class).lookups().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds a TextView node carrying the given text and a TYPE_VIEW_CLICKED event from the
     * browser package. The node is set as the event's source through the Robolectric shadow.
     */
    private void click(String text) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName("android.widget.TextView");
        node.setText(text);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED);
        event.setPackageName(BROWSER);
        event.setClassName("android.widget.TextView");
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(node);
        service.onAccessibilityEvent(event);
    }

    /**
     * Calls check up to 100 times, 100 ms apart (about 10 s), and returns the first non-null
     * value. It doesn't drain the main looper between tries.
     */
    private static <T> T await(Callable<T> check) throws Exception {
        for (int i = 0; i < 100; i++) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
