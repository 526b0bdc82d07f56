package com.alvinix.vault.filepicker.controller;

/**
 * Dialog Selection Listener
 */
public interface DialogSelectionListener {
    /**
     * Selected File Paths
     */
    public void onSelectedFilePaths(String[] files);
    
}
