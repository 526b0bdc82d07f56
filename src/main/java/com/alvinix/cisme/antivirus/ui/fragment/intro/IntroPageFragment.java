package com.alvinix.cisme.antivirus.ui.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One intro page: shows the layout given in the fragment_type argument.
 */
public class IntroPageFragment extends Fragment {

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(getArguments().getInt("fragment_type"), container, false);
  }
}
