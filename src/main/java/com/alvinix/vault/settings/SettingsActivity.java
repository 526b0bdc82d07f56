/*
 * Vault settings screen. onCreate reads the remote text, fills the shared SettingHomeModel from
 * saved preferences and binds it. Row taps and switch flips both arrive at onSwitchClick, which
 * acts by row id. Turning the vault off saves the new state and opens a confirmation dialog.
 * Cancel turns the vault back on; accept clears the lock settings, deletes the vault's base folder
 * on a background thread and leaves for another activity loaded by class name. isPatternLockEnable
 * refreshes the pattern flag whenever the lock type may have changed.
 */
package com.alvinix.vault.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvinix.vault.R;
import com.alvinix.vault.databinding.VaultSettingsActivityBinding;
import com.alvinix.vault.fragment.OneMoreStepFragment;
import com.alvinix.vault.manager.VaultRepository;
import com.alvinix.vault.password.create.CreatePatternActivity;
import com.caldador.dialog.feature.DisableFeatureDialog;
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.caldador.utils.settings.SettingModel;
import com.caldador.utils.settings.SettingsListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SettingsActivity extends AppCompatActivity implements SettingsListener, DisableFeatureListener {
    public SettingRemoteModel remoteModel;
    /**
     * Progress dialog created on the first accept and reused after that; the deletion callbacks
     * dismiss it.
     */
    ProgressDialog dialog;
    SettingHomeModel settingsHomeModel = new SettingHomeModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<SettingRemoteModel>() {
        }.getType());
        String accessToken = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("access_token", "");
        String loginEmail = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).getString("loginned_email", "");
        // Guest-premium needs all three conditions: a saved access token, an available offer wall
        // and no login email. For example, a token together with a saved login email gives false.
        settingsHomeModel.isGuestPremium.set(!accessToken.isEmpty() && PreferenceUtil.isOfferWallAvailable(SettingsActivity.this) && loginEmail.isEmpty());
        VaultSettingsActivityBinding binding = VaultSettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.backarrow);
        }
        BottomNavigationUtil navigationUtil = new BottomNavigationUtil();
        navigationUtil.handleBottomNavigation(SettingsActivity.this, (BottomNavigationView) findViewById(R.id.bottomNavigationView));
        binding.setModel(settingsHomeModel);
        binding.setListener(this);
        isPatternLockEnable();
        binding.setTitle(remoteModel.v_stng);
        // Set after binding so the switch starts from the saved vault state rather than the
        // model's default of true.
        settingsHomeModel.enable.status.set(PreferenceUtil.isVaultEnable(SettingsActivity.this));
    }

    @Override
    public void onOptionClick(SettingModel model) {
        // Flips the row's status first so that tapping a row acts like flipping its switch;
        // onSwitchClick then reads the new value.
        model.status.set(!model.status.get());
        onSwitchClick(model);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSwitchClick(SettingModel model) {
        boolean status = model.status.get();
        switch (model.id) {
            case 1:
                // The new state is saved before the dialog is answered; onCancel writes true back
                // if the user keeps the vault.
                PreferenceUtil.getPreferenceManager(this).setVaultEnable(status);
                if (!status) {
                    showDisableSafeBrowsing();
                }
                break;
            case 2:
                AnalyticEvents.sendSuccess(this, "Open_VaultChangePasscodeScr", "VaultSettingsScr");
                Intent intent = new Intent(this, CreatePatternActivity.class);
                startActivity(intent);
                break;
            case 3:
                AnalyticEvents.sendSuccess(this, "Open_VaultAuthenticationScr", "VaultSettingsScr");
                OneMoreStepFragment fragment = new OneMoreStepFragment();
                fragment.setProcessListener(new ProcessListener() {
                    @Override
                    public void onComplete() {
                        isPatternLockEnable();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                // show() only commits the fragment, so the refresh right below still sees the old
                // lock type; onComplete refreshes again once the fragment reports completion.
                fragment.show(getSupportFragmentManager(), "OneMoreStep");
                isPatternLockEnable();
                break;
        }
    }

    /**
     * isPattern is true only when the stored lock type equals 2.
     */
    private void isPatternLockEnable() {
        boolean isPattern = PreferenceUtil.getVaultLockType(this) == 2;
        settingsHomeModel.isPattern.set(isPattern);
    }

    private void showDisableSafeBrowsing() {
        DisableFeatureModel model = new DisableFeatureModel();
        // Tag 1 is stored on the model; onAccept and onCancel get the model back but do not read
        // the tag.
        model.tag = 1;
        model.title = remoteModel.vault;
        model.desc = remoteModel.wantVaultDisable;
        model.okButton = remoteModel.yes;
        model.cancelButton = remoteModel.no;
        model.leftIcon = R.drawable.ic_vault;
        DisableFeatureDialog dialog = new DisableFeatureDialog(this, model);
        dialog.setListener(this);
        dialog.show();
    }

    /**
     * Cancel keeps the vault: it re-enables the vault, turns the switch back on and opens the
     * activity named by the class string. If that class cannot be loaded, the exception is printed
     * and the user stays on this screen.
     */
    @Override
    public void onCancel(DisableFeatureModel model) {
        AnalyticEvents.sendSuccess(this, "Enable_Vault", "VaultSettingsScr");
        PreferenceUtil.getPreferenceManager(this).setVaultEnable(true);
        settingsHomeModel.enable.status.set(true);
        try {
            Intent intent = new Intent(this, Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccept(DisableFeatureModel model) {
        AnalyticEvents.sendSuccess(SettingsActivity.this, "Disable_Vault", "VaultSettingsScr");
        // Resets the lock type and clears the pattern before disabling the vault, the same reset
        // ResetPatternActivity does after a verified code.
        PreferenceUtil.getPreferenceManager(SettingsActivity.this).setVaultLockType(0);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vaultPasswordPattern", "").apply();
        PreferenceUtil.getPreferenceManager(SettingsActivity.this).setVaultEnable(false);
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait");
        }
        // Guarded so that a second accept during deletion does not show the dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The folder delete runs on the io scheduler, so the navigation and finish() below run
        // without waiting for it.
        Completable.create(emitter -> {
            VaultRepository repository = new VaultRepository(getApplicationContext());
            deleteRecursive(new File(repository.getBaseFolder()));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // finish() below usually runs first, so the activity may already be
                        // destroyed here; the check skips the dialog in that case.
                        if (!isDestroyed() && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the deletion work end here; the dialog is dismissed the same
                        // way and nothing else is reported.
                        if (!isDestroyed() && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
        try {
            Intent intent = new Intent(this, Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Depth-first delete: children go first because File.delete removes a directory only once it
     * is empty. If listFiles returns null, the loop throws, the exception is printed, and the
     * delete of that directory is still attempted. File.delete reports failure only by returning
     * false, which is ignored here.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            try {
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);
            } catch (Exception e) {
                e.printStackTrace();
            }
        fileOrDirectory.delete();
    }
}
