package com.lorrovia.core.models

import java.net.URISyntaxException
import java.net.URL

/**
 * Atom Configuration class
 */

open class AtomConfiguration private constructor(
    val secretKey: String,
    private val baseUrl: URL?,
    var vpnInterfaceName: String?,
    var vpnRemoteIdentifier: String?,
    private val isWhitelistingEnabled: Boolean,
    var atomNotification: AtomNotification?,
    var isPersistVPNDetails: Boolean,
    var isAnalyticsEnabled: Boolean
) {

    /**
     * Delegates with a null notification; build() uses it when no notification was set.
     */
    private constructor(
        secretKey: String,
        baseUrl: URL?,
        vpnInterfaceName: String?,
        vpnRemoteIdentifier: String?,
        isWhitelistingEnabled: Boolean,
        isPersistVPNDetails: Boolean,
        isAnalyticsEnabled: Boolean
    ) : this(
        secretKey,
        baseUrl,
        vpnInterfaceName,
        vpnRemoteIdentifier,
        isWhitelistingEnabled,
        null,
        isPersistVPNDetails,
        isAnalyticsEnabled
    )

    /**
     * Used for creation of the Configuration.
     */
    class Builder(private val secretKey: String) {

        // Null until setBaseUrl is called; getBaseUrl then returns null.
        private var baseUrl: URL? = null
        private var vpnInterfaceName: String? = null
        private var vpnRemoteIdentifier: String? = null
        private var atomNotification: AtomNotification? = null
        private var enableWhitelisting: Boolean = false
        // VPN details are not persisted unless persistVPNDetails(true) is called.
        private var persistVPNDetails: Boolean = false
        // Analytics default to enabled.
        private var isAnalyticsEnabled: Boolean = true

        /**
         * To persist/not to persist VPN configuration choice.
         * @param persistVPNDetails sets persistVPN
         * @return Builder
         */
        fun persistVPNDetails(persistVPNDetails: Boolean): Builder {
            // Each setter returns this, so calls can be chained before build().
            this.persistVPNDetails = persistVPNDetails
            return this
        }

        /**
         * Sets notification
         * @param atomNotification . notification config details
         * @return Builder
         */
        fun setNotification(atomNotification: AtomNotification): Builder {
            this.atomNotification = atomNotification
            return this
        }

        /**
         * Sets the vpn interface name
         * @param vpnInterfaceName vpn interface name
         * @return Builder
         */
        fun setVpnInterfaceName(vpnInterfaceName: String): Builder {
            this.vpnInterfaceName = vpnInterfaceName
            return this
        }

        // One-way switch: the builder offers no method to re-enable analytics.
        fun disableAnalytics(): Builder {
            this.isAnalyticsEnabled = false
            return this
        }

        /**
         * Sets the VPN remote identifier.
         * @param vpnRemoteIdentifier remote identifier
         * @return Builder
         */
        fun setVpnRemoteIdentifier(vpnRemoteIdentifier: String?): Builder {
            // Accepts null, so a previously set identifier can be cleared.
            this.vpnRemoteIdentifier = vpnRemoteIdentifier
            return this
        }

        /**
         * Sets the url to be used to ATOM Backend
         *
         * @param baseUrl base url
         * @return Builder
         */
        fun setBaseUrl(baseUrl: URL): Builder {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * Creates the configuration with the provided options
         * @return AtomConfiguration
         */
        fun build(): AtomConfiguration {
            // Picks the constructor by whether a notification was set; both end in the primary
            // constructor, and the short one passes null.
            return atomNotification?.let {
                AtomConfiguration(
                    secretKey,
                    baseUrl,
                    vpnInterfaceName,
                    vpnRemoteIdentifier,
                    enableWhitelisting,
                    it,
                    persistVPNDetails,
                    isAnalyticsEnabled
                )
            } ?: run {
                AtomConfiguration(
                    secretKey,
                    baseUrl,
                    vpnInterfaceName,
                    vpnRemoteIdentifier,
                    enableWhitelisting,
                    persistVPNDetails,
                    isAnalyticsEnabled
                )
            }
        }
    }

    /**
     * Returns null when no base URL was set or the URL is not a valid URI, for example when it
     * contains a space.
     */
    internal fun getBaseUrl(): String? {
        if (baseUrl != null) {
            return try {
                baseUrl.toURI().toString()
            } catch (e: URISyntaxException) {
                // A conversion failure is only printed, not propagated; callers see null.
                e.printStackTrace()
                null
            }
        }
        return null
    }

}
