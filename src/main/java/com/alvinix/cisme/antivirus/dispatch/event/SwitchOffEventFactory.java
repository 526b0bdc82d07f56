package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;

import com.alvinix.firewall.service.FireWallService;

/**
 * The firewall was switched off: its service closes the tunnel and stops.
 */
public class SwitchOffEventFactory extends FirewallEvent {

  private SwitchOffEventFactory(String reason, Context context) {
    super(reason, context);
  }

  public static SwitchOffEventFactory create(String reason, Context context) {
    return new SwitchOffEventFactory(reason, context);
  }

  @Override public void handle() {
    FireWallService.stopService(context);
  }
}
