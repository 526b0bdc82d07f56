package com.gartedex.proxy

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.gartedex.proxy.core.AtomProxyNotification
import com.gartedex.proxy.core.GrantPermissionsActivity
import com.gartedex.proxy.core.LocalVpnService
import com.gartedex.proxy.core.OnStatusChangedListener
import com.gartedex.proxy.core.ProxyConfig
import com.gartedex.proxy.properties.ConnectionProperties
import com.gartedex.proxy.properties.Credentials

// Extra key for the notification configuration passed to the services
const val PROXY_NOTIFICATION_CONFIG = "notificationConfigs"

/**
 * Used to initiate and manage the proxy connection
 */
object ProxyManager {

    const val ACTION_STOP_SERVICE = "ACTION_PROXY_STOP_SERVICE"
    const val PROXY_PERMISSION_CANCELED = "proxy_permission_canceled"

    /**
     * Both fields are set only by connect; reading them earlier, as initiateConnect does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proxyProperties: ConnectionProperties
    private lateinit var credentials: Credentials

    private var serviceIntent: Intent? = null

    /**
     * Must run after connect in the same process, since it reads the properties and credentials
     * that connect stored.
     */
    internal fun initiateConnect(context: Context) {

        serviceIntent = Intent(context, LocalVpnService::class.java)

        val user = credentials.username
        val pass = credentials.password

        // Credentials go into the shared ProxyConfig instance before the service starts rather
        // than travelling in the intent.
        ProxyConfig.Instance.setAuth(user, pass)

        serviceIntent?.putExtra(
            "hostPort",
            "${proxyProperties.httpProtocol}://${proxyProperties.host}:${proxyProperties.port}"
        )
        // The "host" extra carries the IP address, not proxyProperties.host.
        serviceIntent?.putExtra("host", proxyProperties.ipAddress)

        serviceIntent?.putExtra(PROXY_NOTIFICATION_CONFIG, proxyProperties.notification)

        context.startService(serviceIntent)

    }

    /**
     * Starts the proxy once we have both [ConnectionProperties] and [Credentials].
     * As this function needs a context so make sure you have a valid context before invoking this function
     * @param context calling ui context
     * @param proxyProperties [ConnectionProperties]
     * @param credentials [Credentials]
     * @param isTriggeredFromBackground to start connection
     * @param notificationConfigs to show notification
     */
    fun connect(
        context: Context,
        proxyProperties: ConnectionProperties,
        credentials: Credentials,
        isTriggeredFromBackground: Boolean = false,
        notificationConfigs: AtomProxyNotification?) {

        this.proxyProperties = proxyProperties
        this.credentials = credentials

        // From the background, a plain service start is refused on Android O and later, so the
        // foreground-service path is used; ProxyService then calls initiateConnect itself.
        if (isTriggeredFromBackground) {
            ContextCompat.startForegroundService(
                context, Intent(
                    context,
                    ProxyService::class.java
                ).apply {
                    putExtra(PROXY_NOTIFICATION_CONFIG, notificationConfigs)
                })
        } else {
            // Otherwise the connection is routed through GrantPermissionsActivity;
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
            context.startActivity(Intent(context, GrantPermissionsActivity::class.java)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
        }

    }

    /**
     * Returns the proxy connected status
     * @return true if proxy connection is established else false
     */
    fun isConnected(): Boolean = LocalVpnService.IsRunning

    /**
     * Used to disconnect proxy connection
     * @param context ui context
     */
    fun disconnect(context: Context) {

        val stoppingIntent = Intent(context, LocalVpnService::class.java)
        // Stopping is requested through an action on the running service instead of stopService.
        stoppingIntent.action = ACTION_STOP_SERVICE
        context.startService(stoppingIntent)

    }

    /**
     * Registers a listener for status changes of the connection
     * @param onStatusChangedListener holder for [OnStatusChangedListener]
     */
    fun addOnStatusChangedListener(onStatusChangedListener: OnStatusChangedListener) {
        LocalVpnService.addOnStatusChangedListener(onStatusChangedListener)
    }

    /**
     * Remove the status listeners
     * @param onStatusChangedListener holder for [OnStatusChangedListener]
     */
    fun removeOnStatusChangedListener(onStatusChangedListener: OnStatusChangedListener) {
        LocalVpnService.removeOnStatusChangedListener(onStatusChangedListener)
    }

    /**
     * Sends traffic statistics to the proxy service to update its notification
     * @param sessionDownloadString download data of a session
     * @param sessionUploadString upload data of a session
     * @param downloadSpeedString download speed of current time
     * @param uploadSpeedString upload speed of current time
     * @param proxyNotification configurations of the notification
     */
    fun onTrafficUpdate(
        context: Context,
        sessionDownloadString: String,
        sessionUploadString: String,
        downloadSpeedString: String,
        uploadSpeedString: String,
        proxyNotification: AtomProxyNotification? = null
    ): Intent {

        val trafficUpdateIntent = Intent(context, LocalVpnService::class.java)

        val bundle = Bundle()

        trafficUpdateIntent.action = "TRANSFER_BYTES"

        bundle.putString("TRANSFER_SESSION_DOWNLOAD", sessionDownloadString)
        bundle.putString("TRANSFER_SESSION_UPLOAD", sessionUploadString)

        bundle.putString("TRANSFER_SPEED_DOWNLOAD", downloadSpeedString)
        bundle.putString("TRANSFER_SPEED_UPLOAD", uploadSpeedString)

        // A null configuration is stored as a null parcelable.
        bundle.putParcelable("TRANSFER_NOTIFICATION_CONFIGS", proxyNotification)

        trafficUpdateIntent.putExtras(bundle)

        context.startService(trafficUpdateIntent)

        // The returned intent has already been sent; resending it repeats the update.
        return trafficUpdateIntent

    }

}
