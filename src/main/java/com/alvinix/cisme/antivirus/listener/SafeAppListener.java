package com.alvinix.cisme.antivirus.listener;

/**
 * Remove an item from list after user release the app
 */
public interface SafeAppListener {
    /**
     * position is the list index of the app to remove.
     */
    void removeList(int position);
}
