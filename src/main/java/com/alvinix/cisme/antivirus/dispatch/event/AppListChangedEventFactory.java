package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;

/**
 * An app was installed or removed (packageName, when known): a switched-on firewall rebuilds its
 * tunnel for the new app list.
 */
public class AppListChangedEventFactory extends FirewallEvent {

  /** The one instance reused for uninstalls. */
  public static AppListChangedEventFactory pendingUninstall;

  public String packageName;

  public AppListChangedEventFactory(String reason, Context context, String packageName) {
    super(reason, context);
    this.packageName = packageName;
  }

  public static AppListChangedEventFactory create(String reason, Context context) {
    return new AppListChangedEventFactory(reason, context, null);
  }

  @Override public void handle() {
    restartIfEnabled();
  }
}
