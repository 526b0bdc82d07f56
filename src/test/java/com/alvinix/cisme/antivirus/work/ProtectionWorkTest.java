/*
 * Runs two WorkManager workers synchronously with TestWorkerBuilder and checks what they leave
 * behind. ProtectionWork must succeed, start the real-time protection service and leave its next
 * run enqueued under the unique name ProtectionServiceWork. That check needs the test WorkManager
 * initialised first. ManualScanNotifyWork must succeed and post one notification when the stored
 * scan-complete time is a little over three days old.
 */
package com.alvinix.cisme.antivirus.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.ManualScanNotifyWork;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The half-hourly job that brings real-time protection back when the system stopped it, and the scan reminder. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionWorkTest {

    @Test
    public void workStartsProtectionAndQueuesItsNextRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before the worker runs, so its enqueue of the next run goes to the test
        // WorkManager and can be queried afterwards.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);

        ProtectionWork work = TestWorkerBuilder.from(app, ProtectionWork.class, Executors.newSingleThreadExecutor()).build();
        // doWork is called directly on the test thread, so its effects are visible as soon as it
        // returns.
        assertEquals(ListenableWorker.Result.success(), work.doWork());

        assertEquals(RealTimeProtectionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ProtectionServiceWork").get();
        // Only the first entry is checked. ENQUEUED shows the follow-up run is waiting, not
        // running or finished.
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }

    @Test
    public void theScanReminderQueuedDaysAfterAScanNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Home queues the reminder for days after the last scan; it runs a few minutes late.
        AntivirusPreferenceManager.getPreferenceManager(app).setScanCompleteTime(String.valueOf(
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3) - TimeUnit.MINUTES.toMillis(5)));

        ManualScanNotifyWork work = TestWorkerBuilder.from(app, ManualScanNotifyWork.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), work.doWork());

        // Exactly one notification must be posted in total.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
