/*
 * Runs the summary worker over six stored harmful visits and checks the notification it posts. The
 * notification is keyed by the newest visit's URL hash, has a fixed title, and lists the newest
 * four URLs, newest first.
 */
package com.alvinix.internetsafe.summary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.alvinix.internetsafe.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class SummaryWorkTest {

    @Test
    public void weeklySummaryNotifiesTheFourNewestHarmfulVisits() {
        Application app = RuntimeEnvironment.getApplication();
        Util.getAppDatabase(app).clearAllTables();
        // Stores site1.test to site6.test with times 1000 to 6000, so site6.test is the newest.
        for (int i = 1; i <= 6; i++) {
            SummaryModel visit = new SummaryModel();
            visit.url = "site" + i + ".test";
            visit.time = 1000L * i;
            Util.getAppDatabase(app).summaryDao().insert(visit);
        }

        ListenableWorker.Result result = TestWorkerBuilder.from(app, SummaryWork.class, Executors.newSingleThreadExecutor()).build().doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        // The id is the hashCode of the newest URL. The two oldest visits, site1 and site2, are
        // left out of the text lines.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("site6.test".hashCode());
        assertEquals("Safe Browsing - Harmful website blocked", notification.extras.getString(Notification.EXTRA_TITLE));
        assertArrayEquals(new String[] {"site6.test", "site5.test", "site4.test", "site3.test"},
                toStrings(notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
    }

    /**
     * The lines may be CharSequence types that don't equal a String, so they are turned into
     * Strings before assertArrayEquals compares them.
     */
    private static String[] toStrings(CharSequence[] lines) {
        String[] out = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            out[i] = lines[i].toString();
        }
        return out;
    }
}
