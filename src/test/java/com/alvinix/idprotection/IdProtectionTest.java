/*
 * Drives the ID protection screens under Robolectric against the BreachService that ServerRule
 * provides. Each test seeds credentials, breaches and preferences, clicks through the home,
 * manage, breach, detail and info screens, and checks views, toasts, stored preferences and the
 * app database reached through Util.getAppDatabase. setUp loads the remote-config texts that every
 * expected label is built from, and stores an access token. The helpers share one pattern: waits
 * idle the main looper in 20 ms steps while background work finishes, and database reads run on a
 * separate executor thread.
 */
package com.alvinix.idprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.alvinix.cisme.antivirus.work.IdProtectionNotificationWork;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.idprotection.add.Credential;
import com.alvinix.idprotection.breach.BreachDetails;
import com.alvinix.idprotection.breach.BreachActivity;
import com.alvinix.idprotection.breach.BreachItemDetailActivity;
import com.alvinix.idprotection.home.ProtectionHomeActivity;
import com.alvinix.idprotection.info.InfoActivity;
import com.alvinix.idprotection.manage.ManageCredentialsActivity;
import com.alvinix.idprotection.utils.Util;
import com.caldador.utils.PreferenceUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.server.AccountServer;
import stubs.server.BreachService;
import stubs.server.ServerRule;

