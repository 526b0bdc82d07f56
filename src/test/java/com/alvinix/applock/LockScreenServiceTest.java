/*
 * Robolectric tests drive LockScreenService through the intent it is started with, then inspect
 * the overlay windows it adds through the shadowed window manager. Each test resets the app-lock
 * state and stores the pattern "1478" before starting the service with a "LOCK" or "FIREWALL"
 * type. The tests then act on the overlay's views and check the service's static fields,
 * preferences, the firewall database, the activities and broadcasts that were sent, and whether
 * the service stopped itself. The forgotten-pattern test carries on into ForgotPasswordActivity
 * and reads the reset mail that the ServerRule's stub server captured.
 */
package com.alvinix.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvinix.applock.password.create.CreatePasswordActivity;
import com.alvinix.applock.password.reset.ForgotPasswordActivity;
import com.alvinix.applock.service.LockScreenService;
import com.alvinix.applock.service.ScreenLockBroadcast;
import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.manage.FirewallAppInfo;
import com.alvinix.vault.util.VaultPreferenceClass;
import com.andrognito.patternlockview.PatternLockView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import stubs.server.Mail;
import stubs.server.ServerRule;

/** The overlay LockScreenService shows over a locked app, the forgotten pattern, the firewall popup. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {
    /**
     * The rule provides a stub server for the test, and server.get(Mail.class) exposes the mails
     * the app sent through it.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Holds the JSON that AppLockTests.reset returns, which the tests use to look up expected
     * label strings by key, such as "forgot_pwd_lbl".
     */
    private JSONObject texts;
    private final Application context = (Application) AppLockTests.context();

    @Before
    public void setUp() throws Exception {
        // Reset runs before setPattern, so the pattern is stored into the fresh state rather than
        // being wiped afterwards.
        texts = AppLockTests.reset();
        AppLockTests.setPattern("1478");
    }

    /** Started the way RealTimeProtectionService starts it when the app comes to the front. */
    private static ServiceController<LockScreenService> start(String type, int nwType) {
        // The hasFirewall extra is true only when the type is "FIREWALL". The nwType value is
        // passed through unchanged, and the firewall tests use 1 and 2.
        Intent intent = new Intent(AppLockTests.context(), LockScreenService.class).putExtra("type", type)
                .putExtra("packageName", AppLockTests.CAMERA).putExtra("hasFirewall", type.equals("FIREWALL")).putExtra("nwType", nwType);
        // Flags 0 and startId 1 make onStartCommand run as a first, non-redelivered start carrying
        // this intent.
        return Robolectric.buildService(LockScreenService.class, intent).create().startCommand(0, 1);
    }

    private static List<View> overlays(LockScreenService service) {
        // Robolectric's window manager shadow records each view added with addView and drops it on
        // removeView, so this list holds the overlays currently shown.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    @Test
    public void overlayRefusesAWrongPatternAndLetsTheRightOneThrough() {
        ServiceController<LockScreenService> controller = start("LOCK", 0);
        List<View> views = overlays(controller.get());
        // Exactly one overlay window is expected for a "LOCK" start.
        assertEquals(1, views.size());
        View overlay = views.get(0);
        assertEquals(texts.optString("forgot_pwd_lbl"), ((TextView) overlay.findViewById(R.id.btn_a_create_password)).getText().toString());

        // A wrong pattern ("1235") must leave the overlay in place and the service running.
        AppLockTests.draw(overlay.findViewById(R.id.pattern_lock_view), "1235");
        assertEquals(1, overlays(controller.get()).size());
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // The stored pattern removes the overlay, records the package in mLastPackageName, sets
        // mLastPackageNameTime and makes the service stop itself.
        AppLockTests.draw(overlay.findViewById(R.id.pattern_lock_view), "1478");
        assertTrue(overlays(controller.get()).isEmpty());
        assertEquals(AppLockTests.CAMERA, LockScreenService.mLastPackageName);
        assertTrue(LockScreenService.mLastPackageNameTime);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void aStickyRestartWithoutItsIntentStopsTheService() {
        // A null intent is what a sticky restart delivers, and the service is expected to stop
        // itself without adding any window.
        ServiceController<LockScreenService> controller = Robolectric.buildService(LockScreenService.class, null).create().startCommand(0, 1);
        assertTrue(overlays(controller.get()).isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void untilScreenOffAnUnlockLastsTillTheScreenGoesOff() {
        // Inactive status is on, with 1000 stored as its time. After the unlock, the camera
        // package is expected to be the only entry in lockedApp.
        AppLockTests.prefs().edit().putBoolean("AppLockInactiveStatus", true).putInt("AppLockInactiveStatusTime", 1000).commit();
        ServiceController<LockScreenService> controller = start("LOCK", 0);
        AppLockTests.draw(overlays(controller.get()).get(0).findViewById(R.id.pattern_lock_view), "1478");
        assertEquals(List.of(AppLockTests.CAMERA), LockScreenService.lockedApp);

        // onReceive is called directly on a new receiver, so no registration is needed. Screen-off
        // must empty lockedApp, set screenLocked and clear mLastPackageName to "".
        new ScreenLockBroadcast().onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(LockScreenService.lockedApp.isEmpty());
        assertTrue(LockScreenService.screenLocked);
        assertEquals("", LockScreenService.mLastPackageName);
    }

    @Test
    public void backLeavesForTheHomeScreen() {
        ServiceController<LockScreenService> controller = start("LOCK", 0);
        View overlay = overlays(controller.get()).get(0);
        // Back, pressed on the overlay view, is expected to start a home-category activity and
        // remove the overlay.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(context).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(overlays(controller.get()).isEmpty());
    }

    @Test
    public void forgottenPatternIsResetWithTheMailedCode() throws Exception {
        // A device id and a signed-in email are put in place so that the reset flow has an address
        // to mail the code to.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppLockTests.prefs().edit().putString("loginned_email", "owner@example.com").commit();
        ServiceController<LockScreenService> controller = start("LOCK", 0);
        // The "forgot" label sits on btn_a_create_password. Clicking it starts
        // ForgotPasswordActivity and drops the overlay.
        overlays(controller.get()).get(0).findViewById(R.id.btn_a_create_password).performClick();
        Intent forgot = shadowOf(context).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertTrue(overlays(controller.get()).isEmpty());

        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        // The mail is expected to have been sent by the time the fragment tagged
        // "ResetPatternAppLock" is attached.
        AppLockTests.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ResetPatternAppLock") != null);
        List<String> mails = server.get(Mail.class).outbox();
        assertEquals(1, mails.size());
        JSONObject mail = new JSONObject(mails.get(0));
        assertEquals("owner@example.com", mail.getString("email"));
        // The code kept in VaultPreferenceClass has to equal the code in the mail's JSON body.
        String code = new VaultPreferenceClass(activity).getCode();
        assertEquals(code, mail.getString("code"));

        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ResetPatternAppLock");
        // The looper is idled so that the sheet's dialog exists before its views are looked up.
        AppLockTests.idle();
        EditText entry = sheet.getDialog().findViewById(R.id.editText);
        entry.setText(code);
        // The correct code followed by button1 starts CreatePasswordActivity and finishes the
        // reset activity.
        sheet.getDialog().findViewById(R.id.button1).performClick();
        AppLockTests.idle();
        assertEquals(CreatePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firewallPopupAllowsTheAppOnThisNetwork() throws Exception {
        // The rule blocks the camera on both Wi-Fi and mobile data, with 1 in each status column.
        FireWallDao firewall = com.alvinix.firewall.utils.Utils.getDatabase(context).getFireWallDao();
        FirewallAppInfo rule = new FirewallAppInfo();
        rule.packageName = AppLockTests.CAMERA;
        rule.wifiStatus = 1;
        rule.mobileDataStatus = 1;
        // AppLockTests.db runs the DAO call as a callable, and this lambda returns null because
        // insert has no result to hand back.
        AppLockTests.db(() -> {
            firewall.insert(rule);
            return null;
        });
        ServiceController<LockScreenService> controller = start("FIREWALL", 1);
        View popup = overlays(controller.get()).get(0);
        // The looper is idled so that the popup fills in the app label, "Camera", before it is
        // read.
        AppLockTests.idle();
        assertEquals("Camera", ((TextView) popup.findViewById(R.id.textView16)).getText().toString());

        // not for this session only: the rule itself changes
        popup.findViewById(R.id.switch1).performClick();
        // Here, with nwType 1, allowing the app is expected to delete the Wi-Fi rule row, keep the
        // mobile row and broadcast FIREWALL_RESTART.
        popup.findViewById(R.id.button7).performClick();
        AppLockTests.idleUntil(() -> AppLockTests.db(() -> firewall.getFirewallAppInfoWifi(AppLockTests.CAMERA)) == null);
        assertTrue(AppLockTests.db(() -> firewall.getFirewallAppInfoMobile(AppLockTests.CAMERA)) != null);
        AppLockTests.idleUntil(() -> shadowOf(context).getBroadcastIntents().stream().anyMatch(i -> "FIREWALL_RESTART".equals(i.getAction())));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void firewallPopupAllowsTheAppForThisSessionByDefault() throws Exception {
        // switch1 is left untouched here, so the allow applies only to the session. The service
        // writes firewallType (2, the nwType passed in) and firewallApp to preferences instead of
        // changing the rule.
        ServiceController<LockScreenService> controller = start("FIREWALL", 2);
        AppLockTests.idle();
        overlays(controller.get()).get(0).findViewById(R.id.button7).performClick();
        AppLockTests.idleUntil(() -> AppLockTests.prefs().getInt("firewallType", 0) == 2);
        assertEquals(AppLockTests.CAMERA, AppLockTests.prefs().getString("firewallApp", ""));
    }
}
