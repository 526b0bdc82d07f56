package com.alvinix.cisme.antivirus.stats;

/**
 * One usage statistic: the screen, the control and its value (e.g. 1 for on, 0 for off).
 */
public class StatEvent {

  public final String screen;
  public final String control;
  public final byte value;

  public StatEvent(String screen, String control, byte value) {
    this.screen = screen;
    this.control = control;
    this.value = value;
  }
}
