package com.alvinix.cisme.comodolib.comodonavigationdrawer.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base for the library's fragments. Each return to the foreground refreshes the screen through
 * updateUIOnResume.
 */
public abstract class BaseFragmentLib extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        updateUIOnResume();
    }

    public abstract void updateUIOnResume();
}
