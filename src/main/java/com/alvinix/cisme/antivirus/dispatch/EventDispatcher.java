package com.alvinix.cisme.antivirus.dispatch;

import android.util.Log;

/**
 * Runs the events of the older call-blocking and firewall code. {@code dispatch(event)} wraps one
 * event; {@code send()} (or {@code execute()}, the same) runs it on the caller's thread.
 */
public final class EventDispatcher {

  /** An event: what to do when it is sent. */
  public interface Event {
    void handle();
  }

  private final Event event;

  private EventDispatcher(Event event) {
    this.event = event;
  }

  public static EventDispatcher dispatch(Event event) {
    return new EventDispatcher(event);
  }

  /** A failing event is logged, never thrown to the sender. */
  public void send() {
    try {
      event.handle();
    } catch (RuntimeException e) {
      Log.e("EventDispatcher", "event failed: " + event.getClass().getSimpleName(), e);
    }
  }

  public void execute() {
    send();
  }
}
