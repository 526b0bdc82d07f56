package com.alvinix.cisme.antivirus.listener;

import com.alvinix.cisme.antivirus.model.GridModel;

/**
 * The interface to handle click events in Features list
 */
public interface HomeListener {

    /**
     * Called when the scan action is clicked.
     */
    void onScanClick();

    void onScheduleScanClick();

    /**
     * Called with the model of the feature tile that was clicked.
     */
    void onFeatureClick(GridModel gridModel);

    void locationClick();
}
