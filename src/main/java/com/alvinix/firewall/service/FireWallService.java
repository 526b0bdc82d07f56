package com.alvinix.firewall.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alvinix.firewall.manage.FireWallDao;
import com.alvinix.firewall.manage.FirewallAppInfo;
import com.alvinix.firewall.utils.Utils;
import com.caldador.R;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Foreground VpnService. Each start with an intent rebuilds or tears down the tunnel on a new
 * thread.
 */
public class FireWallService extends VpnService {

    /**
     * Static, so the current interface can still be closed by a later rebuild or stop.
     */
    private static ParcelFileDescriptor descriptor;
    public static final int NOTIFICATION_ID = 1002;
    private FireWallDao fireWallDao;
    /**
     * Values returned by getConnectivityStatus. builder() compares them with the stored
     * "firewallType".
     */
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;


    @Override
    public void onCreate() {
        super.onCreate();

        try {
            fireWallDao = Utils.getDatabase(getApplicationContext()).getFireWallDao();

            showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // Called on every start, including the stop request. After startForegroundService, the
        // service must reach startForeground quickly or the system stops the app.
        showNotification();
        // A null intent comes from a sticky restart by the system. In that case no rebuild or
        // teardown runs.
        if (intent != null) {
            Completable.create(emitter -> {
                try {
                    doWork(intent.getBooleanExtra("stopOnly", false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stop is delivered as a start with "stopOnly", so the running instance closes the
     * interface itself. If the service is not running, nothing is sent.
     */
    public static void stopService(Context context) {
        Log.e("FireWall", "Firewall Serverice Stopped form " + context.getClass().getName());
        Log.e("FireWall", "Firewall Serverice Stopped form " + context.getClass().getName());

        try {
            if (com.caldador.utils.Utils.isServiceRunning(FireWallService.class, context)) {

                Intent intent = new Intent(context, FireWallService.class);
                intent.putExtra("stopOnly", true);

                ContextCompat.startForegroundService(context, intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doWork(boolean stopOnly) {

        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            boolean disableAutoFirewall = sharedPreferences.getBoolean("vpnautodisable", false);

            // Tear down on request, when usage access is missing, or when "vpnautodisable" is set.
            if (stopOnly || !com.caldador.utils.Utils.isAppUsageAccessGranted(this) || disableAutoFirewall) {
                stopVpn(descriptor);
                stopForeground(true);
                stopSelf();
                sendBroadcast();
            } else {

                // A null builder means there is no network or nothing to block, so the tunnel is
                // closed rather than kept.
                VpnService.Builder builder = builder();

                if (null != builder) {
                    // Keep the old interface until the new one is up, then close it
                    ParcelFileDescriptor temp = descriptor;
                    try {
                        // The result of prepare is ignored. If VPN consent is missing, establish
                        // returns null, valid() then throws, and the catch tears everything down.
                        VpnService.prepare(this);
                        descriptor = builder.establish();
                        descriptor.getFileDescriptor().valid();
                        stopVpn(temp);
                        sendBroadcast();
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopVpn(temp);
                        // On failure, both the old interface and any new one are closed.
                        stopVpn(descriptor);
                        stopForeground(true);
                        stopSelf();
                        sendBroadcast();
                    }
                } else {
                    stopVpn(descriptor);
                    stopForeground(true);
                    stopSelf();
                    sendBroadcast();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendBroadcast() {
        try {
            // Tells listeners for "<package>.FIREWALL_REFRESH" that the tunnel state changed.
            sendBroadcast(new Intent(getPackageName() + ".FIREWALL_REFRESH"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when offline, when no apps are listed, when every listed app is skipped, or on
     * any error. Callers treat null as stop.
     */
    private VpnService.Builder builder() {
        try {

            VpnService.Builder builder = null;
            int type = getConnectivityStatus(getApplicationContext());
            if (type == TYPE_NOT_CONNECTED) {
                return null;
            }

            builder = new VpnService.Builder();
            builder.setSession("ComodoFireWall");
            // One address plus default routes for both IPv4 and IPv6, so all traffic of the
            // allowed apps enters the tunnel.
            builder.addAddress("10.6.6.6", 32);
            builder.addAddress("fd00:1:fd00:1:fd00:1:fd00:1", 128);
            builder.addRoute("0.0.0.0", 0);
            builder.addRoute("0:0:0:0:0:0:0:0", 0);

            // Per-app allowlists exist only from API 21. Below that the builder has no allowlist
            // and the tunnel covers every app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<FirewallAppInfo> infoList = fireWallDao.getFireWallAppsForMobileorWifiData(type);

                if (null == infoList || infoList.size() <= 0) {
                    return null;
                }

                int count = 0;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // The one app allowed for this session and the network type it was allowed on.
                String packageName = sharedPreferences.getString("firewallApp", "");
                int status = sharedPreferences.getInt("firewallType", 0);

                for (FirewallAppInfo appInfo : infoList) {
                    try {
                        // Skip the app temporarily allowed on the current network type
                        if (status != type || !appInfo.packageName.equals(packageName)) {
                            builder.addAllowedApplication(appInfo.packageName);
                            count++;
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // With no allowed application added, a VPN would cover every app, so no builder is
                // returned.
                if (count == 0)
                    return null;
            }

            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    private void stopVpn(ParcelFileDescriptor fd) {
        try {
            if (null != fd)
                fd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the active network is checked. Other types, such as ethernet, and errors count as not
     * connected.
     */
    public static int getConnectivityStatus(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    return TYPE_WIFI;

                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                    return TYPE_MOBILE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TYPE_NOT_CONNECTED;
    }


    private void showNotification() {
        try {

            Gson gson = new Gson();
            // Titles come from the remote config JSON. Any failure here skips startForeground for
            // this call.
            FireWallServiceModel model = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<FireWallServiceModel>() {
            }.getType());

            Notification notification = new NotificationCompat.Builder(FireWallService.this, "Firewall")
                    .setSmallIcon(R.drawable.ic_firewall_notify)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setContentTitle("COMODO " + model.firewall.toUpperCase())
                    .setContentText(model.fwDesc)
                    .setSound(null)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setContentIntent(PendingIntent.getActivity(FireWallService.this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                    .build();


            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
