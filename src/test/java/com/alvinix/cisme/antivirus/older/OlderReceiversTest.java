/*
 * Exercises two receivers with only Robolectric's system service shadows. The Wi-Fi test reports a
 * connected, open network to WifiConnectionReceiver and walks through the warning pop-up, its
 * result dialog, the log entry and the jump to Wi-Fi settings. It also checks that the same
 * network raises no second warning. The firewall test makes VPN consent needed, switches the
 * firewall on, accepts the consent and checks that the firewall preference is on and the service
 * is started. It then checks that a package-removed broadcast starts the service again.
 */
package com.alvinix.cisme.antivirus.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.receiver.VpnOperationReceiver;
import com.alvinix.cisme.antivirus.receiver.WifiConnectionReceiver;
import com.alvinix.cisme.antivirus.ui.activity.FirewallActivity;
import com.alvinix.cisme.antivirus.ui.activity.SecureWifiPopUpActivity;
import com.alvinix.firewall.service.FireWallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class OlderReceiversTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void joiningAnOpenWifiShowsTheWarningAndItsCheck() {
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    // The SSID is always read back through info.getSSID(), so the assertions hold whatever form
    // the shadow returns it in.
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID("Cafe");
    shadowOf(wifi).setConnectionInfo(info);
    WifiConfiguration open = new WifiConfiguration();
    open.SSID = info.getSSID();
    // No key management marks the saved configuration as open, which is what the receiver warns
    // about.
    open.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    wifi.addNetwork(open);
    // A connected Wi-Fi active network makes the connectivity broadcast read as a new Wi-Fi
    // connection.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED));

    new WifiConnectionReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

    Intent popUp = shadowOf(app).getNextStartedActivity();
    assertEquals(SecureWifiPopUpActivity.class.getName(), popUp.getComponent().getClassName());
    Robolectric.buildActivity(SecureWifiPopUpActivity.class, popUp).setup();
    Dialog alert = ShadowDialog.getLatestDialog();
    // The warning names the network it was raised for.
    assertEquals(info.getSSID(), ((android.widget.TextView) alert.findViewById(R.id.wifi_name)).getText().toString());
    alert.findViewById(R.id.left_Button).performClick();
    Dialog result = ShadowDialog.getLatestDialog();
    // The left button closes the warning and opens a second dialog, which is now the latest one.
    assertFalse(alert.isShowing());
    assertTrue(result.isShowing());
    // The first log entry's summary must be the network's SSID.
    assertEquals(info.getSSID(), AntivirusLogDaoHelper.fetchAllActivitiesLog(app, 0).get(0).getSummary());
    result.findViewById(R.id.left_Button).performClick();
    // The result dialog's left button opens the system's Wi-Fi picker.
    assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(app).getNextStartedActivity().getAction());

    // the same network again: no second warning
    new WifiConnectionReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // Nothing is started for the same network, so the receiver remembers it was already warned
    // about.
    assertEquals(null, shadowOf(app).getNextStartedActivity());
  }

  @Test public void switchingTheOldFirewallOnStartsItsServiceAndAnUninstallRestartsIt() {
    Intent consent = new Intent("com.android.vpndialogs.CONFIRM");
    // A non-null prepare result means VPN consent is still needed, so the page must first start
    // this intent.
    ShadowVpnService.setPrepareResult(consent);
    FirewallActivity page = Robolectric.buildActivity(FirewallActivity.class).setup().get();
    androidx.appcompat.widget.SwitchCompat toggle = page.findViewById(R.id.switch_toolbar);
    // A down touch reaches the switch before its state changes, as it would on a real tap.
    toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
    toggle.setChecked(true);
    page.onToolbarItemClicked(toggle);
    Intent asked = shadowOf(page).getNextStartedActivity();
    assertEquals(consent.getAction(), asked.getAction());
    // Returning RESULT_OK from the consent request must store the firewall as enabled and start
    // FireWallService.
    shadowOf(page).receiveResult(asked, android.app.Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(AppPreferences.getInstance(app).isFirewallEnabled());
    assertEquals(FireWallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

    Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.gone"));
    // A package-removed broadcast with the firewall on must start FireWallService again.
    new VpnOperationReceiver().onReceive(app, removed);
    assertEquals(FireWallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }
}
