/*
 * Seeds an account with one subscription on the rule's AccountServer and stores a token for it in
 * the app preferences, so AccountSettingsActivity opens signed in. The test then checks the start
 * date shown on screen and that a saved name and surname reach the server. BreachCheckTest's await
 * helper runs the main looper until each server round trip shows up, either in a view or in the
 * server's account record. The token is stored before the activity is built, so the screen's first
 * request is already signed in.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.AccountSettingsActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * Account settings show the subscription's dates from the account server and save a new
 * name there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * The rule supplies the server components that the test seeds and reads through get(...).
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsSubscriptionDatesAndSavesTheName() throws Exception {
        AccountServer accounts = server.get(AccountServer.class);
        Map<String, String> subscription = new LinkedHashMap<>();
        subscription.put("subscription_type", "7");
        subscription.put("start_date", "2026-01-05 10:00:00");
        subscription.put("end_date", "2027-01-05 10:00:00");
        subscription.put("product_id", "com.cms.one_year");
        // addAccount returns the server's live account record, so a subscription added to its list
        // is what the screen receives.
        accounts.addAccount("me@mail.test", "secret123").subscriptions.add(subscription);
        AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication()).setAccessToken(accounts.issueToken("me@mail.test"));

        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.start_date_active_value);
        // The screen shows only the date part of the start timestamp: "2026-01-05 10:00:00" is
        // expected as "2026-01-05".
        await(() -> "2026-01-05".equals(String.valueOf(start.getText())));

        ((EditText) activity.findViewById(R.id.account_settings_name)).setText("Ada");
        ((EditText) activity.findViewById(R.id.account_settings_surname)).setText("Lovelace");
        // The wait below needs both the server's stored name and the activity finishing; the
        // surname is checked only after that.
        activity.findViewById(R.id.action_ok).performClick();
        await(() -> "Ada".equals(accounts.account("me@mail.test").name) && activity.isFinishing());
        assertEquals("Lovelace", accounts.account("me@mail.test").surname);
        // Once the names are saved, the next activity the screen starts is expected to be
        // Userprofile.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Userprofile.class.getName(), next.getComponent().getClassName());
    }
}
