package com.alvinix.cisme.antivirus.data.db;

import android.content.Context;

import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;

/**
 * Writes what the older screens did (firewall switched, open Wi-Fi checked) to the recent
 * activities table.
 */
public final class EventLogger {

  private EventLogger() {
  }

  public static void log(Context context, String summary, int appType, int operationType) {
    AntivirusLogDaoHelper.saveRecentActivity(context, summary, appType, operationType);
  }

  /** The detail (e.g. the network name) is the summary; the time is taken when saving. */
  public static void logEvent(Context context, int operationType, long time, int appType,
      int unused, String detail, int unused2) {
    log(context, detail, appType, operationType);
  }
}
