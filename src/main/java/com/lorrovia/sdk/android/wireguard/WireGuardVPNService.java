/*
 * An Android service that mirrors the WireGuard tunnel's state in an ongoing foreground
 * notification and reacts to start intents. Other SDK code sends action strings to onStartCommand,
 * which updates the shared isRunning flag and routes to applyState, stop, the always-on start path
 * or the notification's disconnect handler. Status notifications are built by overloaded
 * showNotification methods on the "atom_channel_00" channel, using the icon, colour, title and ID
 * from the AtomNotification in AtomManager's configuration when present. NOTIFICATION_ID is
 * remembered across calls, so later cancel and stop calls act on the last ID posted.
 */
package com.lorrovia.sdk.android.wireguard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.AtomNotification;
import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.common.Common;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.R;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binding yields a bare Binder with no methods, so all work is driven by start intents carrying an
 * action string.
 */
public class WireGuardVPNService extends Service implements WireguardServiceConstants {

    private static final String TAG = WireGuardVPNService.class.getSimpleName();
    private NotificationManager notificationManager;
    /**
     * Public and static, so any code in the process can read whether the tunnel was last reported
     * running. It is set true on connecting, connected and always-on starts, and false on
     * disconnect, a null action or the no-profile path.
     */
    public static AtomicBoolean isRunning = new AtomicBoolean(false);
    private long lastTick;
    private CountDownTimer timer;
    /**
     * Starts at 99999 and is overwritten by any positive ID from the configured AtomNotification.
     * Because it is a field, later cancel and foreground calls reuse the last ID that was posted.
     */
    private int NOTIFICATION_ID = 99999;

    public WireGuardVPNService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        Common.printTestLog("onCreate");
        super.onCreate();
        // Cached here for stop() and the (long, String) notification overload; the other overloads
        // fetch their own manager.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        Common.printTestLog("onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android redelivers a null intent when it restarts a START_STICKY service. A null action
        // is therefore treated as a disconnect: clear the flag, drop the notification, stop.
        final String action = intent == null ? null : intent.getAction();
        Common.printTestLog("onStartCommand: action = " + action);
        if (action == null) {
            isRunning.set(false);
            // applyState("DISCONNECTED") runs before stop() so the notification is cancelled and
            // the foreground state left before stopSelf.
            applyState("DISCONNECTED");
            return stop();
        }
        switch (action) {
            case "WIREGUARD_CONNECTING":
                isRunning.set(true);
                return applyState("CONNECTING");
            case "WIREGUARD_CONNECTED":
                isRunning.set(true);
                return applyState("CONNECTED");
            case "WIREGUARD_DISCONNECTED":
                isRunning.set(false);
                applyState("DISCONNECTED");
                return stop();
            case "ACTION_ALWAYS_ON_CONNECT":
                // Restores the last tunnel configuration saved as text; it is null when nothing
                // was saved or the text fails to parse.
                Config config = getLastDialedConfiguration(getApplicationContext());
                if (config != null) {
                    // If no global controller exists yet, one is created and initialised, and the
                    // parsed config is handed over before starting. If one already exists, it is
                    // started again with whatever configuration it already holds, and the
                    // notification is not refreshed.
                    if (AtomManager.getInstance().wireguardGlobalController == null) {
                        AtomManager.getInstance().wireguardGlobalController = new WireguardGlobalController(getApplication());
                        AtomManager.getInstance().wireguardGlobalController.initialize();
                        AtomManager.getInstance().wireGuardVPNConfiguration.setGeneratedConfig(config);
                        AtomManager.getInstance().wireGuardVPNConfiguration.startWireGuardFromAlwaysOn();
                        isRunning.set(true);
                        return applyState("CONNECTED");
                    } else {
                        try {
                            AtomManager.getInstance().wireGuardVPNConfiguration.startWireGuardFromAlwaysOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isRunning.set(true);
                        return START_STICKY;
                    }
                }
                // falls through when no saved configuration exists
            case "com.lorrovia.sdk.android.wireguard.DISCONNECT_ACTION":
                return disconnectFromNotification();
            case "SHOW_NO_PROFILE_NOTIFICATION":
                // Marks the service stopped, then posts a notification with UNKNOWN_LEVEL, which
                // the ConnectionStatus overload posts without title, text or foreground. Any
                // exception here is swallowed so that stop() still runs.
                try {
                    isRunning.set(false);
                    applyState("DISCONNECTED");
                    AtomConfiguration atomConfiguration = AtomManager.getInstance().getAtomConfiguration();
                    showNotification("", "", 0, System.currentTimeMillis(), ConnectionStatus.UNKNOWN_LEVEL, atomConfiguration);
                } catch (Exception e) {
                }
                return stop();
        }
        // Actions not matched above end here and leave the service running without asking for a
        // restart.
        return START_NOT_STICKY;
    }

