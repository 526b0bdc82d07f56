/*
 * Shows a dialog saying that internet access is blocked for the app named by the "packageName"
 * intent extra, with that app's icon, its label and an icon for the current network type. The
 * activity is its own click listener. On "allow" it clears the blocked flag for that network type
 * in the firewall database on an IO thread and starts the firewall service again. On "settings" it
 * opens the VPN settings. The `type` field carries the network type from onCreate to the allow
 * branch.
 */
package com.alvinix.firewall.popup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.firewall.R;
import com.alvinix.firewall.databinding.DialogFwEnableBinding;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.firewall.utils.Utils;
import com.caldador.utils.ClickListener;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class PopupFWActivity extends AppCompatActivity implements ClickListener<PopupModel> {

    /**
     * Set in onCreate and read only by the allow branch. If the lookup throws before this is
     * assigned, it keeps its default of 0.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogFwEnableBinding windowBinding = DialogFwEnableBinding.inflate(getLayoutInflater());
        windowBinding.setListener(this);
        PopupModel model = new PopupModel();

        model.title = "Comodo Mobile Security";
        model.name = "";

        model.status = "Disabled";
        model.line1 = "INTERNET DISABLED FOR THIS APP";
        model.line2 = "- You can enable wifi for this app via tapping  ALLOW  button for this session ";
        model.line3 = "-  Or go to  Firewall Settings";
        model.ok = "Allow";
        model.cancel = "Cancel";

        PackageManager manager = getPackageManager();
        try {
            // The package name is read first because the icon and label lookups depend on it. A
            // missing extra or an unknown package throws, skips the rest of this block and leaves
            // the name empty with no icons.
            model.packageName = getIntent().getStringExtra("packageName");
            model.appIcon = manager.getApplicationIcon(model.packageName);
            model.name = manager.getApplicationLabel(manager.getApplicationInfo(model.packageName, 0)).toString();

            type = FireWallService.getConnectivityStatus(this);

            // Any type other than mobile, including wifi, gets the wifi-disabled icon.
            if (type == FireWallService.TYPE_MOBILE)
                model.networkIcon = R.drawable.ic_cellular_disable;
            else
                model.networkIcon = R.drawable.ic_wifi_disable;

        } catch (Exception e) {
            e.printStackTrace();
        }

        windowBinding.setModel(model);
        setContentView(windowBinding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means leaving the popup dismisses it rather than leaving it in the
        // back stack.
        finish();
    }

    @Override
    public void clickEvent(PopupModel popupModel, String status) {
        try {
            switch (status) {
                case "allow":
                    // Re-enable the blocked network type for this app, then rebuild the VPN rules
                    Completable.create(emitter -> {
                        // Only the flag for the network type seen when the popup opened is
                        // cleared. A type matching neither constant writes nothing, but the
                        // service is still started.
                        if (type == FireWallService.TYPE_MOBILE)
                            Utils.getDatabase(this).getFireWallDao().updateMobileStatus(0, popupModel.packageName);
                        else if (type == FireWallService.TYPE_WIFI)
                            Utils.getDatabase(this).getFireWallDao().updateWifiStatus(0, popupModel.packageName);

                        // The service is started after the database write in the same task, so it
                        // starts after the updated status is written.
                        startService(new Intent(this, FireWallService.class));
                    }).subscribeOn(Schedulers.io())
                            .subscribe();
                    break;
                case "cancel":
                    break;
                case "settings":
                    // The settings constant is used on N and newer. Older releases get the raw
                    // action string, launched in a new task.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
                    else {
                        Intent intent = new Intent("android.net.vpn.SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs for every status, including unknown ones and after a caught exception. The
        // allow work runs on the IO scheduler and is not waited for.
        finish();

    }
}
