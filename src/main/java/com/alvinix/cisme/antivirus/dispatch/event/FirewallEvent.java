package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;
import com.alvinix.firewall.service.FireWallService;

/**
 * Base of the firewall events: each carries why it was sent and drives the firewall VPN service.
 */
public abstract class FirewallEvent implements EventDispatcher.Event {

  public String reason;
  public Context context;

  FirewallEvent(String reason, Context context) {
    this.reason = reason;
    this.context = context;
  }

  /** Starts the service, or makes the running one rebuild its tunnel for the current apps. */
  void startFirewall() {
    ContextCompat.startForegroundService(context, new Intent(context, FireWallService.class));
  }

  /** Only while the user has the firewall switched on. */
  void restartIfEnabled() {
    if (AppPreferences.getInstance(context).isFirewallEnabled()) startFirewall();
  }
}
