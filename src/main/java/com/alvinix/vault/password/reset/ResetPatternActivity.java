/*
 * Screen for resetting a forgotten vault pattern with an emailed code. onCreate loads localized
 * text from the stored remote config and the saved login email into a ResetPatternModel bound to
 * the layout. Tapping send sets the model status and asks the ResetPatternViewModel to email a new
 * code, and the view model's Boolean LiveData then drives a toast. Tapping verify compares the
 * typed code with the code the repository stored on the same model. On a match it clears the
 * stored pattern and moves on to pattern creation.
 */
package com.alvinix.vault.password.reset;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.R;
import com.alvinix.vault.databinding.ResetPatternActivityBinding;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.alvinix.vault.util.ResetCircleView;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ResetPatternActivity extends AppCompatActivity implements ResetPatternListener {
    private ResetPatternViewModel viewModel;
    private RemoteModel remoteModel;
    /**
     * The repository writes code into this instance before sending, and onClickVerify reads it
     * back from it, so both must use this same object.
     */
    private final ResetPatternModel model = new ResetPatternModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        model.sendBtnText.set(remoteModel.send);
        model.status.set(false);
        ResetPatternActivityBinding binding = ResetPatternActivityBinding.inflate(getLayoutInflater());
        binding.setUiModel(remoteModel);
        setContentView(binding.getRoot());
        binding.setTitle(remoteModel.resetPattern);
        // Falls back to an empty string when no login email was saved, and a send request still
        // goes out with that value.
        model.email = PreferenceManager.getDefaultSharedPreferences(this).getString("loginned_email", "");
        binding.setModel(model);
        binding.setListener(this);
        setupUI();
    }

    private void setupUI() {
        ResetCircleView circleView = findViewById(R.id.circleView);
        circleView.setEnableColorFilter(false);
        circleView.setCenterIcon(R.drawable.vault_pattern);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white);
        }
        viewModel = ViewModelProviders.of(this).get(ResetPatternViewModel.class);
        // True means the server reported success; false covers a false result, a missing body and
        // any error, and undoes the status set in onClickSend. The view model outlives a
        // re-created activity, so the new observer gets the last value again and repeats its
        // toast.
        viewModel.getLiveData().observe(this, status -> {
            if (status) {
                Toast.makeText(ResetPatternActivity.this, remoteModel.secureCodeStatus, Toast.LENGTH_SHORT).show();
            } else {
                model.status.set(false);
                Toast.makeText(ResetPatternActivity.this, remoteModel.networkError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickSend() {
        model.status.set(true);
        viewModel.requestForgotPassword(getApplicationContext(), model);
    }

    @Override
    public void onClickVerify() {
        String securityCode = model.securityCode.get();
        // A null or empty entry fails and shows the invalid-code toast, as does any tap before a
        // code exists (model.code still null); each send replaces model.code, so only the latest
        // code matches.
        if (securityCode != null && !securityCode.isEmpty() && securityCode.equals(model.code)) {
            PreferenceUtil.getPreferenceManager(ResetPatternActivity.this).setVaultLockType(0);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vaultPasswordPattern", "").apply();
            startActivity(new Intent(this, CreatePatternActivity.class));
            finish();
        } else {
            Toast.makeText(ResetPatternActivity.this, remoteModel.invalidCode, Toast.LENGTH_SHORT).show();
        }
    }
}
