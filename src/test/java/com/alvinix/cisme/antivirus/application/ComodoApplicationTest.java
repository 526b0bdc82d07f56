/*
 * Checks that the process starts the app's own Application subclass. That subclass must report
 * itself from getContext, create the newInstalledApp and dbupdate notification channels, and hold
 * the remote-config texts from the start.
 */
package com.alvinix.cisme.antivirus.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.caldador.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComodoApplicationTest {

    @Test
    public void processStartsTheAppsApplicationWithItsChannelsAndTexts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ComodoApplication);
        // assertSame demands the very application instance from getContext, not just an equal
        // context.
        assertSame(application, ComodoApplication.getContext());
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for a channel never created, so a non-null result
        // proves the application created it.
        assertNotNull(manager.getNotificationChannel("newInstalledApp"));
        assertNotNull(manager.getNotificationChannel("dbupdate"));
        // the screens' texts are there from process start
        assertNotNull(new JSONObject(PreferenceUtil.getRemoteConfig()).getString("ok"));
    }
}
