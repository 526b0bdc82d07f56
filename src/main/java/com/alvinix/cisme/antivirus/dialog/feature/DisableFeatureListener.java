/*
 * Callbacks for the two answers of the disable-feature sheet, each given the model the sheet
 * showed.
 */
package com.alvinix.cisme.antivirus.dialog.feature;

public interface DisableFeatureListener {
    void onCancel(DisableFeatureModel model);

    void onAccept(DisableFeatureModel model);
}
