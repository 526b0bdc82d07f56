package com.alvinix.cisme.antivirus.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alvinix.cisme.antivirus.ui.activity.FacebookPostSendingActivity;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Sharing the store link on Facebook opens the served SDK's share dialog and the screen
 * closes once the dialog returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookGraph.class)
public class FacebookShareTest {

    @Test
    public void opensTheShareDialogAndClosesWhenItReturns() {
        // On a device the SDK's init provider (declared in the manifest) runs at process start;
        // Robolectric creates manifest providers only on first use.
        // INTERNET is an install-time permission of the manifest; Robolectric grants none itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.alvinix.cisme.antivirus.FacebookInitProvider");
        Activity activity = Robolectric.buildActivity(FacebookPostSendingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        shadow.receiveResult(dialog.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
