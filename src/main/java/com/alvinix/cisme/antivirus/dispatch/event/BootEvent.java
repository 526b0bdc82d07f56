package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;

/**
 * The device booted (or the app was updated) with VPN consent held: a switched-on firewall
 * starts again.
 */
public class BootEvent extends FirewallEvent {

  private BootEvent(String reason, Context context) {
    super(reason, context);
  }

  public static BootEvent create(String reason, Context context) {
    return new BootEvent(reason, context);
  }

  @Override public void handle() {
    restartIfEnabled();
  }
}
