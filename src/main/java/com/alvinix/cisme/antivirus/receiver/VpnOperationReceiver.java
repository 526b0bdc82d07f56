/*
 * Reacts to system broadcasts on Lollipop and later by dispatching events or starting the VPN,
 * chosen by intent action. VpnService.prepare returning null means VPN consent is already granted.
 * Boot and own-app updates then dispatch a BootEvent. After a boot without consent, the VPN is
 * launched once if the auto-start preference is set. Package removals and installs of other apps
 * dispatch app-list-changed events.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;
import com.alvinix.cisme.antivirus.dispatch.event.AppListChangedEventFactory;
import com.alvinix.cisme.antivirus.dispatch.event.BootEvent;
import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.util.VpnLauncher;

public class VpnOperationReceiver extends BroadcastReceiver {

  private String tag = "VpnOperationReceiver";

  @Override public void onReceive(Context context, Intent intent) {
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
      // Guards a null context or intent, which the actions below would dereference.
      if (context == null || intent == null) return;
      String action = intent.getAction();
      Log.d(tag, "onReceive: " + action);
      if (TextUtils.isEmpty(action)) return;
      switch (action) {
        case Intent.ACTION_BOOT_COMPLETED:
          if (VpnService.prepare(context) == null) {
            EventDispatcher.dispatch(BootEvent.create("boot completed", context)).execute();
          } else {
            // The flag is cleared before launching, so a later boot without consent does not
            // relaunch unless the preference is set again.
            if (AppPreferences.getInstance(context).isAutoStartVpn()) {
              AppPreferences.getInstance(context).setAutoStartVpn(false);
              VpnLauncher.launch(context);
            }
          }
          break;
        case Intent.ACTION_PACKAGE_REMOVED:
          // when package removed /  MY_PACKAGE_REPLACED when updated
          String appPackageName = intent.getData().getSchemeSpecificPart().trim();
          // The app's own removal and removals that are part of an update (EXTRA_REPLACING) are
          // skipped.
          if (!TextUtils.isEmpty(appPackageName) && !appPackageName.equals(
              context.getPackageName()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            // One static factory instance is reused for uninstalls, and its fields are overwritten
            // for each removed package.
            if (AppListChangedEventFactory.pendingUninstall == null) {
              AppListChangedEventFactory.pendingUninstall =
                  new AppListChangedEventFactory("an application uninstalled", context,
                      appPackageName);
            } else {
              AppListChangedEventFactory.pendingUninstall.reason = "an application uninstalled";
              AppListChangedEventFactory.pendingUninstall.context = context;
              AppListChangedEventFactory.pendingUninstall.packageName = appPackageName;
            }
            EventDispatcher.dispatch(AppListChangedEventFactory.pendingUninstall).execute();
          }
          break;
        case Intent.ACTION_PACKAGE_ADDED:
          EventDispatcher.dispatch(
              AppListChangedEventFactory.create("new application installed", context)).execute();
          break;
        case Intent.ACTION_MY_PACKAGE_REPLACED:
          // Unlike boot, there is no launcher fallback here when consent is missing.
          if (VpnService.prepare(context) == null) {
            EventDispatcher.dispatch(BootEvent.create("boot completed", context)).execute();
          }
          break;
        default:
          break;
      }
    } else {
      Log.i(tag, "onReceive: called but device is below Lollipop");
    }
  }
}
