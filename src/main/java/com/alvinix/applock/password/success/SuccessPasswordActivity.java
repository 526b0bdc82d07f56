/*
 * Shows a single status dialog after a password is set, changed or rejected, with its texts taken
 * from the remote-config JSON in preferences and its icon and texts chosen by the "success" extra.
 * When the dialog is confirmed, the activity starts LockManagerActivity only if "startLockManager"
 * is true, and then finishes itself.
 */
package com.alvinix.applock.password.success;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.applock.R;
import com.alvinix.applock.lockmanager.LockManagerActivity;
import com.caldador.dialog.status.StatusDialog;
import com.caldador.dialog.status.StatusDialogListener;
import com.caldador.dialog.status.StatusDialogModel;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * This activity is used to show forgot password success or
 * error message.
 *
 * Add SuccessRemoteModel data to display proper message.
 *
 * Pass the success status and boolean startLockManager
 * is true to start LockManager Activity on click of Ok btn.
 */
public class SuccessPasswordActivity extends AppCompatActivity implements StatusDialogListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson maps the whole remote-config JSON onto SuccessRemoteModel, so keys the model does
        // not declare are ignored and declared keys that are absent stay null.
        SuccessRemoteModel model = new Gson().fromJson(PreferenceUtil.getRemoteConfig(),
                new TypeToken<SuccessRemoteModel>() {
                }.getType());

        // A missing "success" extra counts as failure, so the warning icon and the mismatch texts
        // are shown.
        boolean status = getIntent().getBooleanExtra("success", false);

        StatusDialogModel dialogModel = new StatusDialogModel();
        dialogModel.icon = status ? R.drawable.ic_success : R.drawable.ic_warning_orange;
        dialogModel.btnText = model.ok;


        // Example: success=true with startLockManager=true shows successDesc, success=true without
        // it shows changeDesc, and success=false shows wrongPassword and passwordMissMatch
        // whatever startLockManager holds.
        if (status) {
            dialogModel.status = model.success;
            if (getIntent().getBooleanExtra("startLockManager", false)) {
                dialogModel.desc = model.successDesc;
            } else {
                dialogModel.desc = model.changeDesc;
            }
        } else {
            dialogModel.status = model.wrongPassword;
            dialogModel.desc = model.passwordMissMatch;
        }

        StatusDialog dialog = new StatusDialog(this, dialogModel);
        // The activity is its own listener, so the dialog's button leads to statusConfirmClick.
        dialog.setListener(this);
        dialog.show();
    }

    private void startLockManager() {
        // This reads the same extra that chose the description in onCreate, so the text shown and
        // the navigation always agree.
        if (getIntent().getBooleanExtra("startLockManager", false)) {
            Intent intent = new Intent(this, LockManagerActivity.class);
            intent.putExtra("FromCreate", true);
            startActivity(intent);
        }
    }

    @Override
    public void statusConfirmClick(StatusDialogModel dialogModel) {
        startLockManager();
        // finish runs whether or not LockManagerActivity was started, so the activity lives only
        // as long as its dialog.
        finish();
    }
}
