/*
 * Exercises the e-mail sign-up and sign-in forms of SingDetailActivity against the account server.
 * Sign-up fails first on the address and then on the password, each with its field error text from
 * applyRemoteConfig, and succeeds once the account exists and the success dialog shows. Sign-in
 * fails once on a wrong password, then saves the e-mail and token and adds the device's ANDROID_ID
 * to the account.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.caldador.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * Sign up with e-mail and password on SingDetailActivity, then sign in on its
 * sign-in tab, against the account server of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void signUpShowsFieldErrorsThenRegistersAndLeadsToSignIn() throws Exception {
        SingDetailActivity activity = Robolectric.buildActivity(SingDetailActivity.class).setup().get();
        // Expected error and dialog texts are read from these texts by key rather than written
        // out.
        JSONObject texts = PreferenceUtil.applyRemoteConfig();
        EditText email = activity.findViewById(R.id.email_input);
        EditText password = activity.findViewById(R.id.password_input);
        EditText confirm = activity.findViewById(R.id.cnfrm_password_input);

        email.setText("not-an-address");
        password.setText("secret123");
        confirm.setText("secret123");
        activity.findViewById(R.id.registration_submit).performClick();
        assertEquals(texts.getString("e_i_t"), String.valueOf(email.getError()));

        // as a keyboard leaves it, with a space after the address
        email.setText("new@mail.test ");
        // The error now lands on the password field, whose five characters are too few.
        password.setText("short");
        confirm.setText("short");
        activity.findViewById(R.id.registration_submit).performClick();
        assertEquals(texts.getString("pwd_l_t"), String.valueOf(password.getError()));

        password.setText("secret123");
        confirm.setText("secret123");
        activity.findViewById(R.id.registration_submit).performClick();
        // The account is created under the address without its trailing space; await retries until
        // it exists and the success dialog shows the sc_ac description.
        await(() -> server.get(AccountServer.class).account("new@mail.test") != null && dialogText(R.id.login_status_descrip).equals(text(texts, "sc_ac")));
        assertEquals("secret123", server.get(AccountServer.class).account("new@mail.test").password);

        // Confirming the success dialog reopens this activity with changepassword set to signin,
        // the extra the second test uses to open the sign-in form.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("signin", next.getStringExtra("changepassword"));
    }

    @Test
    public void signInRefusesAWrongPasswordThenSignsInAndAddsThisDevice() throws Exception {
        server.get(AccountServer.class).addAccount("me@mail.test", "secret123");
        // A fixed ANDROID_ID is what the sign-in is expected to add to the account's devices
        // below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SingDetailActivity activity = Robolectric.buildActivity(SingDetailActivity.class,
                new Intent().putExtra("changepassword", "signin")).setup().get();
        JSONObject texts = PreferenceUtil.applyRemoteConfig();
        ((EditText) activity.findViewById(R.id.signin_email_input)).setText("me@mail.test");
        ((EditText) activity.findViewById(R.id.signin_password_input)).setText("wrong-one");
        activity.findViewById(R.id.signin_submit).performClick();
        // A wrong password gives a dialog with the wc_t title and wc_i description; confirming it
        // leaves the form open for a second try.
        await(() -> dialogText(R.id.login_status_text).equals(text(texts, "wc_t")));
        assertEquals(texts.getString("wc_i"), dialogText(R.id.login_status_descrip));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        ((EditText) activity.findViewById(R.id.signin_password_input)).setText("secret123");
        activity.findViewById(R.id.signin_submit).performClick();
        // By the time the success title shows, the e-mail and a non-empty access token are saved.
        await(() -> dialogText(R.id.login_status_text).equals(text(texts, "success")));
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(activity);
        assertEquals("me@mail.test", prefs.getLoginnedEmail());
        assertTrue(!prefs.getAccessToken().isEmpty());
        String thisDevice = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertTrue(server.get(AccountServer.class).account("me@mail.test").devices.contains(thisDevice));

        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertEquals(Userprofile.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles the main looper so a dialog posted by a finished request is shown, then returns the
     * text of that view in the latest dialog. It returns an empty string when there is no dialog,
     * it is not showing or it lacks the view, so await keeps polling instead of failing.
     */
    static String dialogText(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        TextView view = dialog.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }

    /**
     * Turns a missing key into an AssertionError naming it, so it can be called inside await
     * conditions without a checked JSONException.
     */
    static String text(JSONObject texts, String key) {
        try {
            return texts.getString(key);
        } catch (Exception e) {
            throw new AssertionError(key, e);
        }
    }
}
