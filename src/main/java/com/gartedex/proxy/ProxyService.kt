/*
 * Runs as a short-lived foreground service that hands the connection off to LocalVpnService.
 * ProxyManager.connect starts it when the connection is triggered from the background. onCreate
 * posts a low-importance notification on Android O and later, to meet the foreground start
 * requirement. onStartCommand then reads the notification configuration from the intent, calls
 * ProxyManager.initiateConnect with this service as context, and leaves the foreground state.
 */
package com.gartedex.proxy

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.lorrovia.proxy.sdk.R
import com.gartedex.proxy.core.AtomProxyNotification

class ProxyService : Service() {

    /**
     * Default id for the foreground notification, replaced by the configured id when
     * notificationConfigs is set during onCreate; stopForeground receives the same value.
     */
    private var notificationId = 99999
    var notificationConfigs: AtomProxyNotification? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        try {
            // Wrapped in try so that a malformed parcelable extra does not prevent the connection
            // from starting; on failure the field keeps its previous value.
            notificationConfigs = intent?.extras?.getParcelable(PROXY_NOTIFICATION_CONFIG)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ProxyManager.connect must already have stored the connection properties and credentials,
        // because initiateConnect reads both of them.
        ProxyManager.initiateConnect(this@ProxyService)

        onDestroy()

        // The system does not restart the service after it is killed, since the hand-off to
        // LocalVpnService has already been made.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(notificationId)
    }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26, so older versions skip both the channel
        // and startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                this.getSystemService(NOTIFICATION_SERVICE) as (NotificationManager)

            val NOTIFICATION_CHANNEL_ID =
                notificationConfigs?.channelId ?: "default_channel"

            val themeColor = notificationConfigs?.themeColor ?: Color.parseColor("#007f00")

            val notificationIcon =
                notificationConfigs?.notificationIcon ?: R.drawable.ic_stat_icn_connected

            notificationConfigs?.let {
                notificationId = it.notificationId
            }

            val notificationChannelName =
                "VPN Connection"

            val notificationDescription =
                "General information about VPN Connection"

            //creating notification channel
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                notificationChannelName,
                NotificationManager.IMPORTANCE_LOW
            )

            notificationChannel.description = notificationDescription
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED

            notificationManager.createNotificationChannel(
                notificationChannel
            )

            val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

            val notificationTitle = "Connecting VPN"

            notificationBuilder.setContentTitle(notificationTitle)

            notificationBuilder.color = themeColor

            notificationBuilder.setSmallIcon(notificationIcon)

            val notification = notificationBuilder.build()

            startForeground(
                notificationId, notification
            )
        }
    }
}
