/*
 * Wraps the gartedex ProxyManager library in one app-wide object. It gets an access token and a
 * server from the repository, then passes host, IP, port and the stored credentials to
 * ProxyManager.connect. It also relays the library's status, log and packet callbacks to its own
 * registered listeners. If the server lookup throws AtomProxyException with code 404, it finds the
 * matching country or channel, resolves that entry's failover host to an IP through
 * GetIPTaskAsyncTask, and connects there; other errors reach listeners as a dial-error status with
 * isRunning false. initialize must run before instance is read.
 */
package com.lorrovia.proxy

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lorrovia.proxy.data.model.ConnectResult
import com.lorrovia.proxy.data.model.ProxyChannel
import com.lorrovia.proxy.data.model.ProxyCountry
import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.repository.IProxyRepository
import com.lorrovia.proxy.data.repository.remote.CommonParamsProvider
import com.lorrovia.proxy.di.ServiceLocator
import com.lorrovia.proxy.utils.AtomProxyStatusListener
import com.lorrovia.proxy.utils.Constants
import com.lorrovia.proxy.utils.GetIPTaskAsyncTask
import com.lorrovia.proxy.utils.error.AtomProxyException
import com.gartedex.proxy.ProxyManager
import com.gartedex.proxy.core.AtomProxyNotification
import com.gartedex.proxy.core.OnStatusChangedListener
import com.gartedex.proxy.properties.ConnectionProperties
import com.gartedex.proxy.properties.Credentials

/**
 * The constructor is private, so the only way to build this class is the companion's initialize.
 */
