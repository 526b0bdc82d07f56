package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;
import android.provider.CallLog;

import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;

/**
 * A call rang and was not answered. A blocked number's entries leave the call log; a number of
 * no contact is offered for blocking.
 */
public class CallLogEvent implements EventDispatcher.Event {

  private final Context context;
  private final String number;

  private CallLogEvent(Context context, String number) {
    this.context = context;
    this.number = number;
  }

  public static CallLogEvent create(Context context, String number) {
    return new CallLogEvent(context, number);
  }

  @Override public void handle() {
    if (BlockedNumberStore.isBlocked(context, number)) {
      context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + "=?",
          new String[] {number});
    } else {
      CallEndedEvent.offerBlocking(context, number);
    }
  }
}
