package com.alvinix.cisme.antivirus.uilib.item;

/**
 * An entry of a list screen.
 */
public interface ListItem {
  String getName();
}
