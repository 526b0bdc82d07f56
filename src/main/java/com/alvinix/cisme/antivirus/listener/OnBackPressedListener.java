package com.alvinix.cisme.antivirus.listener;

/**
 * Handles a back button press.
 */
public interface OnBackPressedListener {
    /**
     * Invoked when the back button is pressed.
     */
    void onBackPressed();
}
