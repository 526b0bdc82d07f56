/*
 * Shows the sign_in layout with no logic of its own; newInstance only constructs the fragment, and
 * updateUIOnResume, which BaseFragment requires, does nothing.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;

public class UserAccountFragment extends BaseFragment {
    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sign_in,container,false);

        return view;
    }

    public static UserAccountFragment newInstance() {
        return new UserAccountFragment();
    }

    @Override
    public void updateUIOnResume() {
    }
}
