/*
 * Receives the status model once the user confirms the status dialog.
 */
package com.caldador.dialog.status;

public interface StatusDialogListener {

    void statusConfirmClick(StatusDialogModel model);

}