class AtomProxyManager private constructor(private val context: Application) :
    OnStatusChangedListener {

    /**
     * Listeners are kept in the order they were added. Duplicates are not filtered, so a listener
     * added twice gets each event twice.
     */
    private val atomProxyStatusListener by lazy { ArrayList<AtomProxyStatusListener>() }
    /**
     * Resolved from ServiceLocator on first use, not at construction. ServiceLocator must
     * therefore be able to provide the repository by the first call that touches it.
     */
    private val proxyRepository: IProxyRepository by lazy {
        ServiceLocator.providesProxyRepository()
    }

    /**
     * Besides library callbacks, onFailure also calls this to report connection errors, so
     * listeners cannot tell the two sources apart by the call path.
     */
    override fun onStatusChanged(status: String, isRunning: Boolean?) {
        atomProxyStatusListener.forEach { it.onStatusChanged(status, isRunning) }
    }

    override fun onLogReceived(logString: String) {
        atomProxyStatusListener.forEach { it.onLogReceived(logString) }
    }

    override fun onPacketReceived(
        overallReceived: String,
        overallSent: String,
        bytesReceived: String,
        bytesSent: String
    ) {
        atomProxyStatusListener.forEach {
            it.onPacketReceived(
                overallReceived,
                overallSent,
                bytesReceived,
                bytesSent
            )
        }
    }

    /**
     * Called once from initialize. After this, ProxyManager delivers its status, log and packet
     * events to the three overrides above.
     */
    private fun initAtomProxy() {
        ProxyManager.addOnStatusChangedListener(this)
    }

    internal fun getFilesDir() = context.filesDir

    fun isConnected() = ProxyManager.isConnected()

    /**
     * Returns the Boolean from ArrayList.add. Because this is a list, the same listener can be
     * registered more than once.
     */
    fun addStatusChangeListener(listener: AtomProxyStatusListener) =
        atomProxyStatusListener.add(listener)

    /**
     * Removes only the first matching entry, so a listener added twice needs two calls.
     */
    fun removeStatusChangeListener(listener: AtomProxyStatusListener) =
        atomProxyStatusListener.remove(listener)

    /**
     * Credentials are stored before the token is requested, so the token call sees the new
     * credentials. The token, which may be null, is returned to the caller.
     */
    suspend fun withCredentials(credentials: ProxyCredentials): String? {
        proxyRepository.setCredentials(credentials)
        return getAccessToken()
    }

    fun getCredentials() = proxyRepository.credentials

    fun logout() = proxyRepository.logout()

    /**
     * Reads the dial-error text from the sdk string resources and sends it through onStatusChanged
     * with isRunning false.
     */
    private val onFailure: () -> Unit = {
        onStatusChanged(
            context.getString(com.lorrovia.proxy.sdk.R.string.vpn_on_dial_error),
            isRunning = false
        )
    }

    /**
     * @param context
     * @param proxyCountry
     * @return if Connected returns null: else it provide server details to connect
     */
    suspend fun connect(
        context: Context,
        proxyCountry: ProxyCountry,
        notificationConfiguration: AtomProxyNotification? = null,
        isTriggeredFromBackground: Boolean
    ): ConnectResult? {
        // Null is also returned when the body is null or after any AtomProxyException is handled.
        // A null result therefore does not by itself mean a connection already exists.
        if (isConnected()) return null
        // The token is fetched outside the try, so an AtomProxyException thrown here goes to the
        // caller, not to the failover path.
        val accessToken = getAccessToken()
        try {
            val res = proxyRepository.getServerToConnect(
                accessToken, mutableMapOf(
                    "bypass_proxy" to "false",
                    "country_code" to proxyCountry.isoCode,
                    "country_name" to proxyCountry.name
                )
            )
            // If proxyHost, proxyIpAddress or proxyPort is null, the !! throws a
            // NullPointerException. The catch below only handles AtomProxyException, so that error
            // escapes.
            return res.body?.let {
                connectByConfigs(
                    it.proxyHost!!,
                    it.proxyIpAddress!!,
                    it.proxyPort!!,
                    notificationConfiguration,
                    isTriggeredFromBackground
                )
                // The result is built only after connectByConfigs has handed the connection to
                // ProxyManager.
                ConnectResult(it, proxyRepository.credentials?.userName, Constants.PROTOCOL_HTTP)
            }
        } catch (ae: AtomProxyException) {
            // A 404 starts the failover path, but its outcome is not returned; the method still
            // ends at return null.
            when (ae.code) {
                404 -> connectCountryByFailOver(
                    context,
                    proxyCountry.isoCode,
                    notificationConfiguration,
                    isTriggeredFromBackground
                )

                else -> onFailure()
            }
        }
        return null
    }

    /**
     * @param context
     * @param proxyChannel
     * @return if Connected returns null: else it provide server details to connect
     */
    suspend fun connect(
        context: Context,
        proxyChannel: ProxyChannel,
        notificationConfiguration: AtomProxyNotification? = null,
        isTriggeredFromBackground: Boolean
    ): ConnectResult? {
        if (isConnected()) return null
        val accessToken = getAccessToken()
        try {
            val res = proxyRepository.getServerToConnect(
                accessToken,
                mutableMapOf(
                    "bypass_proxy" to "false",
                    "country_code" to proxyChannel.country,
                    "channel_name" to proxyChannel.name,
                    "channel_code" to proxyChannel.code
                )
            )
            // Same flow as the country overload, except the server request also carries
            // channel_name and channel_code.
            return res.body?.let {
                connectByConfigs(
                    it.proxyHost!!,
                    it.proxyIpAddress!!,
                    it.proxyPort!!,
                    notificationConfiguration,
                    isTriggeredFromBackground
                )
                ConnectResult(it, proxyRepository.credentials?.userName, Constants.PROTOCOL_HTTP)
            }
        } catch (ae: AtomProxyException) {
            when (ae.code) {
                // The channel code is passed in the parameter named countryCode.
                // connectChannelByFailOver compares it with each channel's code, not with a
                // country.
                404 -> connectChannelByFailOver(
                    context, proxyChannel.code, notificationConfiguration, isTriggeredFromBackground
                )

                else -> onFailure()
            }
        }
        return null
    }

    /**
     * this function is called when primary hosts is not accessible
     * it will use fallback
     * failover function for countries
     */
    private suspend fun connectCountryByFailOver(
        context: Context,
        countryCode: String?,
        notificationConfiguration: AtomProxyNotification?, isTriggeredFromBackground: Boolean
    ) {
        try {
            // Fetches the full country list with null params and takes the first entry whose
            // isoCode equals countryCode. A null countryCode only matches an entry whose isoCode
            // is also null.
            val country = proxyRepository.getCountries(proxyRepository.getAccessToken(), null)
                ?.proxyCountries?.find { it.isoCode == countryCode }

            country?.let {
                // The connection happens inside this callback, after the failover host has been
                // resolved. An empty or null address is reported through onFailure instead.
                val gipti = object : GetIPTaskAsyncTask.GetIPTaskInterface {
                    override fun onSuccess(ipAddress: String?) {
                        if (!TextUtils.isEmpty(ipAddress)) {
                            connectByConfigs(
                                country.failoverHost,
                                ipAddress!!,
                                country.failoverPort,
                                notificationConfiguration, isTriggeredFromBackground
                            )
                        } else onFailure()
                    }
                }
                // onFailure runs here only if execute() yields null. Otherwise the outcome depends
                // entirely on onSuccess.
                GetIPTaskAsyncTask(country.failoverHost, gipti).execute() ?: onFailure()
            } ?: onFailure()
        } catch (ae: AtomProxyException) {
            onFailure()
        }
    }

    /**
     * this function is called when primary hosts is not accessible
     * it will use fallback
     * failover function for channels
     */
    private suspend fun connectChannelByFailOver(
        context: Context,
        countryCode: String?,
        notificationConfiguration: AtomProxyNotification?,
        isTriggeredFromBackground: Boolean
    ) {
        try {
            // Fetches the full channel list with null params and picks the first channel whose
            // code matches.
            val channel = proxyRepository.getChannels(proxyRepository.getAccessToken(), null)
                ?.proxyChannels?.find { it.code == countryCode }

            channel?.let {
                val gipti = object : GetIPTaskAsyncTask.GetIPTaskInterface {
                    override fun onSuccess(ipAddress: String?) {
                        if (!TextUtils.isEmpty(ipAddress)) {
                            connectByConfigs(
                                channel.failoverHost,
                                ipAddress!!,
                                channel.failoverPort,
                                notificationConfiguration, isTriggeredFromBackground
                            )
                        } else onFailure()
                    }
                }
                // Same as the country path: the connection is made later in onSuccess, and a null
                // from execute() reports failure right away.
                GetIPTaskAsyncTask(channel.failoverHost, gipti).execute() ?: onFailure()
            } ?: onFailure()
        } catch (ae: AtomProxyException) {
            onFailure()
        }
    }

    /**
     * Every connection goes through here, always with the HTTP protocol and the repository's
     * current credentials. The same notification configuration is passed both inside
     * ConnectionProperties and as a separate argument.
     */
    private fun connectByConfigs(
        host: String,
        ipAddress: String,
        port: String,
        notificationConfigs: AtomProxyNotification?,
        isTriggeredFromBackground: Boolean
    ) {
        ProxyManager.connect(
            context,
            ConnectionProperties(host, ipAddress, port, Constants.PROTOCOL_HTTP, notificationConfigs),
            Credentials(proxyRepository.credentials?.userName!!, proxyRepository.credentials?.password!!),
            isTriggeredFromBackground = isTriggeredFromBackground, notificationConfigs
        )
    }

    private suspend fun getAccessToken() = proxyRepository.getAccessToken()

    /**
     * Does nothing when not connected, so calling it twice is harmless.
     */
    fun disconnect(context: Context) {
        if (isConnected()) ProxyManager.disconnect(context)
    }

    /**
     * The value named userAgent holds the access token. The callback runs once, with an empty list
     * when the response or its country list is null.
     */
    suspend fun getCountries(callback: (List<ProxyCountry>) -> Unit) {
        val userAgent = getAccessToken()
        val response =
            proxyRepository.getCountries(userAgent, CommonParamsProvider.provideDefaultParams())
        response?.proxyCountries?.let { callback(it) } ?: callback(mutableListOf())
    }

    suspend fun getChannels(callback: (List<ProxyChannel>) -> Unit) {
        val userAgent = getAccessToken()
        val res =
            proxyRepository.getChannels(userAgent, CommonParamsProvider.provideDefaultParams())
        // Like getCountries: the callback runs once, with an empty list if no channels came back.
        res?.proxyChannels?.let { callback(it) } ?: callback(mutableListOf())
    }

    fun onTrafficUpdate(
        sessionDownloadString: String,
        sessionUploadString: String,
        downloadSpeedString: String,
        uploadSpeedString: String,
        proxyNotification: AtomProxyNotification? = null
    ): Intent? {
        // Uses the Application context held by this instance rather than a caller's context, and
        // returns whatever Intent ProxyManager produces.
        return ProxyManager.onTrafficUpdate(
            context,
            sessionDownloadString,
            sessionUploadString,
            downloadSpeedString,
            uploadSpeedString,
            proxyNotification
        )
    }

    companion object {
        const val ACTION_STOP_SERVICE = "ACTION_PROXY_STOP_SERVICE"
        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AtomProxyManager
        /**
         * Only the first call creates and registers the instance. Later calls ignore their context
         * argument and return the existing object.
         */
        fun initialize(context: Application): AtomProxyManager {
            if (!this::instance.isInitialized) {
                instance = AtomProxyManager(context)
                instance.initAtomProxy()
            }
            return instance
        }
    }
}
