/*
 * Runs home-screen tests, most of them on the premium page, which is opened with the
 * "bottomNavigationKey" extra. Before each test, setUp resets the app singletons, installs
 * FakeAndroidKeyStore and the test WorkManager, and fixes ANDROID_ID. The tests cover the guest
 * account created on first start, buying with no billing service and with PaidPlayStore, and a
 * discount code followed by a licence key that is refused. home() builds the activity without
 * making it visible; each test waits for views and server records with await.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.util.InAppDatabase;
import com.android.billingclient.api.ProxyBillingActivity;
import com.caldador.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import stubs.host.FakeAndroidKeyStore;
import stubs.server.AccountServer;
import stubs.server.LicenceServer;
import stubs.server.ServerRule;

/**
 * On the home screen: the silent guest account of the first start, the premium
 * page with the Play Store's billing (absent here, so nothing is bought; a paying one is test
 * code, PaidPlayStore), a discount code and a
 * licence key, against the account and licence servers of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * The guest account's address and password are both derived from this id.
     */
    static final String THIS_DEVICE = "a1b2c3d4e5f60718";

    @Rule
    public ServerRule server = new ServerRule();

    private AccountServer accounts;
    private AntivirusPreferenceManager prefs;

    @Before
    public void setUp() throws Exception {
        DevicesTest.newInstall();
        FakeAndroidKeyStore.install();
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, THIS_DEVICE);
        accounts = server.get(AccountServer.class);
        prefs = AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Home as the app opens it, not drawn: the home screen's animations would keep the main
     * looper busy for ever once its window is shown.
     */
    static NavigationDrawerActivity home(Intent intent) {
        // postCreate(null) follows start() as it does in setup(); visible() is the only step left
        // out.
        return Robolectric.buildActivity(NavigationDrawerActivity.class, intent).create().start().postCreate(null).resume().get();
    }

    @Test
    public void firstStartMakesASilentGuestAccount() throws Exception {
        // No token is stored yet, so opening home signs up a guest; the wait ends once a token is
        // saved.
        home(null);
        await(() -> !prefs.getAccessToken().isEmpty());
        // The guest's address is THIS_DEVICE followed by a fixed domain, and its password is the
        // device id itself.
        AccountServer.Account guest = accounts.account(THIS_DEVICE + "@cms.vendor.example");
        assertTrue(guest.guest);
        assertEquals(THIS_DEVICE, guest.password);
        assertEquals(THIS_DEVICE + "@cms.vendor.example", prefs.getGuestEmail());
        // A guest sign-in fills the guest e-mail but leaves the signed-in e-mail empty.
        assertEquals("", prefs.getLoginnedEmail());
    }

    @Test
    public void withoutAPlayStoreNothingIsBought() throws Exception {
        AccountServer.Account me = signedIn();
        NavigationDrawerActivity home = home(premiumPage());
        // The premium page's views exist only after the page has been added, hence the wait.
        await(() -> home.findViewById(R.id.unlock_premium) != null);
        home.findViewById(R.id.unlock_premium).performClick();
        // await(() -> true) idles the main looper once, so the work posted by the click runs.
        await(() -> true);
        // With no billing service no price details arrive, so currentPrice stays empty.
        assertEquals("", String.valueOf(((TextView) home.findViewById(R.id.currentPrice)).getText()));
        // Drains every started intent; none may name ProxyBillingActivity, the billing library's
        // purchase screen, while intents without a component pass.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
            assertTrue(started.getComponent() == null || !ProxyBillingActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertTrue(me.subscriptions.isEmpty());
    }

    @Test
    public void aPaidPurchaseAddsTheSubscription() throws Exception {
        AccountServer.Account me = signedIn();
        // Installed before home is built, so the resolve info and the binder are there when the
        // billing library binds.
        PaidPlayStore store = PaidPlayStore.install("$4.99");
        NavigationDrawerActivity home = home(premiumPage());
        // A price starting with "$4.99/" shows that PaidPlayStore's details call was answered.
        await(() -> home.findViewById(R.id.currentPrice) != null
                && String.valueOf(((TextView) home.findViewById(R.id.currentPrice)).getText()).startsWith("$4.99/"));
        home.findViewById(R.id.unlock_premium).performClick();
        Intent buy;
        // The click may start other activities first; the loop skips to the ProxyBillingActivity
        // intent, and if none comes, buy becomes null and getComponent throws.
        do {
            buy = shadowOf(home).getNextStartedActivity();
        } while (!ProxyBillingActivity.class.getName().equals(buy.getComponent().getClassName()));
        // The proxy activity is built from the buy intent and handed store.paid(...) as the buy
        // screen's result.
        Activity buying = Robolectric.buildActivity(ProxyBillingActivity.class, buy).setup().get();
        shadowOf(buying).callOnActivityResult(100, Activity.RESULT_OK, store.paid("com.cms.one_month"));

        // Kept for a retry until the server has it, then dropped.
        await(() -> !me.subscriptions.isEmpty() && InAppDatabase.getAppDatabase(home).inAppDao().getNumberOfRows() == 0);
        // These values come from the JSON built by paid: orderId, and purchaseToken made as
        // "token-" plus the SKU.
        Map<String, String> added = me.subscriptions.get(0);
        assertEquals("com.cms.one_month", added.get("product_id"));
        assertEquals("GPA.3301-0001", added.get("order_id"));
        assertEquals("token-com.cms.one_month", added.get("purchase_token"));
        assertEquals("google", added.get("store_type"));
        // PaidPlayStore records the token of each acknowledge call; exactly one is expected.
        assertEquals(Collections.singletonList("token-com.cms.one_month"), store.acknowledged);
    }

    @Test
    public void discountCodeAddsTheCampaignAndALicenceKeyIsRefused() throws Exception {
        AccountServer.Account me = signedIn();
        // The expected end date below is today plus 30 days, so the 30 given here counts days.
        accounts.addAffiliateCode("FRIENDS30", 30);
        // applyRemoteConfig returns the remote texts; keyAlertInvalidKey is the toast expected
        // when the key is refused.
        JSONObject texts = PreferenceUtil.applyRemoteConfig();
        NavigationDrawerActivity home = home(premiumPage());
        await(() -> home.findViewById(R.id.text_discount_code) != null);

        home.findViewById(R.id.text_discount_code).performClick();
        submit("FRIENDS30");
        await(() -> !me.subscriptions.isEmpty());
        Map<String, String> added = me.subscriptions.get(0);
        assertEquals("7", added.get("subscription_type"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 30);
        // For example, a test run on the 1st of a 31-day month expects the 31st of that month,
        // formatted yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(end.getTime()), added.get("end_date"));
        assertEquals("FRIENDS30", accounts.affiliateRecords().get(0).get("affiliate_id").getAsString());
        // signedIn stored subscription type 4; redeeming the code changes it to 7, the type of the
        // added subscription.
        assertEquals(7, (int) prefs.getSubscriptionType());

        // The code done, the page went home: open it again for the key.
        NavigationDrawerActivity again = home(premiumPage());
        // The page reopened after the code was redeemed shows the licence-key link once it has
        // been added.
        await(() -> again.findViewById(R.id.text_license_key) != null);
        again.findViewById(R.id.text_license_key).performClick();
        submit("AAAA-BBBB-CCCC-DDDD");
        await(() -> texts.optString("keyAlertInvalidKey").equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request reaches the LicenceServer, and its body contains the typed key.
        assertEquals(1, server.get(LicenceServer.class).requests().size());
        assertTrue(server.get(LicenceServer.class).requests().get(0).contains("AAAA-BBBB-CCCC-DDDD"));
    }

    /**
     * Fills the field of the most recent dialog and presses its submit button; this relies on the
     * preceding click having opened that dialog.
     */
    private static void submit(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText(code);
        dialog.findViewById(R.id.buttonSubmit).performClick();
    }

    private static Intent premiumPage() {
        // The value "premium" opens home directly on the premium page.
        return new Intent(RuntimeEnvironment.getApplication(), NavigationDrawerActivity.class).putExtra("bottomNavigationKey", "premium");
    }

    /** A signed-in e-mail account on this device, free so far. */
    private AccountServer.Account signedIn() {
        // The account lists this device, and subscription type 4 is stored as the starting value
        // that the discount test expects to change.
        AccountServer.Account me = accounts.addAccount("me@mail.test", "secret123");
        me.devices.add(THIS_DEVICE);
        prefs.setAccessToken(accounts.issueToken("me@mail.test"));
        prefs.setLoginnedEmail("me@mail.test");
        prefs.setSubscriptionType(4);
        return me;
    }
}
