/*
 * Shows a non-cancelable notice whose text comes from remote config. OK blanks the stored
 * "vaultPasswordPattern", opens OneMoreStepFragment and closes the notice. Any key event instead
 * closes it, clears the share preferences and, for Back, finishes the activity.
 */
package com.alvinix.vault.dialog;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.vault.databinding.VaultEnableDisableBinding;
import com.alvinix.vault.fragment.OneMoreStepFragment;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.model.RemoteModel;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AttentionPopup {

    private final AppCompatActivity context;
    private final AlertDialog alertDialog;
    private final TextView ok;

    public AttentionPopup(AppCompatActivity context, VaultManagerViewModel viewModel) {
        this.context = context;
        RemoteModel remoteUI = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {}.getType());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        VaultEnableDisableBinding binding = VaultEnableDisableBinding.inflate(LayoutInflater.from(context));
        binding.setUiModel(remoteUI);
        alertDialogBuilder.setView(binding.getRoot());
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        ok = binding.button1;
        // Set at construction time, before show, so the view model's blank view is active while
        // the notice exists.
        viewModel.blankView.set(true);
        initViewModel();
    }

    private void initViewModel() {
        ok.setOnClickListener(view -> {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("vaultPasswordPattern", "").apply();
            OneMoreStepFragment.getInstance().show(context.getSupportFragmentManager(), "OneMoreStep");
            hide();
        });

        // The listener fires for every key event, down and up alike, and returning true consumes
        // them all, so no key reaches the dialog's default handling.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            hide();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("share_uri", "");
            editor.putString("share_type", "");
            editor.apply();
            // Only Back ends the activity; other keys just dismiss and clear.
            if (keyCode == KeyEvent.KEYCODE_BACK)
                context.finish();
            return true;
        });
    }

    /**
     * The isShowing checks make show and hide safe to call repeatedly.
     */
    public void show() {
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void hide() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
