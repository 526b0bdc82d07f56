package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;

/**
 * The firewall was switched on (VPN consent held): its service starts.
 */
public class SwitchOnEventFactory extends FirewallEvent {

  private SwitchOnEventFactory(String reason, Context context) {
    super(reason, context);
  }

  public static SwitchOnEventFactory create(String reason, Context context) {
    return new SwitchOnEventFactory(reason, context);
  }

  @Override public void handle() {
    startFirewall();
  }
}