    /**
     * Maps a state name to a localized status string and shows it as the notification text.
     * Unknown names get R.string.unknown_state. It always returns START_STICKY, so callers that
     * return its result ask the system to restart the service after a kill.
     */
    private int applyState(String state) {
        int message = R.string.unknown_state;
        switch (state) {
            case "CONNECTED":
                message = R.string.state_connected;
                break;
            case "CONNECTING":
                message = R.string.state_connecting;
                break;
            case "DISCONNECTED":
                message = R.string.state_noprocess;
                break;
        }
        AtomConfiguration atomConfiguration = AtomManager.getInstance().getAtomConfiguration();
        // Passes 0 as the priority argument (named icon in the callee), so the reflective extras
        // in jbNotificationExtras are skipped.
        showNotification(getString(message), "", 0, System.currentTimeMillis(), state, atomConfiguration);
        return START_STICKY;
    }


    /**
     * Removes the foreground notification and stops the service
     */
    private int stop() {
        Common.printTestLog("stop");
        stopForeground(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // stopSelf() stops the service even if later start requests arrived.
            // stopForeground(true) above has already removed the notification.
            stopSelf();
        } else {
            // Before API 24 the notification is cancelled explicitly by the last remembered ID
            // before stopping.
            notificationManager.cancel(NOTIFICATION_ID);
            stopSelf();
        }
        return START_NOT_STICKY;
    }


    private void closeSystemDialogs_2() {
        // Broadcasts the system intent that asks open system dialogs, such as the notification
        // shade, to close.
        final Intent broadcastCloseDialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        sendBroadcast(broadcastCloseDialogs);
    }

    /**
     * Triggered by the notification's disconnect button via addDisconnectAction. It only asks
     * AtomManager to disconnect with the flag true and leaves stopping the service to whatever
     * state change follows.
     */
    private int disconnectFromNotification() {
        if (AtomManager.getInstance() != null) {
            AtomManager.getInstance().disconnectWireGuard(true);
        }
        return START_NOT_STICKY;
    }

