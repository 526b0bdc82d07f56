package com.alvinix.cisme.antivirus.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComodoApplicationTest {

    @Test
    public void processStartsTheAppsApplicationWithItsChannels() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ComodoApplication);
        assertSame(application, ComodoApplication.getContext());
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("newInstalledApp"));
        assertNotNull(manager.getNotificationChannel("dbupdate"));
    }
}
