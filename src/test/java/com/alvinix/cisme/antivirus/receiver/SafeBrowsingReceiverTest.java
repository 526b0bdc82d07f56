/*
 * Checks the notification's enable action from start to finish. Setup turns the
 * safe_browsing_status preference off, queues a periodic summary job under the SummaryWork tag and
 * stores one visit. The test then fires the notification's first action. It expects the preference
 * to be on, the notification to be gone, the summary table to be empty and the tagged work to be
 * cancelled. All of this runs against Robolectric's application, WorkManager's test setup and the
 * app's own database.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.internetsafe.summary.SummaryModel;
import com.alvinix.internetsafe.summary.SummaryWork;
import com.alvinix.internetsafe.utils.NotificationUtil;
import com.alvinix.internetsafe.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SafeBrowsingReceiverTest {

    @Test
    public void enableFromTheNotificationTurnsSafeBrowsingOnAndDropsTheSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test WorkManager has to be initialized before getInstance is called.
        // getResult().get() blocks until the enqueue is recorded, so the tag query at the end
        // finds the request.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        WorkManager.getInstance(app).enqueue(new PeriodicWorkRequest.Builder(SummaryWork.class, 7, TimeUnit.DAYS)
                .addTag("SummaryWork").build()).getResult().get();
        // commit writes synchronously, unlike apply, so the false value is stored before the
        // receiver reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("safe_browsing_status", false).commit();
        SummaryModel visit = new SummaryModel();
        visit.url = "malicious-site.test";
        visit.time = System.currentTimeMillis();
        Util.getAppDatabase(app).summaryDao().insert(visit);
        NotificationUtil.showNotification(app, "malicious-site.test");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is looked up by the URL string's hashCode, which is the id this test
        // expects showNotification to use. A different id gives null here, and the send below then
        // fails.
        Notification notification = shadowOf(manager).getNotification("malicious-site.test".hashCode());

        notification.actions[0].actionIntent.send();
        // Sending the PendingIntent only posts the broadcast. Idling the main looper delivers it
        // to the receiver before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("safe_browsing_status", false));
        assertNull(shadowOf(manager).getNotification("malicious-site.test".hashCode()));
        // The summary delete is polled every 100 ms for at most 50 rounds, about 5 s, because it
        // is expected to finish off the test thread.
        for (int i = 0; i < 50 && !Util.getAppDatabase(app).summaryDao().getSummary().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(Util.getAppDatabase(app).summaryDao().getSummary().isEmpty());
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag("SummaryWork").get();
        // Only the first WorkInfo is checked, since exactly one request was enqueued under this
        // tag.
        assertEquals(WorkInfo.State.CANCELLED, works.get(0).getState());
    }
}
