package com.alvinix.cisme.analytics;

/**
 * One analytics event of the older screens: the screen it comes from and its category.
 */
public class AnalyticsEvent {

  public final String screen;
  public final String category;

  private AnalyticsEvent(String screen, String category) {
    this.screen = screen;
    this.category = category;
  }

  public static AnalyticsEvent create(String screen, String category) {
    return new AnalyticsEvent(screen, category);
  }
}
