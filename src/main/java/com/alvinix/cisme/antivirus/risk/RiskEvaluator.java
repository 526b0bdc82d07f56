package com.alvinix.cisme.antivirus.risk;

import com.alvinix.cisme.antivirus.ui.fragment.AntivirusSettingsFragment;

/**
 * Picks the settings page opened first: the antivirus settings.
 */
public final class RiskEvaluator {

  private RiskEvaluator() {
  }

  public static String getDefaultPage() {
    return AntivirusSettingsFragment.class.getName();
  }
}
