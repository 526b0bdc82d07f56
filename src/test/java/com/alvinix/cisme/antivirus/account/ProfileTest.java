/*
 * Drives the profile screen through showing the account, taking a new avatar and signing out, in
 * one Robolectric test against the rule's account server. Clicking the avatar starts a chooser,
 * and the chooser's answer makes the profile start the cropper. The test builds the cropper from
 * that intent, clicks through it and returns its result to the profile. Rows put into the app-lock
 * and firewall databases must be gone, along with the saved token, e-mail and avatar, once the
 * single device row is removed on the premium screen.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.alvinix.firewall.manage.FirewallAppInfo;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * The profile shows the signed-in account, takes a new avatar through the image picker and
 * cropper, and signing this device out of the account clears the local data of every module.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheAccountChangesTheAvatarAndLogsOut() throws Exception {
        AccountServer.Account me = DevicesTest.signedIn(server.get(AccountServer.class));
        Userprofile profile = Robolectric.buildActivity(Userprofile.class).setup().get();
        assertEquals("Ada Lovelace", String.valueOf(((TextView) profile.findViewById(R.id.text_username)).getText()));
        assertEquals("me@mail.test", String.valueOf(((TextView) profile.findViewById(R.id.text_usermail)).getText()));

        // Pick a photo, then crop it.
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.findViewById(R.id.imageView).performClick();
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Answering the chooser with RESULT_OK and the photo's file Uri is what makes the profile
        // start the crop screen for a result.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // onlyButton clicks the first Button in the cropper's window; the result code and intent
        // the cropper leaves are then passed back to the profile.
        onlyButton(cropper.getWindow().getDecorView()).performClick();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(profile);
        String avatar = prefs.getProfileImageUrl();
        // The avatar path is the assertion message, so a failure shows which path was saved.
        assertTrue(avatar, avatar.contains("cropped") && new File(avatar).isFile());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_image).getVisibility());

        // Log out: this device is taken off the account on the premium profile.
        LockedApp locked = new LockedApp();
        // Rows are written first so that empty tables at the end show sign-out cleared them.
        locked.packageName = "com.android.camera";
        FirewallAppInfo rule = new FirewallAppInfo();
        rule.packageName = "com.android.chrome";
        onWorker(() -> {
            com.alvinix.applock.utils.Util.getAppDatabase(profile).getLockedAppDAO().insert(locked);
            com.alvinix.firewall.utils.Utils.getDatabase(profile).getFireWallDao().insert(rule);
            return null;
        });
        AccountPremiumActivity premium = Robolectric.buildActivity(AccountPremiumActivity.class).setup().get();
        RecyclerView list = premium.findViewById(R.id.allowed_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list in a 480 by 1000 frame makes it bind its visible rows,
        // so getChildAt(0) is the device row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        list.getChildAt(0).findViewById(R.id.device_remove).performClick();
        // The table reads also go through onWorker; await retries until the screen is finishing
        // and both tables are empty.
        await(() -> premium.isFinishing() && onWorker(() -> com.alvinix.applock.utils.Util.getAppDatabase(profile).getLockedAppDAO().getAll().isEmpty()
                && com.alvinix.firewall.utils.Utils.getDatabase(profile).getFireWallDao().getAll().isEmpty()));
        assertTrue(me.devices.isEmpty());
        assertEquals("", prefs.getAccessToken());
        assertEquals("", prefs.getLoginnedEmail());
        assertEquals("", prefs.getProfileImageUrl());
        assertEquals(NavigationDrawerActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth first in child order and returns the first Button, counting the view itself,
     * or null when the tree has none.
     */
    private static View onlyButton(View view) {
        if (view instanceof Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onlyButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Room refuses the main thread. */
    private static <T> T onWorker(Callable<T> work) {
        try {
            // Each call makes a new single-thread executor and blocks on get until the work ends;
            // any failure, including an exception the work throws, becomes an AssertionError that
            // fails the test.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
