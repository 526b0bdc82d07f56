/*
 * When handled, ends the ringing call through TelecomManager if its number is listed with status
 * 1, on Android P and later; on earlier versions nothing is ended.
 */
package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.util.Log;

import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;

/**
 * A call is ringing: a call from a blocked number is ended at once.
 */
public class CallRingingEvent implements EventDispatcher.Event {

  private final Context context;
  private final String number;

  private CallRingingEvent(Context context, String number) {
    this.context = context;
    this.number = number;
  }

  public static CallRingingEvent create(Context context, String number) {
    return new CallRingingEvent(context, number);
  }

  @Override public void handle() {
    // A null number is never looked up, so the call rings on.
    if (number == null || !BlockedNumberStore.isBlocked(context, number)) return;
    // TelecomManager.endCall exists only from API 28, so below that the call is left alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
      } catch (SecurityException e) {
        // endCall needs the ANSWER_PHONE_CALLS permission; without it the call keeps ringing and
        // only a warning is logged.
        Log.w("CallRingingEvent", "no permission to end the call", e);
      }
    }
  }
}