    /**
     * Builds a notification showing the configured title and connected message and an optional
     * timestamp. It cancels and leaves the foreground when state is "DISCONNECTED" and otherwise
     * posts and enters the foreground. Fallback icon and colour apply only when no
     * AtomNotification is configured.
     */
    private void showNotification(long time, String state) {

        AtomConfiguration atomConfiguration = AtomManager.getInstance().getAtomConfiguration();
        int notificationIcon = R.drawable.ic_stat_icn_connected;
        int notificationColor = Color.parseColor("#007f00");
        AtomNotification atomNotification = null;
        if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null) {
            atomNotification = atomConfiguration.getAtomNotification();
            notificationIcon = atomConfiguration.getAtomNotification().getNotificationIcon();
            notificationColor = atomConfiguration.getAtomNotification().getThemeColor();
            if (atomNotification != null && atomNotification.getNotificationId() > 0) {
                NOTIFICATION_ID = atomNotification.getNotificationId();
            }
        }
        String text = atomNotification.getNotificationTitle();
        String subText = atomNotification.getNotificationConnectedMessage();
        // The channel ID must match the one created below for API 26 and later, or the
        // notification cannot be shown there.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "atom_channel_00");
        mBuilder.setContentTitle(text);
        mBuilder.setContentText(subText);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setOngoing(true);
        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setContentIntent(prepareIntent(AtomManager.getAppInstance()));
        mBuilder.setColor(notificationColor);
        // A time of 0 means no timestamp is shown.
        if (time != 0) {
            mBuilder.setWhen(time);
            mBuilder.setShowWhen(true);
        }
        addDisconnectAction(mBuilder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String[] channels = new String[]{"atom_channel_00"};
            String channelName = "VPN Connection";
            String CHANNEL_DESC = "General information about VPN Connection";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating a channel with an existing ID is allowed on every call; it registers the
            // channel the first time and later calls leave its importance unchanged.
            NotificationChannel mChannel = new NotificationChannel(channels[0], channelName, importance);
            mChannel.setDescription(CHANNEL_DESC);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        mBuilder.setTicker(subText);
        Notification notification = mBuilder.getNotification();
        if (state.equalsIgnoreCase("DISCONNECTED")) {
            notificationManager.cancel(NOTIFICATION_ID);
            stopForeground(true);
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private static final int SHOW_ACTIVITY = 1000001;

    /**
     * Opens the host app's launcher activity. CLEAR_TOP with SINGLE_TOP reuses an existing
     * instance instead of stacking a new one. The fixed request code with FLAG_UPDATE_CURRENT
     * means every notification shares one PendingIntent whose extras are refreshed.
     */
    private static PendingIntent prepareIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, SHOW_ACTIVITY, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the notification for a ConnectionStatus. UNKNOWN_LEVEL skips title and text.
     * AUTH_FAILED, NOTCONNECTED and NONETWORK cancel the notification and leave the foreground;
     * UNKNOWN_LEVEL only posts it; every other level posts it and starts the foreground.
     */
    private void showNotification(final String msg, String tickerText, int priority, long when, ConnectionStatus status, AtomConfiguration atomConfiguration) {

        // Fetches its own NotificationManager rather than the cached field, and the null check
        // below guards both channel creation and posting.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationIcon;
        int notificationColor = Color.parseColor("#007f00");
        AtomNotification atomNotification = null;
        if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null) {
            atomNotification = atomConfiguration.getAtomNotification();
            notificationIcon = atomConfiguration.getAtomNotification().getNotificationIcon();
            notificationColor = atomConfiguration.getAtomNotification().getThemeColor();
        } else {
            // Without a configured AtomNotification, the icon comes from the status and the colour
            // keeps the "#007f00" default.
            notificationIcon = getIconByConnectionStatus(status);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String[] channels = new String[]{"atom_channel_00"};
            String channelName = "VPN Connection";
            String CHANNEL_DESC = "General information about VPN Connection";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channels[0], channelName, importance);
            mChannel.setDescription(CHANNEL_DESC);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "atom_channel_00");

        // With UNKNOWN_LEVEL, no title or text is set at all, which is the blank notification the
        // no-profile path posts.
        if (status != ConnectionStatus.UNKNOWN_LEVEL) {
            if (atomNotification != null && !TextUtils.isEmpty(atomNotification.getNotificationTitle())) {
                String text = atomNotification.getNotificationTitle();
                mBuilder.setContentTitle(Common.getDebugMessageNotification("IKEV", text));
            } else if (status == ConnectionStatus.LEVEL_CONNECTED) {
                if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                    String text = atomConfiguration.getAtomNotification().getNotificationConnectedMessage();
                    mBuilder.setContentTitle(Common.getDebugMessageNotification("IKEV", text));
                } else {
                    String text = getString(R.string.vpnconnected);
                    mBuilder.setContentTitle(Common.getDebugMessageNotification("IKEV", text));
                }
            } else {
                String text = getString(R.string.vpn_launch_title);
                mBuilder.setContentTitle(Common.getDebugMessageNotification("IKEV", text));
            }

            // For LEVEL_CONNECTED the title set just above is replaced. Example: a configured
            // title "My VPN" and connected message "Secured" give a final title built from
            // "Secured"; with no connected message, R.string.vpnconnected is used.
            if (status == ConnectionStatus.LEVEL_CONNECTED) {
                if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                    String text = atomConfiguration.getAtomNotification().getNotificationConnectedMessage();
                    mBuilder.setContentTitle(Common.getDebugMessageNotification("IKEV", text));
                } else {
                    String text = getString(R.string.vpnconnected);
                    mBuilder.setContentTitle(Common.getDebugMessageNotification("IKEV", text));
                }
            }

