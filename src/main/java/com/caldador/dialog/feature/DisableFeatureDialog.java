/*
 * Builds a cancelable confirmation dialog from a DisableFeatureModel and relays the user's accept
 * or cancel choice. Either constructor inflates one of two layouts, binds the model and hands this
 * object to the binding as its listener. Callbacks arriving through that binding first dismiss the
 * dialog and then pass the same model on to an optional outside listener set with setListener.
 */
package com.caldador.dialog.feature;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.caldador.R;
import com.caldador.databinding.DialogConfirm5Binding;
import com.caldador.databinding.DialogConfirmBinding;

public class DisableFeatureDialog implements DisableFeatureListener {

    private final AlertDialog dialog;
    private DisableFeatureListener listener;

    /**
     * The theme wraps only the builder's context; the layout itself is inflated from the plain
     * context that was passed in.
     */
    public DisableFeatureDialog(Context context, DisableFeatureModel disableFeatureModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.ConfirmDialogTheme));
        DialogConfirmBinding dialogDisableFeatureBinding = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        dialogDisableFeatureBinding.setModel(disableFeatureModel);
        // A back press or outside tap then closes the dialog without reaching onCancel or
        // onAccept, so the outside listener hears nothing in that case.
        builder.setCancelable(true);
        dialogDisableFeatureBinding.setListener(this);
        builder.setView(dialogDisableFeatureBinding.getRoot());
        dialog = builder.create();
    }

    // The extra argument only selects the alternative layout; its value is not used.
    public DisableFeatureDialog(Context context, DisableFeatureModel disableFeatureModel,int variant) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.ConfirmDialogTheme));
        DialogConfirm5Binding dialogDisableFeatureBinding = DialogConfirm5Binding.inflate(LayoutInflater.from(context));
        dialogDisableFeatureBinding.setModel(disableFeatureModel);
        builder.setCancelable(true);
        dialogDisableFeatureBinding.setListener(this);
        builder.setView(dialogDisableFeatureBinding.getRoot());
        dialog = builder.create();
    }

    /**
     * The isShowing guard makes repeated calls harmless while the dialog is already visible.
     */
    public void show() {
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * The dialog is dismissed before forwarding, so the outside listener runs with it already
     * closed; with no listener set, the choice only closes the dialog.
     */
    @Override
    public void onCancel(DisableFeatureModel disableFeatureModel) {
        dialog.dismiss();
        if (listener != null){
            listener.onCancel(disableFeatureModel);
        }
    }

    /**
     * Same order as onCancel: close first, then forward the model unchanged.
     */
    @Override
    public void onAccept(DisableFeatureModel disableFeatureModel) {
        dialog.dismiss();
        if (listener != null){
            listener.onAccept(disableFeatureModel);
        }
    }

    /**
     * Returns this so construction, listener and show can be chained; a later call replaces the
     * earlier listener, and null turns forwarding off.
     */
    public DisableFeatureDialog setListener(DisableFeatureListener listener) {
        this.listener = listener;
        return this;
    }
}
