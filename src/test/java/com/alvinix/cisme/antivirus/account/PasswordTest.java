/*
 * Runs two password flows against the rule's AccountServer. The first opens SingDetailActivity in
 * sign-in mode and asks for a reset mail. It takes the token the server recorded for that mail and
 * opens ResetPasswordActivity with a link carrying the token, to set a new password. The second
 * opens the same activity in change-password mode with a stored token. It first submits a new
 * password that the screen rejects, then a valid one, and checks the password the server now
 * holds. The value of the "changepassword" extra selects the mode.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.ResetPasswordActivity;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * Asking for the reset mail, changing the password while signed in, and setting a new
 * one from the mailed link, against the account server of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void forgotPasswordMailsAResetLinkWhichSetsTheNewPassword() throws Exception {
        AccountServer accounts = server.get(AccountServer.class);
        accounts.addAccount("me@mail.test", "old-secret");
        // The value "signin" opens the sign-in form, which holds the forgot-password link clicked
        // next.
        SingDetailActivity activity = Robolectric.buildActivity(SingDetailActivity.class,
                new Intent().putExtra("changepassword", "signin")).setup().get();
        activity.findViewById(R.id.signin_forgot_password).performClick();
        // idle runs the tasks posted by the click before the forgot-password field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.forgot_mail)).setText("me@mail.test");
        activity.findViewById(R.id.forgot_password_submit).performClick();
        // send_again becomes visible once the request has been answered; only then is the reset
        // mail recorded on the server.
        await(() -> activity.findViewById(R.id.frgtpaswd_send_again).getVisibility() == View.VISIBLE);
        // resetMail gives the token the server sent for this address; null means no mail was
        // recorded.
        String token = accounts.resetMail("me@mail.test");
        assertNotNull(token);

        // On a device Firebase's init provider (declared in the manifest) runs at process start;
        // Robolectric creates manifest providers only on first use.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alvinix.cisme.antivirus.firebaseinitprovider");
        // The link carries the token twice, as token and as access_token, and the address
        // percent-encoded, with "%40" for "@".
        Uri link = Uri.parse("https://accounts.vendor.example/reset?client=cms&token=" + token
                + "&access_token=" + token + "&email=me%40mail.test");
        // An ACTION_VIEW intent with the link opens the screen, as when the link in the mail is
        // followed.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        ((EditText) reset.findViewById(R.id.forgot_newpaswd)).setText("new-secret");
        ((EditText) reset.findViewById(R.id.forgot_cnfrmnew_password)).setText("new-secret");
        // Both fields hold the same value; resetNextLayout becoming visible marks the server's
        // answer, after which the stored password is checked.
        reset.findViewById(R.id.resetPasswordSaveLayout).performClick();
        await(() -> reset.findViewById(R.id.resetNextLayout).getVisibility() == View.VISIBLE);
        assertEquals("new-secret", accounts.account("me@mail.test").password);
    }

    @Test
    public void signedInUserChangesThePasswordGivenTheOldOne() throws Exception {
        AccountServer accounts = server.get(AccountServer.class);
        accounts.addAccount("me@mail.test", "old-secret");
        // The stored token makes the change request run for this account; the old password typed
        // below matches the server's "old-secret".
        AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication()).setAccessToken(accounts.issueToken("me@mail.test"));
        SingDetailActivity screen = Robolectric.buildActivity(SingDetailActivity.class,
                new Intent().putExtra("changepassword", "changepassword")).setup().get();
        ((EditText) screen.findViewById(R.id.old_password)).setText("old-secret");
        ((EditText) screen.findViewById(R.id.forgot_newpaswd)).setText("new");
        ((EditText) screen.findViewById(R.id.forgot_cnfrmnew_password)).setText("new");
        screen.findViewById(R.id.forgot_password_submit).performClick();
        // The click sets the invalid_pwd error on the new-password field straight away, so it is
        // asserted without waiting.
        assertEquals(screen.getString(R.string.invalid_pwd), String.valueOf(((EditText) screen.findViewById(R.id.forgot_newpaswd)).getError()));

        ((EditText) screen.findViewById(R.id.forgot_newpaswd)).setText("new-secret");
        ((EditText) screen.findViewById(R.id.forgot_cnfrmnew_password)).setText("new-secret");
        screen.findViewById(R.id.forgot_password_submit).performClick();
        // passwordSuccessLayout appears once the server has accepted the change, after which the
        // server holds the new password.
        await(() -> screen.findViewById(R.id.passwordSuccessLayout).getVisibility() == View.VISIBLE);
        assertEquals("new-secret", accounts.account("me@mail.test").password);
    }
}