            // Content text comes from tickerText, not msg. msg is used only to build the
            // user-input intent below.
            mBuilder.setContentText(tickerText);
        }

        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setOngoing(true);
        // A configured icon or colour of 0 counts as unset and falls back to the defaults.
        if (notificationIcon == 0) {
            notificationIcon = getIconByConnectionStatus(status);
        }
        if (notificationColor == 0) {
            notificationColor = Color.parseColor("#007f00");
        }
        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setColor(notificationColor);

        try {
            // Waiting for user input opens LaunchVPN with msg as the "need" extra instead of the
            // app's launcher. Failures building either intent are logged and leave the
            // notification without a tap action.
            if (status == ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT) {
                mBuilder.setContentIntent(getUserInputIntent(msg));
            } else {
                PendingIntent contentIntent = prepareIntent(AtomManager.getAppInstance());
                mBuilder.setContentIntent(contentIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (when != 0) {
            mBuilder.setWhen(when);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            jbNotificationExtras(priority, mBuilder);
            // Only a connected status gets the button built by addVpnActionsToNotification.
            if (status == ConnectionStatus.LEVEL_CONNECTED) {
                addVpnActionsToNotification(mBuilder);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lpNotificationExtras(mBuilder);
        }

        if (tickerText != null && !tickerText.equals("")) {
            // Put up the message in the ticker
            mBuilder.setTicker(tickerText);
        }

        Notification notification = mBuilder.getNotification();

        // The ID is settled before posting so that notify, startForeground and a later cancel all
        // agree on it.
        if (atomNotification != null && atomNotification.getNotificationId() > 0) {
            NOTIFICATION_ID = atomNotification.getNotificationId();
        }

        if (mNotificationManager != null) {
            // Error and idle levels (auth failed, not connected, no network) cancel and leave the
            // foreground. UNKNOWN_LEVEL is posted but does not make the service foreground; every
            // other level does both.
            if (status != ConnectionStatus.LEVEL_AUTH_FAILED && status != ConnectionStatus.LEVEL_NOTCONNECTED && status != ConnectionStatus.LEVEL_NONETWORK && status != ConnectionStatus.UNKNOWN_LEVEL) {
                if (atomNotification != null && atomNotification.getNotificationId() > 0) {
                    NOTIFICATION_ID = atomNotification.getNotificationId();
                }
                mNotificationManager.notify(NOTIFICATION_ID, notification);
                startForeground(NOTIFICATION_ID, notification);
            } else if (status == ConnectionStatus.UNKNOWN_LEVEL) {
                if (atomNotification != null && atomNotification.getNotificationId() > 0) {
                    NOTIFICATION_ID = atomNotification.getNotificationId();
                }
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            } else {
                mNotificationManager.cancel(NOTIFICATION_ID);
                stopForeground(true);
            }
        }

    }

    /**
     * Same flow as the ConnectionStatus overload, driven by a state name compared ignoring case.
     * msg becomes the content text, and the int argument is forwarded as a priority to
     * jbNotificationExtras. "DISCONNECTED" cancels and leaves the foreground; any other state
     * posts and enters it.
     */
    private void showNotification(final String msg, String tickerText, int icon, long when, String state, AtomConfiguration atomConfiguration) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationIcon = R.drawable.ic_stat_icn_connected;
        int notificationColor = Color.parseColor("#007f00");
        AtomNotification atomNotification = null;
        if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null) {
            atomNotification = atomConfiguration.getAtomNotification();
            notificationIcon = atomConfiguration.getAtomNotification().getNotificationIcon();
            notificationColor = atomConfiguration.getAtomNotification().getThemeColor();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String[] channels = new String[]{"atom_channel_00"};
            String channelName = "VPN Connection";
            String CHANNEL_DESC = "General information about VPN Connection";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channels[0], channelName, importance);
            mChannel.setDescription(CHANNEL_DESC);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "atom_channel_00");

        // A non-empty configured title wins for non-connected states. For "CONNECTED", the block
        // after this one overwrites the title with the connected message or the default connected
        // string.
        if (atomNotification != null && !TextUtils.isEmpty(atomNotification.getNotificationTitle())) {
            String text = atomNotification.getNotificationTitle();
            mBuilder.setContentTitle(text);
        } else if (state.equalsIgnoreCase("CONNECTED")) {
            if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                String text = atomConfiguration.getAtomNotification().getNotificationConnectedMessage();
                mBuilder.setContentTitle(text);
            } else {
                String text = getString(R.string.vpnconnected);
                mBuilder.setContentTitle(text);
            }
        } else {
            String text = getString(R.string.vpn_launch_title);
            mBuilder.setContentTitle(text);
        }

        if (state.equalsIgnoreCase("CONNECTED")) {

            if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                String text = atomConfiguration.getAtomNotification().getNotificationConnectedMessage();
                mBuilder.setContentTitle(text);
            } else {
                String text = getString(R.string.vpnconnected);
                mBuilder.setContentTitle(text);
            }

        }

        // For calls from applyState this is the localized state text, such as
        // R.string.state_connecting.
        mBuilder.setContentText(msg);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setOngoing(true);
        if (notificationIcon == 0) {
            notificationIcon = R.drawable.ic_stat_icn_connected;
        }
        if (notificationColor == 0) {
            notificationColor = Color.parseColor("#007f00");
        }
        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setColor(notificationColor);

        try {
            PendingIntent contentIntent = prepareIntent(AtomManager.getAppInstance());
            mBuilder.setContentIntent(contentIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (when != 0) {
            mBuilder.setWhen(when);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            jbNotificationExtras(icon, mBuilder);
            if (state.equalsIgnoreCase("CONNECTED")) {
                // The disconnect button is added only while connected, so connecting notifications
                // carry no action.
                addDisconnectAction(mBuilder);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lpNotificationExtras(mBuilder);
        }

        if (tickerText != null && !tickerText.equals("")) {
            // Put up the message in the ticker
            mBuilder.setTicker(tickerText);
        }

        Notification notification = mBuilder.getNotification();


        if (atomNotification != null && atomNotification.getNotificationId() > 0) {
            NOTIFICATION_ID = atomNotification.getNotificationId();
        }

        if (mNotificationManager != null) {
            // Matching ignores case, so "disconnected" also cancels; any other string, including
            // unknown ones, posts the notification and enters the foreground.
            if (!state.equalsIgnoreCase("DISCONNECTED")) {
                if (atomNotification != null && atomNotification.getNotificationId() > 0) {
                    NOTIFICATION_ID = atomNotification.getNotificationId();
                }

                mNotificationManager.notify(NOTIFICATION_ID, notification);
                startForeground(NOTIFICATION_ID, notification);
            } else {
                mNotificationManager.cancel(NOTIFICATION_ID);
                stopForeground(true);
            }
        }

    }


    /**
     * Builds a button whose intent carries the action
     * "com.lorrovia.sdk.android.wireguard.DISCONNECT_VPN" with request code 0 and no flags.
     * onStartCommand has no case for that action, so it reaches the final START_NOT_STICKY return.
     */
    private void addVpnActionsToNotification(NotificationCompat.Builder notificationBuilder) {

        // Add a disconnect button:
        Intent disconnectVPN = new Intent(this, WireGuardVPNService.class);
        disconnectVPN.setAction("com.lorrovia.sdk.android.wireguard.DISCONNECT_VPN");
        PendingIntent disconnectPendingIntent = PendingIntent.getService(this, 0, disconnectVPN, 0);
        notificationBuilder.addAction(R.drawable.ic_menu_close_clear_cancel,
                getString(R.string.cancel_connection), disconnectPendingIntent);
    }



    /**
     * Add Extra notification content methods for Jelly Bean
     *
     * @param priority The priority of the notification
     * @param nbuilder NotificationBuilder in use
     */
    private void jbNotificationExtras(int priority, NotificationCompat.Builder nbuilder) {
        // Only if priority is not the default value
        if (priority != 0) {
            try {
                // Priority and chronometer are set by reflection, and any lookup or invocation
                // failure is logged through VpnStatus and skipped. Every call shown here passes 0,
                // so this block does not run for them.
                nbuilder.getClass().getMethod("setPriority", int.class).invoke(nbuilder, priority);
                nbuilder.getClass().getMethod("setUsesChronometer", boolean.class).invoke(nbuilder, true);
            } catch (NoSuchMethodException | IllegalArgumentException |
                     InvocationTargetException | IllegalAccessException nsm) {
                VpnStatus.logException(nsm);
            }
        }
    }

    /**
     * Marks the notification as belonging to a running service and keeps it on this device only,
     * not bridged to connected devices.
     */
    private void lpNotificationExtras(NotificationCompat.Builder nbuilder) {
        nbuilder.setCategory(Notification.CATEGORY_SERVICE);
        nbuilder.setLocalOnly(true);
    }

    /**
     * Sends the action name as an extra on a fixed broadcast action. Only receivers holding
     * ACCESS_NETWORK_STATE get it. It returns START_NOT_STICKY so it can be used directly as an
     * onStartCommand result.
     */
    private int doSendActionBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction("com.lorrovia.sdk.android.wireguard.NOTIFICATION_ACTION");
        intent.putExtra("com.lorrovia.sdk.android.wireguard.NOTIFICATION_ACTION_EXTRA", action);
        sendBroadcast(intent, "android.permission.ACCESS_NETWORK_STATE");
        return START_NOT_STICKY;
    }

    /**
     * Every branch and the fallback return the same drawable, so the icon does not vary by level.
     */
    private int getIconByConnectionStatus(ConnectionStatus level) {
        switch (level) {
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_WAITING_FOR_USER_INPUT:
                return R.drawable.ic_stat_icn_connected;
            case UNKNOWN_LEVEL:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_CONNECTING_SERVER_REPLIED:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_AUTH_FAILED:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_NONETWORK:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_CONNECTED:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_VPNPAUSED:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_NOTCONNECTED:
                return R.drawable.ic_stat_icn_connected;
        }

        return R.drawable.ic_stat_icn_connected;
    }

    /**
     * Opens LaunchVPN in front of the existing task, passing the needed input as the "need" extra;
     * request code 12 keeps this PendingIntent apart from the launcher one.
     */
    PendingIntent getUserInputIntent(String needed) {

        Intent intent = new Intent(getApplicationContext(), LaunchVPN.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("need", needed);
        Bundle b = new Bundle();
        b.putString("need", needed);
        PendingIntent startLW = PendingIntent.getActivity(this, 12, intent, 0);
        return startLW;
    }

    private Config getLastDialedConfiguration(Context context) {
        // Reads back the config text stored under "lastSavedWireGuardConfig" and parses it as
        // UTF-8 in WireGuard's config format. An empty value, an I/O error or a BadConfigException
        // all give null, which sends ACTION_ALWAYS_ON_CONNECT into the disconnect case.
        String lastSavedWireGuardConfig = Common.getSaveData(context, "lastSavedWireGuardConfig");
        if (!TextUtils.isEmpty(lastSavedWireGuardConfig)) {
            final Config config;
            try {
                config = Config.parse(new ByteArrayInputStream(lastSavedWireGuardConfig.getBytes(Charset.forName("UTF-8"))));
                return config;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadConfigException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void addDisconnectAction(NotificationCompat.Builder notificationBuilder) {
        // The button starts this service with DISCONNECT_ACTION, which onStartCommand routes to
        // disconnectFromNotification. Request code 119 with FLAG_UPDATE_CURRENT keeps it distinct
        // from the launcher intent and updates it on each rebuild.
        Intent disconnectVPN = new Intent(this, WireGuardVPNService.class);
        disconnectVPN.setAction("com.lorrovia.sdk.android.wireguard.DISCONNECT_ACTION");
        PendingIntent disconnectPendingIntent = PendingIntent.getService(this, 119, disconnectVPN, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.addAction(R.drawable.ic_menu_close_clear_cancel,
                getString(R.string.cancel_connection), disconnectPendingIntent);
    }
}
