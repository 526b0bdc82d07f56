/*
 * Signs an account in through the preferences, lists this device's id on the AccountServer and
 * adds a second device. It then checks that AccountPremiumActivity lists both devices and removes
 * the other one on the server. Once the server lists no device for the account, a newly opened
 * screen clears the sign-in and starts NavigationDrawerActivity. Its helpers newInstall and
 * signedIn are package-visible; PremiumTest calls newInstall in its own setup.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.util.InAppDatabase;
import com.caldador.utils.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * The premium profile lists the account's devices from the account server, removes
 * another one, and signs this device out once the account no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * signedIn writes this value as Settings.Secure.ANDROID_ID and lists it among the account's
     * devices on the server.
     */
    static final String THIS_DEVICE = "a1b2c3d4e5f60718";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsTheDevicesRemovesAnotherAndIsSignedOutWhenThisOneIsRemovedElsewhere() throws Exception {
        // signedIn lists THIS_DEVICE first, so once the tablet is added, adapter position 0 is
        // this device and position 1 is the tablet.
        AccountServer.Account me = signedIn(server.get(AccountServer.class));
        me.devices.add("old-tablet");

        AccountPremiumActivity screen = Robolectric.buildActivity(AccountPremiumActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.allowed_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        // findViewHolderForAdapterPosition finds only holders that are laid out, hence the measure
        // and layout above.
        RecyclerView.ViewHolder tablet = list.findViewHolderForAdapterPosition(1);
        assertEquals("old-tablet", String.valueOf(((android.widget.TextView) tablet.itemView.findViewById(R.id.device_hardware_id)).getText()));
        // me.devices is the server's live list, so after removal it must hold exactly this device
        // once the adapter is down to one item.
        tablet.itemView.findViewById(R.id.device_remove).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList(THIS_DEVICE), me.devices);

        // Signed out from another device: the account no longer lists this one.
        me.devices.clear();
        // A new screen reads the emptied device list; the wait ends once the screen is finishing.
        Activity again = Robolectric.buildActivity(AccountPremiumActivity.class).setup().get();
        await(again::isFinishing);
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(again);
        // Signing out leaves the token and the signed-in e-mail as empty strings, not null.
        assertEquals("", prefs.getAccessToken());
        assertEquals("", prefs.getLoginnedEmail());
        assertEquals(NavigationDrawerActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The preference and purchase-store singletons keep the previous test's application: this test's install starts with none. */
    static void newInstall() throws Exception {
        // Sets three static singleton fields to null by reflection, so that the next call to
        // AntivirusPreferenceManager, PreferenceUtil or InAppDatabase builds a new instance on
        // this test's application. The names must match the declared fields exactly, or
        // getDeclaredField throws NoSuchFieldException.
        for (Field field : new Field[] {AntivirusPreferenceManager.class.getDeclaredField("mInstance"),
                PreferenceUtil.class.getDeclaredField("mInstance"), InAppDatabase.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** An account signed in on this device (as the sign-in screen leaves it), with its device listed. */
    static AccountServer.Account signedIn(AccountServer accounts) throws Exception {
        // newInstall runs first, so the preferences written below go to the instance on this
        // test's application.
        newInstall();
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        // The app then reads THIS_DEVICE as its device id, matching the entry added to the account
        // below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, THIS_DEVICE);
        AccountServer.Account me = accounts.addAccount("me@mail.test", "secret123");
        me.name = "Ada";
        me.devices.add(THIS_DEVICE);
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication());
        // issueToken ties the stored token to this account on the same server the screens call.
        prefs.setAccessToken(accounts.issueToken("me@mail.test"));
        prefs.setLoginnedEmail("me@mail.test");
        prefs.setFirstName("Ada");
        prefs.setLastname("Lovelace");
        return me;
    }
}
