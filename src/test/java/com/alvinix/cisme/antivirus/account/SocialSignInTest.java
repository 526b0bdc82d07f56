/*
 * Checks the Google and Facebook buttons of the sign-up screen, each starting from the guest
 * account that guestAccount sets up on the server and in preferences. The test never runs the
 * external sign-in screens. It reads the intent each button starts and answers it with the result
 * that screen would give: a GoogleSignInAccount carrying an ID token for Google, and a token
 * result built by reflection for Facebook. Both flows must end with the sign-up screen finishing,
 * the e-mail registered on the server with this device and the right login type, the sign-in saved
 * and the profile opened.
 */
package com.alvinix.cisme.antivirus.account;

import static com.alvinix.cisme.antivirus.account.BreachCheckTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Base64;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.caldador.utils.keystore.KeystoreUtil;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import stubs.host.FakeAndroidKeyStore;
import stubs.server.AccountServer;
import stubs.server.ServerRule;

/**
 * Signing in with Google on the sign-up screen, through the Google sign-in screen's result
 * and the Firebase sign-in stand-in, registers and signs in the account on the account server;
 * so does signing in with Facebook, through the served Facebook SDK's login screen and its
 * profile request answered by {@link FacebookGraph}.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void googleSignInRegistersTheAccountAndOpensTheProfile() throws Exception {
        AccountServer accounts = server.get(AccountServer.class);
        // guestAccount runs before the screen is built because it sets the ANDROID_ID that later
        // appears in registered.devices.
        AntivirusPreferenceManager prefs = guestAccount(accounts);

        SingDetailActivity activity = Robolectric.buildActivity(SingDetailActivity.class).setup().get();
        activity.findViewById(R.id.signup_google_login).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult google = shadow.getNextStartedActivityForResult();

        // What Google's sign-in screen returns for the chosen account.
        String claims = new JSONObject().put("sub", "g-1001").put("email", "ada@mail.test").put("name", "Ada Lovelace").toString();
        // The token has three dot-separated parts: a fixed first part, the claims as unpadded
        // URL-safe Base64 without line breaks, and an empty last part.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
        // The account is parsed from JSON by GoogleSignInAccount.zaa; its id and e-mail equal the
        // token's sub and email claims.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g-1001").put("tokenId", idToken)
                .put("email", "ada@mail.test").put("displayName", "Ada Lovelace").put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "g-1001").put("grantedScopes", new JSONArray().put("email")).toString());
        shadow.receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        // The sign-up screen finishing marks the end of sign-in; only then are the server and
        // preferences read.
        await(() -> activity.isFinishing());
        AccountServer.Account registered = accounts.account("ada@mail.test");
        // Google sign-in registers login type 3 with the Google id as password, where the Facebook
        // test expects 2.
        assertEquals(3, registered.loginType);
        assertEquals("g-1001", registered.password);
        // This is the ANDROID_ID that guestAccount set.
        assertTrue(registered.devices.contains("a148faa8d76b100a"));
        assertEquals("ada@mail.test", prefs.getLoginnedEmail());
        assertTrue(!prefs.getAccessToken().isEmpty());
        assertEquals(Userprofile.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = FacebookGraph.class)
    public void facebookSignInRegistersTheAccountAndOpensTheProfile() throws Exception {
        AccountServer accounts = server.get(AccountServer.class);
        AntivirusPreferenceManager prefs = guestAccount(accounts);
        // INTERNET is an install-time permission of the manifest; Robolectric grants none itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // FacebookGraph.me is static and set before the click; its id and email become the
        // account's password and address.
        FacebookGraph.me = new JSONObject().put("id", "fb-2002").put("name", "Ada Lovelace")
                .put("first_name", "Ada").put("last_name", "Lovelace").put("email", "ada@mail.test");

        SingDetailActivity activity = Robolectric.buildActivity(SingDetailActivity.class).setup().get();
        activity.findViewById(R.id.signup_facebook_login).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        // What the SDK's login screen returns once the user accepts: its request with a new token.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token's user id and its email permission match what FacebookGraph.me holds.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-2002", Arrays.asList("public_profile", "email"),
                null, null, AccessTokenSource.WEB_VIEW, new Date(4102444800000L), new Date(), null);
        // LoginClient$Result is reached by reflection: createTokenResult pairs the SDK's own
        // request with the token, and the result goes back under the LoginFragment result key.
        Parcelable result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
                ClassParameter.from(request.getClass(), request), ClassParameter.from(AccessToken.class, token));
        shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));

        await(() -> activity.isFinishing());
        AccountServer.Account registered = accounts.account("ada@mail.test");
        // Facebook sign-in uses login type 2, both on the server and in preferences, with the
        // Facebook id as password.
        assertEquals(2, registered.loginType);
        assertEquals("fb-2002", registered.password);
        assertTrue(registered.devices.contains("a148faa8d76b100a"));
        assertEquals("ada@mail.test", prefs.getLoginnedEmail());
        assertEquals(2, (int) prefs.getLoginType());
        assertEquals(Userprofile.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** The guest account the app made silently on its first start. */
    private static AntivirusPreferenceManager guestAccount(AccountServer accounts) throws Exception {
        FakeAndroidKeyStore.install();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a148faa8d76b100a");
        // The guest account is registered under an address built from the ANDROID_ID, with that ID
        // as password and one subscription of type 4.
        accounts.addAccount("a148faa8d76b100a@cms.vendor.example", "a148faa8d76b100a").subscriptions.add(Collections.singletonMap("subscription_type", "4"));
        AntivirusPreferenceManager prefs = AntivirusPreferenceManager.getPreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setGuestEmail("a148faa8d76b100a@cms.vendor.example");
        // The guest password is saved encrypted by KeystoreUtil, which is why FakeAndroidKeyStore
        // is installed first.
        prefs.setGuestPassword(KeystoreUtil.encrypt(RuntimeEnvironment.getApplication(), "a148faa8d76b100a"));
        return prefs;
    }
}
