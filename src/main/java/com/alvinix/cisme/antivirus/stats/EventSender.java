/*
 * Collects StatEvent objects in one in-memory list guarded by the instance lock. flush logs each
 * one as a Firebase Analytics event named after its control, with the screen and value as
 * parameters, then empties the list. Events go nowhere until flush runs.
 */
package com.alvinix.cisme.antivirus.stats;

import android.os.Bundle;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues usage statistics and hands them to Firebase Analytics on flush().
 */
public final class EventSender {

  private static final EventSender INSTANCE = new EventSender();

  private final List<StatEvent> queue = new ArrayList<>();

  private EventSender() {
  }

  public static EventSender getInstance() {
    return INSTANCE;
  }

  public synchronized void sendEvent(StatEvent event) {
    queue.add(event);
  }

  public synchronized void flush() {
    for (StatEvent event : queue) {
      Bundle bundle = new Bundle();
      bundle.putString("current_screen", event.screen);
      bundle.putInt("value", event.value);
      FirebaseAnalytics.getInstance(ComodoApplication.getContext()).logEvent(event.control, bundle);
    }
    // The list is cleared only after every queued event is logged. Because both methods are
    // synchronized, a sendEvent during flush waits for it to finish and is kept.
    queue.clear();
  }
}
