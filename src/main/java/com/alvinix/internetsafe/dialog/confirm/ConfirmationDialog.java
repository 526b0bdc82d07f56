/*
 * Turns a ConfirmModel into an OK/Cancel AlertDialog and reports the pressed button to the
 * ConfirmationListener. It hands back the same model, so the caller knows which URL was answered.
 * Each instance keeps track of its latest dialog only.
 */
package com.alvinix.internetsafe.dialog.confirm;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A two-button dialog that can only be left through its buttons; each tells the listener.
 */
public class ConfirmationDialog {
    private final Activity activity;
    private final ConfirmationListener listener;
    private AlertDialog dialog;

    public ConfirmationDialog(Activity activity, ConfirmationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showDialog(ConfirmModel model) {
        // Closes a dialog still on screen before the field is overwritten, so repeated calls never
        // stack dialogs that this instance can no longer dismiss.
        onDestroy();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(model.title)
                .setMessage(model.message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onConfirm(model))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(model))
                .create();
        dialog.show();
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
