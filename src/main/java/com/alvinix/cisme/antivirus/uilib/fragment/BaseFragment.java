package com.alvinix.cisme.antivirus.uilib.fragment;

import com.alvinix.cisme.antivirus.listener.OnBackPressedListener;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.fragment.BaseFragmentLib;

/**
 * Base for the app's fragments. The hosting activity hands back presses to the fragment shown;
 * by default a fragment does nothing with them.
 */
public abstract class BaseFragment extends BaseFragmentLib implements OnBackPressedListener {

    @Override
    public void onBackPressed() {
    }
}
