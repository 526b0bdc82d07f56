/*
 * Callback pair that receives the dialog's model when the user cancels or accepts.
 */
package com.caldador.dialog.feature;

public interface DisableFeatureListener {

    void onCancel(DisableFeatureModel disableFeatureModel);

    void onAccept(DisableFeatureModel disableFeatureModel);

}
