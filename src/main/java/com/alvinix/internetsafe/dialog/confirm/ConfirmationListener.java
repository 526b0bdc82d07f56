/*
 * Callback for the two buttons of a ConfirmationDialog.
 */
package com.alvinix.internetsafe.dialog.confirm;

public interface ConfirmationListener {
    void onConfirm(ConfirmModel model);

    void onCancel(ConfirmModel model);
}
