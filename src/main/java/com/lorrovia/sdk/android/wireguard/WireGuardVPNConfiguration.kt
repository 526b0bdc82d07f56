/*
 * Builds a WireGuard config from the server template, the client private key and any
 * split-tunneling app list, wraps it in a WireGuardTunnel and drives that tunnel up or down.
 * Status changes are sent to WireGuardVPNService as foreground-service intents. setProperties must
 * run before startWireGuard, because generateConfig reads the stored server, properties and
 * context. On a CONNECTED update the current generatedConfig is saved, and
 * startWireGuardFromAlwaysOn later rebuilds the tunnel from that saved copy.
 */
package com.lorrovia.sdk.android.wireguard

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.VPNProperties
import com.lorrovia.sdk.android.common.Common
import com.lorrovia.sdk.android.data.model.speedtest.Server
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ProfileManager
import java.io.ByteArrayInputStream
import java.io.IOException
import javax.inject.Inject

class WireGuardVPNConfiguration @Inject constructor() {

    private var context: Context? = null
    private var server: Server? = null
    private var vpnProperties: VPNProperties? = null
    private var wireGuardStateChangeListener: WireguardStateChangeListener? = null

    private var tunnel: WireGuardTunnel? = null
    lateinit var generatedConfig: Config

    companion object {
        /**
         * This lives in the companion, so it is shared by all instances; startWireGuard overwrites
         * it with PROFILE_NAME, and startWireGuardFromAlwaysOn reuses whatever value was last set.
         */
        private var WIREGUARD_TUNNEL_NAME: String = "Atom"
    }

    /**
     * Creation of Tunnel Object
     */
    private fun applyConfigToTunnel(config: Config) {
        // Each call replaces the held tunnel with a new one in the DOWN state; the previous tunnel
        // object is not brought down here.
        tunnel = WireGuardTunnel(WIREGUARD_TUNNEL_NAME, config, Tunnel.State.DOWN, wireGuardStateChangeListener)
        Common.printTestLog("Generating config for tunnel: $WIREGUARD_TUNNEL_NAME")
    }


    /**
     * Generating Wireguard config from the provided server,
     * falling back to the last dialed configuration on failure
     */
    private fun generateConfig(server: Server?): Config? {
        return try {
            // The !! operators turn a missing template or private key into an exception, which
            // sends control to the fallback in the catch block.
            var wireGuardServerConfig: String = server?.wireguardConfiguration!!
            val wireguardPrivateKey: String = vpnProperties?.wireguardPrivateKey!!
            // Every "{clientPrivateKey}" placeholder in the template is replaced with the stored
            // key.
            wireGuardServerConfig = wireGuardServerConfig.replace("{clientPrivateKey}", wireguardPrivateKey)
            if (vpnProperties!!.isSplitTunnelingEnabled) {
                val profile: VpnProfile = ProfileManager.getInstance(context).getProfileByName(AtomManager.PROFILE_NAME)
                val vpnAppsVpn = profile.mAllowedAppsVpn.toString()
                // The list's string form, for example "[a, b]", becomes "a, b" before it is
                // inserted as a config line.
                val excludedApps = vpnAppsVpn.replace("[", "").replace("]", "");
                // String.replace inserts the line before every "[Peer]" header, so it ends up at
                // the end of the section that precedes each peer.
                wireGuardServerConfig = wireGuardServerConfig.replace("[Peer]", "IncludedApplications = $excludedApps\n[Peer]")
                val connectionDetails = ConnectionDetails.getConnectionDetails()
                connectionDetails.isSplitTunnelingEnabled = true
            } else if (vpnProperties!!.isReverseSplitTunnelingEnabled) {
                val profile: VpnProfile = ProfileManager.getInstance(context).getProfileByName(AtomManager.PROFILE_NAME)
                val vpnAppsVpn = profile.mAllowedAppsVpn.toString()
                val excludedApps = vpnAppsVpn.replace("[", "").replace("]", "");
                val connectionDetails = ConnectionDetails.getConnectionDetails()
                connectionDetails.isReverseSplitTunnelingEnabled = true
                wireGuardServerConfig = wireGuardServerConfig.replace("[Peer]", "ExcludedApplications = $excludedApps\n[Peer]")
            }
            // The edited text is stored before parsing, so it is kept even if Config.parse then
            // throws.
            vpnProperties?.lastWireGuardConfiguration = wireGuardServerConfig
            Config.parse(ByteArrayInputStream(wireGuardServerConfig.toByteArray()))

        } catch (ex: Exception) {
            // Any failure, including a parse error, falls back to the last saved config, and that
            // fallback may itself return null.
            ex.printStackTrace()
            val appInstance = AtomManager.getAppInstance()
            getLastDialedConfiguration(appInstance!!)
        }
    }

