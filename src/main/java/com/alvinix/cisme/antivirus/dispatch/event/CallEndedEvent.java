/*
 * Holds a context and a number and, when handled, shows CallBlockingPopUpActivity only for a
 * number that is non-empty, not blocked and resolves to no contact name.
 */
package com.alvinix.cisme.antivirus.dispatch.event;

import android.content.Context;
import android.text.TextUtils;

import com.alvinix.cisme.antivirus.data.db.BlockedNumberStore;
import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;
import com.alvinix.cisme.antivirus.ui.activity.CallBlockingPopUpActivity;
import com.alvinix.cisme.antivirus.util.CallerNameResolver;

import java.util.Date;

/**
 * An answered call ended: a number that is neither blocked nor a contact's is offered for
 * blocking.
 */
public class CallEndedEvent implements EventDispatcher.Event {

  private final Context context;
  private final String number;

  private CallEndedEvent(Context context, String number) {
    this.context = context;
    this.number = number;
  }

  /**
   * The start and end dates are accepted but not stored; the event keeps only the context and the
   * number.
   */
  public static CallEndedEvent create(Context context, String number, Date start, Date end) {
    return new CallEndedEvent(context, number);
  }

  @Override public void handle() {
    offerBlocking(context, number);
  }

  /**
   * Package-private so that CallLogEvent reuses these checks. They short-circuit in order, so an
   * empty number never reaches the database or the contact lookup.
   */
  static void offerBlocking(Context context, String number) {
    if (TextUtils.isEmpty(number) || BlockedNumberStore.isBlocked(context, number)
        || CallerNameResolver.resolveName(context, number) != null) {
      return;
    }
    CallBlockingPopUpActivity.start(context, number, null);
  }
}