/**
 * ID protection from its home screen, against the breach service of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class IdProtectionTest {

    /**
     * Rule whose get method returns the server objects; each test seeds its credentials and
     * breaches on the BreachService taken from it in setUp.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Address that login() stores as the logged-in email and registers as a valid credential;
     * several assertions expect it as the first, non-removable row.
     */
    private static final String ME = "me@mail.test";
    /**
     * Remote-config JSON from applyRemoteConfig; expected toasts and labels are built from its
     * keys, so they follow the defaults file rather than literal strings.
     */
    private JSONObject texts;
    private SharedPreferences prefs;
    private BreachService service;

    @Before
    public void setUp() throws Exception {
        // Defaults are set before applyRemoteConfig runs, so texts holds the values from
        // remote_config_defaults.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        texts = PreferenceUtil.applyRemoteConfig();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Every test starts with this token in default preferences; signingOutClearsTheLocalTables
        // replaces it with one issued by the AccountServer.
        prefs.edit().putString("access_token", "token").apply();
        service = server.get(BreachService.class);
    }

    @After
    public void closeDatabase() throws Exception {
        // Reads Util's private static appDatabase by reflection; only an opened database is
        // closed, and the field is then nulled so the next test does not find the closed instance
        // in it.
        Field field = Util.class.getDeclaredField("appDatabase");
        field.setAccessible(true);
        if (field.get(null) != null) {
            Util.getAppDatabase(RuntimeEnvironment.getApplication()).close();
            field.set(null, null);
        }
    }

    /**
     * Marks ME as logged in locally and adds it on the server with the true flag, the same flag
     * the tests use for confirmed addresses.
     */
    private void login() {
        prefs.edit().putString("loginned_email", ME).apply();
        service.addCredential("email", ME, true);
    }

    /**
     * Sets the subscription type and an offer-wall window wide enough to include the run date;
     * tests that call this expect premium behaviour, such as breaches for every monitored email
     * and the daily work notification.
     */
    private void premium() {
        prefs.edit().putInt("subscription_type", 7).putString("offerWallStartDay", "2000-01-01")
                .putString("offerWallEndDay", "2999-12-31").apply();
    }

    // ---- jobs

    @Test
    public void homeShowsTheCardsWithCountsFromTheServer() throws Exception {
        login();
        service.addCredential("email", "second@mail.test", true);
        // Added with false, so it counts as pending: it is stored but not confirmed.
        service.addCredential("email", "pending@mail.test", false);
        service.addCredential("cc", "4111111111111111", true);
        service.setBreachCounts(150, 90, 0, 300);
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.rv_a_id_protection);
        // The email card counts only confirmed addresses: ME and second are confirmed, pending is
        // not, so the card shows "2" while IPAllEmailCount below stores all 3.
        await(() -> hasText(cards, "2 " + texts.optString("email")) && hasText(cards, "1 " + texts.optString("cc")));
        assertTrue(hasText(cards, texts.getString("ea_t")));
        assertTrue(hasText(cards, texts.getString("ccn_t")));
        TextView ticker = home.findViewById(R.id.textView32);
        // Either the first or the last value passed to setBreachCounts satisfies the wait.
        await(() -> "150".equals(ticker.getText().toString()) || "300".equals(ticker.getText().toString()));
        assertEquals(3, prefs.getInt("IPAllEmailCount", 0));
        assertEquals(1, prefs.getInt("IPCcCount", 0));
        // The logged-in address is kept as the default credential, checked daily and not removable.
        List<Credential> stored = query(() -> Util.getAppDatabase(home).credentialDao().getCredentials("email"));
        assertEquals(1, stored.size());
        assertEquals(ME, stored.get(0).value);
        assertEquals(0, stored.get(0).removable);
        home.onBackPressed();
        // Leaving home must set result 1212 with CCStatus "1" before finishing, since the shadow
        // reads them after onBackPressed.
        assertEquals(1212, shadowOf(home).getResultCode());
        assertEquals("1", shadowOf(home).getResultIntent().getStringExtra("CCStatus"));
    }

    @Test
    public void addsAnEmailFromTheHomeScreenWithItsChecks() throws Exception {
        // No login here, so the address added below is the only email and IPAllEmailCount ends at
        // 1.
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        home.findViewById(R.id.btn_a_protection_home_add).performClick();
        View sheet = sheet(home, "AddItem");
        // An address without a valid form is rejected with the valid_email toast; type has already
        // idled the looper, so the toast is showing when it is read.
        type(sheet, "not-an-address");
        assertEquals(texts.getString("valid_email"), ShadowToast.getTextOfLatestToast());
        type(sheet, "friend@mail.test");
        await(() -> service.credentials("email").containsKey("friend@mail.test"));
        // The success toast is add_success and val_eml joined by one space.
        await(() -> (texts.optString("add_success") + " " + texts.optString("val_eml")).equals(ShadowToast.getTextOfLatestToast()));
        // Added with a validation mail: not valid until the owner confirms it.
        assertFalse(service.credentials("email").get("friend@mail.test"));
        assertEquals(1, prefs.getInt("IPAllEmailCount", 0));

        // Adding the same address again gives the already_exist toast, and the server still holds
        // exactly one email.
        home.findViewById(R.id.btn_a_protection_home_add).performClick();
        type(sheet(home, "AddItem"), "friend@mail.test");
        await(() -> texts.optString("already_exist").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, service.credentials("email").size());
    }

    @Test
    public void listsTheMonitoredEmailsAndDeletesOneAfterConfirming() throws Exception {
        login();
        service.addCredential("email", "second@mail.test", true);
        service.addCredential("email", "x@hosted.vendor.example", true);
        ManageCredentialsActivity manage = openFromHome(0, "manage", ManageCredentialsActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_a_manage_credentials);
        // Three confirmed emails are on the server, but the list holds two: the
        // hosted.vendor.example address is left out, as the check below confirms.
        await(() -> list.getAdapter().getItemCount() == 2 && hasText(list, "second@mail.test"));
        assertEquals(ME, text(row(list, 0), R.id.tv_credential));
        assertFalse(hasText(list, "x@hosted.vendor.example"));
        // The logged-in address cannot be deleted.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.img_credential_delete).getVisibility());

        row(list, 1).findViewById(R.id.img_credential_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(hasText(dialog.getWindow().getDecorView(), texts.getString("remove_credential_desc")));
        // After button3 is clicked, the test expects the address to be gone from the server and
        // the list to shrink to one row.
        dialog.findViewById(com.caldador.R.id.button3).performClick();
        await(() -> !service.credentials("email").containsKey("second@mail.test") && list.getAdapter().getItemCount() == 1);
        await(() -> !hasText(list, "second@mail.test"));
        assertEquals(2, prefs.getInt("IPAllEmailCount", 0));
        manage.onBackPressed();
        assertEquals(1001, shadowOf(manage).getResultCode());
    }

    @Test
    public void dailyCheckToggleIsStored() throws Exception {
        login();
        ManageCredentialsActivity manage = openFromHome(0, "manage", ManageCredentialsActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_a_manage_credentials);
        await(() -> list.getAdapter().getItemCount() == 1 && hasText(list, ME));
        // The switch on ME's row starts checked; turning it off must remove ME from the
        // notification query while keeping it in the credentials table.
        androidx.appcompat.widget.SwitchCompat daily = row(list, 0).findViewById(R.id.sw_credential_daily);
        assertTrue(daily.isChecked());
        daily.performClick();
        // Both reads go through query, so the database is read off the test thread while the
        // condition is polled.
        await(() -> query(() -> Util.getAppDatabase(manage).credentialDao().getCredentialForNotification("email")).isEmpty()
                && query(() -> Util.getAppDatabase(manage).credentialDao().getCredentials("email")).size() == 1);
        daily.performClick();
        await(() -> query(() -> Util.getAppDatabase(manage).credentialDao().getCredentialForNotification("email")).size() == 1);
    }

    @Test
    public void breachScreenShowsNewBreachesApartFromHistory() throws Exception {
        login();
        service.addCredential("email", "second@mail.test", true);
        service.addEmailBreach(ME, 11, "old-shop.test", "2019-03-01 10:00:00", "pa**word");
        service.addEmailBreach(ME, 12, "forum.test", "2021-05-02 10:00:00", "se**et");
        service.addEmailBreach("second@mail.test", 13, "game.test", "2020-01-01 10:00:00", "hu**er");
        prefs.edit().putString("breachIds", "11").apply();
        BreachActivity breach = openFromHome(0, "check", BreachActivity.class);
        RecyclerView list = breach.findViewById(R.id.rv_a_breach);
        // Not premium: only the logged-in address's breaches are shown.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(hasText(list, texts.getString("breach_src") + " forum.test"));
        assertTrue(hasText(list, "se**et"));
        // Header text is the new-breach count, 1, followed by ip2_el_fnd.
        assertEquals("1 " + texts.getString("ip2_el_fnd"), text(breach.getWindow().getDecorView(), R.id.textView19));
        // Both the new breach 12 and the stored 11 are expected in the service's seen ids after
        // the screen opens.
        await(() -> service.seenIds().contains("12") && service.seenIds().contains("11"));

        // The toolbar option switches the list to history, which then shows the single
        // old-shop.test breach (id 11).
        breach.findViewById(R.id.toolbar_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> hasText(list, texts.optString("breach_src") + " old-shop.test"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void breachDetailsShowThePasswords() throws Exception {
        login();
        service.addEmailBreach(ME, 21, "forum.test", "2021-05-02 10:00:00", "se**et");
        BreachActivity breach = openFromHome(0, "check", BreachActivity.class);
        RecyclerView list = breach.findViewById(R.id.rv_a_breach);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Tapping the one breach row must start BreachItemDetailActivity, whose description names
        // the breached address.
        row(list, 0).performClick();
        BreachItemDetailActivity detail = next(breach, BreachItemDetailActivity.class);
        RecyclerView passwords = detail.findViewById(R.id.recyclerView);
        await(() -> hasText(passwords, "se**et"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tvbritemdesc).contains(ME));
    }

    @Test
    public void checksAFriendsEmailAndReportsTheRateLimit() throws Exception {
        // Premium is set before the shared check runs for an address that is not monitored.
        premium();
        service.addEmailBreach("pal@mail.test", 31, "shop.test", "2022-02-02 10:00:00", "ab**cd");
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        home.findViewById(R.id.img_a_home_share).performClick();
        type(sheet(home, "ShareBreachSheet"), "pal@mail.test");
        BreachActivity breach = next(home, BreachActivity.class);
        RecyclerView list = breach.findViewById(R.id.rv_a_breach);
        await(() -> list.getAdapter() != null && hasText(list, "ab**cd"));
        assertEquals(View.VISIBLE, breach.findViewById(R.id.img_a_breach_share).getVisibility());
        // Nothing was added to the monitored list.
        assertTrue(service.credentials("email").isEmpty());

        // A second check of the same address right after the first must show idp_f_chk_one_min in
        // the empty view instead of results.
        home.findViewById(R.id.img_a_home_share).performClick();
        type(sheet(home, "ShareBreachSheet"), "pal@mail.test");
        BreachActivity again = next(home, BreachActivity.class);
        await(() -> texts.optString("idp_f_chk_one_min").equals(text(again.getWindow().getDecorView(), R.id.tv_a_block_manager_empty)));
    }

    @Test
    public void infoScreenExplainsIdProtection() throws Exception {
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        home.findViewById(R.id.img_a_home_info).performClick();
        InfoActivity info = next(home, InfoActivity.class);
        assertEquals(texts.getString("ip_info"), text(info.getWindow().getDecorView(), R.id.textView21));
        RecyclerView rows = info.findViewById(R.id.rvainf);
        // The info list must reach 4 rows, and one of them shows the dark_web text.
        await(() -> rows.getAdapter().getItemCount() == 4 && hasText(rows, texts.optString("dark_web")));
        assertEquals(texts.getString("q_id_protection"), info.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void dailyWorkNotifiesNewBreaches() throws Exception {
        login();
        premium();
        service.addEmailBreach(ME, 61, "forum.test", "2021-05-02 10:00:00", "se**et");
        service.addEmailBreach(ME, 62, "old-shop.test", "2019-03-01 10:00:00", "pa**word");
        // Breach 62 is stored as seen, so the work must post exactly one notification, for breach
        // 61 on forum.test.
        prefs.edit().putString("breachIds", "62").apply();
        Context context = RuntimeEnvironment.getApplication();
        // doWork is called directly on the built worker, so its result is checked without
        // scheduling through WorkManager.
        IdProtectionNotificationWork work = TestWorkerBuilder.from(context, IdProtectionNotificationWork.class, Executors.newSingleThreadExecutor()).build();
        assertTrue(work.doWork() instanceof ListenableWorker.Result.Success);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        await(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(ME + " in forum.test", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(texts.getString("ip2_e_comp"), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("id_product_notify", notification.getChannelId());
    }

    @Test
    public void signingOutClearsTheLocalTables() throws Exception {
        // WorkManager's test instance is initialised first, so WorkManager calls made by the
        // screens find an initialised instance.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(org.robolectric.RuntimeEnvironment.getApplication());
        login();
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        // Waits for the home screen to store ME as the one local email before a breach row is
        // inserted beside it.
        await(() -> query(() -> Util.getAppDatabase(home).credentialDao().getCredentials("email")).size() == 1);
        BreachDetails details = new BreachDetails();
        details.parameter = ME;
        details.type = "email";
        // Any code works here; the row only has to exist so its removal can be checked.
        details.resultCode = 71;
        query(() -> Util.getAppDatabase(home).breachDao().insert(details));
        // The account no longer lists this device: the profile screen signs the app out.
        AccountServer accounts = server.get(AccountServer.class);
        accounts.addAccount(ME, "secret");
        prefs.edit().putString("access_token", accounts.issueToken(ME)).apply();
        WorkManagerTestInitHelper.initializeTestWorkManager(home);
        Robolectric.buildActivity(AccountPremiumActivity.class).setup();
        // Signed out means loginned_email is the empty string and both the email credentials and
        // email breach details are empty.
        await(() -> "".equals(prefs.getString("loginned_email", null))
                && query(() -> Util.getAppDatabase(home).credentialDao().getCredentials("email")).isEmpty()
                && query(() -> Util.getAppDatabase(home).breachDao().getBreachDetails("email")).isEmpty());
    }

    // ---- rules and error paths

    @Test
    public void cardsAreCheckedWithLuhnBeforeTheyAreAdded() throws Exception {
        // Started directly with the "cc" type extra, so the add sheet takes card numbers.
        ManageCredentialsActivity manage = Robolectric.buildActivity(ManageCredentialsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageCredentialsActivity.class).putExtra("type", "cc")).setup().get();
        manage.findViewById(R.id.floatingActionButton).performClick();
        // By the Luhn sum, 4111111111111111 gives 8 (the 4 doubled) plus 14 (seven doubled 1s)
        // plus 8 (eight plain 1s) = 30, a multiple of 10; ending in 2 gives 31, which must be
        // rejected with valid_cc.
        type(sheet(manage, "AddItem"), "4111111111111112");
        assertEquals(texts.getString("valid_cc"), ShadowToast.getTextOfLatestToast());
        type(sheet(manage, "AddItem"), "4111111111111111");
        await(() -> service.credentials("cc").containsKey("4111111111111111"));
        RecyclerView list = manage.findViewById(R.id.rv_a_manage_credentials);
        // The stored number is shown in groups of four digits.
        await(() -> hasText(list, "4111 1111 1111 1111"));
    }

    @Test
    public void emailLimitStopsTheAdd() throws Exception {
        login();
        // Adds 19 more addresses, user1 to user19, which with ME makes 20 monitored emails.
        for (int i = 1; i < 20; i++)
            service.addCredential("email", "user" + i + "@mail.test", true);
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        // Waits until both counts are stored (20 emails, 0 cards) so the add below is checked
        // against the full count.
        await(() -> prefs.getInt("IPAllEmailCount", 0) == 20 && prefs.getInt("IPCcCount", -1) == 0);
        home.findViewById(R.id.btn_a_protection_home_add).performClick();
        type(sheet(home, "AddItem"), "one-more@mail.test");
        await(() -> texts.optString("max_idp_no").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(service.credentials("email").containsKey("one-more@mail.test"));
    }

    @Test
    public void premiumShowsTheBreachesOfEveryMonitoredEmail() throws Exception {
        login();
        premium();
        service.addCredential("email", "second@mail.test", true);
        service.addEmailBreach(ME, 41, "forum.test", "2021-05-02 10:00:00", "se**et");
        service.addEmailBreach("second@mail.test", 42, "game.test", "2020-01-01 10:00:00", "hu**er");
        BreachActivity breach = openFromHome(0, "check", BreachActivity.class);
        RecyclerView list = breach.findViewById(R.id.rv_a_breach);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(hasText(list, "hu**er"));
    }

    @Test
    public void cardBreachDetailsListTheLeakedFields() throws Exception {
        service.addCredential("cc", "4111111111111111", true);
        Map<String, String> fields = new HashMap<>();
        fields.put("source", "card-shop.test");
        fields.put("firstname", "Alex");
        fields.put("zipcode", "12345");
        service.addCardBreach("4111111111111111", 51, "card-shop.test", "2023-03-03 10:00:00", fields);
        // Card index 1 is the card-number card; "check" opens its breach list.
        BreachActivity breach = openFromHome(1, "check", BreachActivity.class);
        RecyclerView list = breach.findViewById(R.id.rv_a_breach);
        await(() -> list.getAdapter() != null && hasText(list, "4111111111111111"));
        row(list, 0).performClick();
        BreachItemDetailActivity detail = next(breach, BreachItemDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        await(() -> hasText(rows, "Alex") && hasText(rows, "12345"));
        // The firstname field must appear with the name label followed by a colon.
        assertTrue(hasText(rows, texts.getString("name") + ":"));
    }

    // ---- helpers

    /** Opens a home card's "check" (button) or "manage" (count) and starts the screen it asks for. */
    private <T extends Activity> T openFromHome(int card, String action, Class<T> screen) throws Exception {
        ProtectionHomeActivity home = Robolectric.buildActivity(ProtectionHomeActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.rv_a_id_protection);
        // The home screen's count calls are answered first, as they would be before a user taps.
        await(() -> cards.getAdapter().getItemCount() == 2 && prefs.contains("IPCcCount"));
        row(cards, card).findViewById(action.equals("check") ? R.id.button2 : R.id.textView4).performClick();
        return next(home, screen);
    }

    /**
     * Takes the intent the source screen started and builds the target with it, so its extras
     * reach the new screen; it fails if nothing was started or the class differs.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private View sheet(FragmentActivity activity, String tag) {
        // The idle lets the pending fragment transaction run before the sheet is looked up by tag;
        // a missing sheet fails with the tag as its message.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
    }

    /**
     * Fills the sheet's single input, submits it with the sheet's button, and idles so the
     * resulting toast or started screen is in place for the caller.
     */
    private void type(View sheet, String value) {
        EditText input = sheet.findViewById(R.id.et_s_protection_add);
        input.setText(value);
        sheet.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so callers
        // first wait for the item count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean hasText(View root, String text) {
        // Idles first so a pending adapter update is bound before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return viewWithText(root, text) != null;
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the target and which
     * is shown; partial matches and hidden views do not count.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown())
            return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Runs the call on a separate thread and blocks for its result; any exception, including one
     * thrown by the call, becomes an AssertionError.
     */
    private static <T> T query(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls for up to 10 s of real time; each round idles 20 ms of looper time, checks, then
     * sleeps 20 ms so background threads can post results.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            // The deadline is checked after the condition, so a condition that turns true on the
            // last round still passes.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
