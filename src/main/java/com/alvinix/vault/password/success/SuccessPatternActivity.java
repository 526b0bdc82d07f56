/*
 * Shows a status dialog for the result of a pattern operation, chosen from the intent extras
 * success and startPatternManager and worded from the stored remote config. When the user
 * confirms, the vault may be enabled and the vault screen opened, and then the activity finishes.
 */
package com.alvinix.vault.password.success;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.vault.R;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.model.RemoteModel;
import com.caldador.dialog.status.StatusDialog;
import com.caldador.dialog.status.StatusDialogListener;
import com.caldador.dialog.status.StatusDialogModel;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SuccessPatternActivity extends AppCompatActivity implements StatusDialogListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        RemoteModel remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        boolean isSuccess = getIntent().getBooleanExtra("success", false);
        StatusDialogModel model = new StatusDialogModel();
        model.icon = isSuccess ? R.drawable.ic_success : R.drawable.ic_warning_orange;
        model.btnText = remoteModel.ok;
        // When success is true, startPatternManager picks successDesc when set and changeDesc
        // otherwise; when success is false, the wrong-password and mismatch text is shown whatever
        // that extra holds.
        if (isSuccess) {
            model.status = remoteModel.success;
            if (getIntent().getBooleanExtra("startPatternManager", false)) {
                model.desc = remoteModel.successDesc;
            } else {
                model.desc = remoteModel.changeDesc;
            }
        } else {
            model.status = remoteModel.wrongPassword;
            model.desc = remoteModel.passwordMissMatch;
        }
        StatusDialog dialog = new StatusDialog(SuccessPatternActivity.this, model);
        dialog.setListener(this);
        dialog.show();
    }

    /**
     * Checks only the startPatternManager extra, not success; when it is true, the vault is marked
     * enabled before VaultEmptyScreenActivity starts.
     */
    private void startLockManager() {
        boolean isStart = getIntent().getBooleanExtra("startPatternManager", false);
        if (isStart) {
            PreferenceUtil.getPreferenceManager(SuccessPatternActivity.this).setVaultEnable(true);
            Intent intent = new Intent(this, VaultEmptyScreenActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void statusConfirmClick(StatusDialogModel model) {
        startLockManager();
        finish();
    }
}
