package com.alvinix.cisme.antivirus.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.alvinix.cisme.antivirus.R;

/**
 * The antivirus switches (real-time protection, SD card, updates, Wi-Fi and browsing warnings),
 * kept in the default shared preferences under the keys the app reads.
 */
public class AntivirusSettingsFragment extends PreferenceFragment {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.pref_antivirus_settings);
  }
}
