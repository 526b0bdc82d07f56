package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.antivirus.ui.activity.FirewallActivity;

/**
 * Opens the firewall page, where the VPN consent is asked, from outside an activity.
 */
public final class VpnLauncher {

  private VpnLauncher() {
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, FirewallActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
