/*
 * Displays a non-cancelable status message from a StatusDialogModel. Its only exit in this class
 * is the confirm callback from the layout, which closes the dialog and forwards the model to an
 * optional listener.
 */
package com.caldador.dialog.status;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.caldador.R;
import com.caldador.databinding.DialogSuccessBinding;

public class StatusDialog implements StatusDialogListener {

    private final AlertDialog dialog;
    private StatusDialogListener listener;

    public StatusDialog(Context context, StatusDialogModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style   .ConfirmDialogTheme);
        DialogSuccessBinding binding = DialogSuccessBinding.inflate(LayoutInflater.from(context));
        builder.setView(binding.getRoot ());
        // Back presses and outside taps cannot close it, so statusConfirmClick is the only path in
        // this class that dismisses it.
        builder.setCancelable (false);
        binding.setModel (model);
        binding.setListener (this);
        dialog = builder.create();
    }

    /**
     * This setter is not chainable, unlike the other dialogs' setters; it must be set before the
     * user confirms, or the click is not forwarded.
     */
    public void setListener(StatusDialogListener listener) {
        this.listener = listener;
    }

    public void show(){
        if (!dialog.isShowing ()){
            dialog.show ();
        }
    }

    /**
     * Checks visibility before dismissing, then forwards the model; with no listener the click
     * only closes the dialog.
     */
    @Override
    public void statusConfirmClick(StatusDialogModel model) {
        if (dialog.isShowing ()){
            dialog.dismiss ();
        }
        if (listener != null){
            listener.statusConfirmClick(model);
        }
    }
}
