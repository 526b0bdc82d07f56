package com.alvinix.cisme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings of the older screens, in the app's default shared preferences (the settings screen
 * writes the same file).
 */
public class AppPreferences {

  private static AppPreferences instance;

  public final Context context;
  public final SharedPreferences preferences;
  public final SharedPreferences.Editor editor;

  private AppPreferences(Context context) {
    this.context = context;
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    editor = preferences.edit();
  }

  public static synchronized AppPreferences getInstance(Context context) {
    if (instance == null) instance = new AppPreferences(context.getApplicationContext());
    return instance;
  }

  public boolean isFirewallEnabled() {
    return preferences.getBoolean("firewall_enabled", false);
  }

  public void setFirewallEnabled(boolean enabled) {
    editor.putBoolean("firewall_enabled", enabled).commit();
  }

  /** Set when the VPN should start at the next boot even though its consent has to be asked. */
  public boolean isAutoStartVpn() {
    return preferences.getBoolean("auto_start_vpn", false);
  }

  public void setAutoStartVpn(boolean autoStart) {
    editor.putBoolean("auto_start_vpn", autoStart).commit();
  }

  public int getAlertDialogCount() {
    return preferences.getInt("alert_dialog_count", 0);
  }
}
