package com.alvinix.cisme.antivirus.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.vpn.home.AtomApplicationController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The application of the process. Code without a context of its own reaches it through
 * {@link #getContext()}. The notification channels that the services and NotificationUtil post to
 * by id are created here, once per process, and the Remote Config defaults are set, so services and
 * screens that read the texts without initializing Remote Config themselves find them. The VPN SDK
 * is set up here too, so its status is known from the start.
 */
public class ComodoApplication extends Application {

    private static final String[] CHANNEL_IDS = {"newInstalledApp", "newInstalledApk", "scanProgress",
            "dbupdate", "manual_scan_notify", "Comodo_install_notify", "id_product_notify",
            "safe_browse_notify", "Firewall"};

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        createNotificationChannels();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        AtomApplicationController.onCreate(this, null);
    }

    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String[] names = getResources().getStringArray(R.array.notification_channel_names);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < CHANNEL_IDS.length; i++) {
            int importance = i < 3 ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_IDS[i], names[i], importance));
        }
    }
}
