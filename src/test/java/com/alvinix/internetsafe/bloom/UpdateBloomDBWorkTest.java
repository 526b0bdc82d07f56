/*
 * Checks the bloom-filter update worker against a stub server. A newly published database version
 * is downloaded, recorded as "version" in the "BloomDB" preferences and becomes searchable, and a
 * second run at the same version downloads nothing. The worker runs synchronously through doWork,
 * but the version preference is polled because it may be written only after doWork returns.
 */
package com.alvinix.internetsafe.bloom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Executors;

import stubs.server.ServerRule;
import stubs.server.UrlDatabase;

@RunWith(RobolectricTestRunner.class)
public class UpdateBloomDBWorkTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void newUrlDatabaseIsDownloadedOnceAndSearched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before the update the shipped filter already matches "malicious-site.test" but not the
        // entry that is about to be published.
        assertTrue(BloomFilterDemo.search(app, "malicious-site.test"));
        assertFalse(BloomFilterDemo.search(app, "new-threat.test"));
        // The server now offers version "7" containing "new-threat.test/".
        server.get(UrlDatabase.class).publish("7", "new-threat.test/");

        assertEquals(ListenableWorker.Result.success(), run(app));
        File db = new File(app.getFilesDir(), "BloomFilter/dbFile.db");
        // Polls up to 100 times at 50 ms, draining the main looper, until the stored version reads
        // "7". "0" is the default when the key is absent.
        for (int i = 0; i < 100 && !"7".equals(app.getSharedPreferences("BloomDB", Context.MODE_PRIVATE).getString("version", "0")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("7", app.getSharedPreferences("BloomDB", Context.MODE_PRIVATE).getString("version", "0"));
        assertTrue(db.length() > 0);
        assertTrue(BloomFilterDemo.search(app, "new-threat.test"));

        // the same version again downloads nothing
        run(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.get(UrlDatabase.class).downloads().size());
    }

    /**
     * Each call builds a fresh worker with its own single-thread executor and runs it on the
     * calling thread.
     */
    private static ListenableWorker.Result run(Context context) {
        return TestWorkerBuilder.from(context, UpdateBloomDBWork.class, Executors.newSingleThreadExecutor()).build().doWork();
    }
}
