/*
 * Shows the app-lock settings list, binding a SettingsHomeModel to the layout and acting as its
 * click listener. onResume re-reads whether the device admin is active and the saved lock switch,
 * so the rows reflect changes made while the screen was away. Row clicks are routed by row id in
 * onSwitchClick: id 1 saves the lock switch, 2 opens password creation, 3 saves the admin flag and
 * asks the system to add or remove the admin, 4 persists the inactivity switch, and 5 shows the
 * timeout picker. Analytics events record the outcome of most of these actions.
 */
package com.alvinix.applock.settings;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.alvinix.applock.R;
import com.alvinix.applock.admin.DeviceAdminReceiver;
import com.alvinix.applock.databinding.SettingsActivityBinding;
import com.alvinix.applock.password.create.CreatePasswordActivity;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.Utils;
import com.caldador.utils.settings.SettingModel;
import com.caldador.utils.settings.SettingsListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class SettingsActivity extends AppCompatActivity implements SettingsListener {

    /**
     * Request code that ties the add-admin screen's result back to onActivityResult.
     */
    private static final int DEVICE_ADMIN_REQUEST_CODE = 1001;
    SettingsHomeModel settingsHomeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsActivityBinding homeBinding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());
        setSupportActionBar(homeBinding.include2.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.backarrow);
        }

        BottomNavigationUtil navigationUtil = new BottomNavigationUtil();
        navigationUtil.handleBottomNavigation(this, (BottomNavigationView) findViewById(R.id.bottomNavigationView));

        // ViewModelProvider returns the same SettingsHomeModel across configuration changes, so
        // row state survives rotation.
        settingsHomeModel = new ViewModelProvider(this).get(SettingsHomeModel.class);
        homeBinding.setModel(settingsHomeModel);
        homeBinding.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Admin status is checked live on each resume because the user can grant or revoke it in
        // system settings; the result overwrites the stored "adminStatus" flag.
        boolean isAdmin = isDeviceAdminActive(this);
        settingsHomeModel.admin.status.set(isAdmin);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("adminStatus", isAdmin).apply();

        // The lock switch defaults to on when "lockStatus" was never saved, matching the row's
        // initial state in the model.
        settingsHomeModel.enable.status.set(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("lockStatus", true));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * With true, launches the system add-admin screen, whose outcome arrives in onActivityResult;
     * with false, deactivates the admin directly. Exceptions are caught and reported as a failure
     * event for the matching direction.
     */
    private void setDeviceAdminEnable(Boolean enabled) {
        try {
            DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName mActivityAdmin = new ComponentName(this, DeviceAdminReceiver.class);
            if (enabled) {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mActivityAdmin);
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_description));
                startActivityForResult(intent, DEVICE_ADMIN_REQUEST_CODE);
            } else {
                mDPM.removeActiveAdmin(mActivityAdmin);
                AnalyticEvents.sendSuccess(this, "Disable_ActivateAdmin", "AppLockSettingsScr");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (enabled) {
                AnalyticEvents.sendFailiure(this, "Enable_ActivateAdmin", "AppLockSettingsScr", e.getMessage());
            } else {
                AnalyticEvents.sendFailiure(this, "Disable_ActivateAdmin", "AppLockSettingsScr", e.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; whether the admin is now active decides between the success
        // and cancel events.
        if (requestCode == DEVICE_ADMIN_REQUEST_CODE) {
            if (isDeviceAdminActive(this)) {
                AnalyticEvents.sendSuccess(this, "Enable_ActivateAdmin", "AppLockSettingsScr");
            } else {
                AnalyticEvents.sendCancel(this, "Enable_ActivateAdmin", "AppLockSettingsScr");
            }
        }
    }

    private static boolean isDeviceAdminActive(Context context) {
        ComponentName adminComponent = new ComponentName(context, DeviceAdminReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm.isAdminActive(adminComponent);
    }

    @Override
    public void onOptionClick(SettingModel model) {
        // Tapping the row body flips the switch, then runs the same handling as toggling the
        // switch itself.
        model.status.set(!model.status.get());
        onSwitchClick(model);
    }

    @Override
    public void onSwitchClick(SettingModel model) {
        // The row's current status; when reached through onOptionClick it is already the flipped
        // value.
        boolean value = model.status.get();
        switch (model.id) {
            case 1:
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("lockStatus", value).apply();
                Utils.refreshRealTimeService(this);
                if (value) {
                    AnalyticEvents.sendSuccess(this, "Enable_AppLockFeature", "AppLockSettingsScr");
                } else {
                    AnalyticEvents.sendSuccess(this, "Disable_AppLockFeature", "AppLockSettingsScr");
                }
                break;
            case 2: {
                Intent intent = new Intent(this, CreatePasswordActivity.class);
                startActivity(intent);
                AnalyticEvents.sendSuccess(this, "Open_AppLockChangePasscodeScr", "AppLockSettingsScr");
                break;
            }
            case 3: {
                // The flag is stored before the system request completes; the next onResume
                // replaces it with the actual admin state.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("adminStatus", value).apply();
                setDeviceAdminEnable(value);
                break;
            }
            case 4: {
                settingsHomeModel.changeInactiveStatus();
                break;
            }
            case 5: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                SettingsRemoteModel remoteModel = settingsHomeModel.getRemoteModel();
                builder.setTitle(remoteModel.inactiveTitle);
                // Labels are in index order 0 to 3, which setTime maps to 5, 30, 60 and 1000
                // seconds; the preselected index comes from the stored time, so a stored 30 checks
                // the second item.
                builder.setSingleChoiceItems(
                        new String[]{"5 " + remoteModel.seconds, "30 " + remoteModel.seconds, "1 " + remoteModel.minute, remoteModel.inactiveLock},
                        settingsHomeModel.selectedInactiveIndex(), (dialog, which) -> {
                            // Choosing an item saves the mapped time and refreshes the row
                            // description, then closes the dialog.
                            settingsHomeModel.setTime(which);
                            dialog.dismiss();
                        });
                builder.show();
                break;
            }
        }
    }
}
