package com.alvinix.vault.filepicker.controller;

/**
 * Notify Item Checked
 */
public interface NotifyItemChecked {
    /**
     * CheckBox Click Notifier
     */
    public void notifyCheckBoxIsClicked();
}
