package com.alvinix.cisme.antivirus.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

/** The half-hourly job that brings real-time protection back when the system stopped it. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionWorkTest {

    @Test
    public void workStartsProtectionAndQueuesItsNextRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);

        ProtectionWork work = TestWorkerBuilder.from(app, ProtectionWork.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), work.doWork());

        assertEquals(RealTimeProtectionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ProtectionServiceWork").get();
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }
}