    /**
     * Returns null when nothing has been saved or when the saved text fails to parse.
     */
    private fun getLastDialedConfiguration(context: Context): Config? {
        val lastSavedWireGuardConfig = Common.getSaveData(context, "lastSavedWireGuardConfig")
        if (!TextUtils.isEmpty(lastSavedWireGuardConfig)) {
            try {
                return Config.parse(ByteArrayInputStream(lastSavedWireGuardConfig.toByteArray()))
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: BadConfigException) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun saveLastDialedConfiguration(config: Config) {
        // The key matches the one read by getLastDialedConfiguration, and wg-quick text is the
        // same format that Config.parse reads back.
        Common.saveData(context, "lastSavedWireGuardConfig", config.toWgQuickString())
    }

    /**
     * Helper Methods
     */

    private fun startService(
        context: Context,
        intent: Intent
    ) {
        // Context.startForegroundService only exists from API 26 (O), so older devices use
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Does nothing until a tunnel has been created by applyConfigToTunnel.
     */
    fun onTunnelStateChanged(state: Tunnel.State) {
        tunnel?.changeState(state)
    }

    /**
     * Sets the properties used to build the tunnel
     */
    fun setProperties(
        context: Context,
        server: Server?,
        vpnProperties: VPNProperties?,
        wireGuardStateChangeListener: WireguardStateChangeListener?
    ) {
        this.context = context
        this.server = server
        this.vpnProperties = vpnProperties
        this.wireGuardStateChangeListener = wireGuardStateChangeListener
    }

    fun startWireGuard() {
        updateNotification("CONNECTING")
        val config = generateConfig(server)
        Common.printTestLog("generrated config: $config")
        // With no config, no tunnel is created and the notification moves straight to
        // DISCONNECTED.
        if (config == null) updateNotification("DISCONNECTED")
        config?.let { config ->
            generatedConfig = config
            // The name is set before applyConfigToTunnel, so the new tunnel takes the profile
            // name.
            WIREGUARD_TUNNEL_NAME = AtomManager.PROFILE_NAME
            applyConfigToTunnel(this.generatedConfig)
            onTunnelStateChanged(Tunnel.State.UP)
        }
    }

    fun startWireGuardFromAlwaysOn() {
        updateNotification("CONNECTING")
        val appInstance = AtomManager.getAppInstance()
        // Only the saved config is used here, and a null result leaves the method without creating
        // a tunnel or sending another notification.
        val config = getLastDialedConfiguration(appInstance!!)
        Common.printTestLog("generrated config: $config")
        config?.let { config ->
            generatedConfig = config
            applyConfigToTunnel(this.generatedConfig)
            onTunnelStateChanged(Tunnel.State.UP)
        }
    }

    fun stopWireGuard() {
        // Returns early when no tunnel has been created yet.
        if (tunnel == null) return
        onTunnelStateChanged(Tunnel.State.DOWN)

    }

    fun getTunnel(): WireGuardTunnel? {
        return tunnel

    }


    fun unRegisterWireGuardStateChangeListener() {
        wireGuardStateChangeListener = null
        // Also clears the listener on the existing tunnel, so later backend callbacks are no
        // longer forwarded.
        tunnel?.wireGuardStateChangeListener = null
    }

    fun updateNotification(vpnStatus: String) {
        // Without both AtomManager instances, no intent is sent at all.
        if (AtomManager.getInstance() == null || AtomManager.getAppInstance() == null) {
            return
        }
        val appInstance = AtomManager.getAppInstance()
        val applicationContext = appInstance!!.applicationContext
        val startVpn = Intent(applicationContext, WireGuardVPNService::class.java)
        when (vpnStatus) {
            "DISCONNECTED" -> {
                startVpn.action = "WIREGUARD_DISCONNECTED"
            }

            "CONNECTING" -> {
                startVpn.action = "WIREGUARD_CONNECTING"
            }

            "CONNECTED" -> {
                startVpn.action = "WIREGUARD_CONNECTED"
                try {
                    // If generatedConfig was never assigned, reading this lateinit property
                    // throws, and the catch below absorbs it.
                    saveLastDialedConfiguration(generatedConfig)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // A status other than the three handled ones still starts the service, with an intent that
        // carries no action.
        ContextCompat.startForegroundService(applicationContext, startVpn)
    }


}
