// Stands in for the VPN SDK's com.lorrovia.sdk.android.AtomManager (the SDK is not available),
// with only the members the app calls. Countries and protocols come from the VPN backend
// (/vpn/countries, /vpn/protocols under the configuration's base URL, else BASE_URL, both sent
// through ServerOverride); connect has the backend check the credentials (/vpn/connect) and then
// starts VpnTunnelService, whose start brings the session up. Listeners hear, on the main thread:
// onStateChange("CONNECTING"), onConnecting(), onConnecting(properties, configuration); then
// either onConnected(), onConnected(details), onStateChange("CONNECTED") or onDialError(e, details),
// onStateChange("DISCONNECTED"); disconnect and cancel end with onDisconnected(cancelled),
// onDisconnected(details), onStateChange("DISCONNECTED").
package com.lorrovia.sdk.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.caldador.utils.ServerOverride
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.AtomValidationException
import com.lorrovia.core.helper.Constants
import com.lorrovia.core.helper.WebRequestHelper
import com.lorrovia.core.models.ApiEnvelope
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Protocol
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

class AtomManager private constructor(private val configuration: AtomConfiguration) {

    fun interface InitializeCallback {
        fun onInitialized(atomManager: AtomManager)
    }

    private class Session {
        var sessionId: String? = null
    }

    private val web = WebRequestHelper()
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor { r -> Thread(r, "vpn-sdk").apply { isDaemon = true } }

    @Volatile
    private var credentials: VPNCredentials? = null
    @Volatile
    private var status = DISCONNECTED
    /** Numbers the dials; the backend's answer to an older one (cancelled since) is dropped. */
    @Volatile
    private var dial = 0
    private var details: ConnectionDetails? = null
    private var tunnel: VpnTunnelService? = null

    fun setVPNCredentials(credentials: VPNCredentials) {
        this.credentials = credentials
    }

    /** "CONNECTED", "CONNECTING" or "DISCONNECTED". */
    fun getCurrentVpnStatus(context: Context): String = status

    fun getCountries(callback: CollectionCallback<Country>) =
        list("countries", object : TypeToken<ApiEnvelope<List<Country>>>() {}, callback)

    fun getProtocols(callback: CollectionCallback<Protocol>) =
        list("protocols", object : TypeToken<ApiEnvelope<List<Protocol>>>() {}, callback)

    @Throws(AtomValidationException::class)
    fun connect(context: Context, vpnProperties: VPNProperties) {
        val credentials = credentials
        if (credentials == null || credentials.username.isNullOrEmpty() || credentials.password.isNullOrEmpty())
            throw AtomValidationException(VALIDATION_ERROR, "VPN credentials are required")
        if (status != DISCONNECTED)
            throw AtomValidationException(VALIDATION_ERROR, "The VPN is already $status")
        val id = ++dial
        status = CONNECTING
        notifyListeners { it.onStateChange(CONNECTING); it.onConnecting(); it.onConnecting(vpnProperties, configuration) }
        val form = hashMapOf(
            "username" to credentials.username, "password" to credentials.password,
            "country" to vpnProperties.country.isoCode, "protocol" to vpnProperties.protocol.name,
            "smartDialing" to vpnProperties.smartDialing.toString()
        )
        val app = context.applicationContext
        background.execute {
            val answer: Any = try {
                request("connect", form, object : TypeToken<ApiEnvelope<Session>>() {}) ?: Session()
            } catch (e: AtomAPIException) {
                AtomException(NETWORK_ERROR, "The VPN backend can't be reached", e)
            } catch (e: AtomException) {
                e
            }
            main.post {
                if (id != dial) return@post
                if (answer is Session) {
                    details = ConnectionDetails(answer.sessionId)
                    app.startService(Intent(app, VpnTunnelService::class.java))
                } else {
                    status = DISCONNECTED
                    val failed = ConnectionDetails(null)
                    notifyListeners { it.onDialError(answer as AtomException, failed); it.onStateChange(DISCONNECTED) }
                }
            }
        }
    }

    fun disconnect(context: Context) {
        if (status != DISCONNECTED) end(context, false)
    }

    /** Stops a dial in progress (or a session); nothing happens when already disconnected. */
    fun cancel(context: Context) {
        if (status != DISCONNECTED) end(context, status == CONNECTING)
    }

    private fun end(context: Context, cancelled: Boolean) {
        dial++
        val ended = details ?: ConnectionDetails(null)
        status = DISCONNECTED
        details = null
        tunnel = null
        context.applicationContext.stopService(Intent(context.applicationContext, VpnTunnelService::class.java))
        notifyListeners { it.onDisconnected(cancelled); it.onDisconnected(ended); it.onStateChange(DISCONNECTED) }
    }

    /** VpnTunnelService has started: the dial the backend accepted is now connected. */
    internal fun tunnelUp(service: VpnTunnelService): Boolean {
        val session = details
        if (status != CONNECTING || session == null) return false
        tunnel = service
        status = CONNECTED
        notifyListeners { it.onConnected(); it.onConnected(session); it.onStateChange(CONNECTED) }
        return true
    }

    /** VpnTunnelService went away on its own (revoked or stopped by the system). */
    internal fun tunnelDown(service: VpnTunnelService) {
        if (tunnel === service) end(service, false)
    }

    private fun <T> list(path: String, type: TypeToken<ApiEnvelope<List<T>>>, callback: CollectionCallback<T>) {
        background.execute {
            try {
                val list = request(path, null, type) ?: emptyList()
                main.post { callback.onSuccess(list) }
            } catch (e: AtomAPIException) {
                main.post { callback.onNetworkError(e) }
            } catch (e: AtomException) {
                main.post { callback.onError(e) }
            }
        }
    }

    /**
     * A GET (form null) or form POST to the backend. Throws AtomAPIException when it can't be
     * reached or gives no envelope, AtomException with the backend's code when it refuses.
     */
    private fun <T> request(path: String, form: HashMap<String, String>?, type: TypeToken<ApiEnvelope<T>>): T? {
        val url = ServerOverride.url((configuration.getBaseUrl() ?: BASE_URL).trimEnd('/') + "/vpn/" + path)
        val response = runBlocking {
            if (form == null) web.get(url, HashMap(), HashMap()) else web.post(url, form, HashMap())
        }
        val text = (response.body() ?: response.errorBody())?.use { it.string() }
        val envelope: ApiEnvelope<T>? = try {
            Gson().fromJson(text, type.type)
        } catch (e: JsonParseException) {
            null
        }
        val header = envelope?.header
            ?: throw AtomAPIException(response.code(), "The VPN backend gave no answer (HTTP ${response.code()})")
        if (header.code != Constants.SUCCESS_CODE_ONE) throw AtomException(header.code, header.message ?: "")
        return envelope.body
    }

    private fun notifyListeners(call: (VPNStateListener) -> Unit) {
        main.post { listeners.forEach(call) }
    }

    companion object {
        const val CONNECTED = "CONNECTED"
        const val CONNECTING = "CONNECTING"
        const val DISCONNECTED = "DISCONNECTED"
        /** Dial errors of this stand-in: input refused before dialing, and no backend reached. */
        const val VALIDATION_ERROR = 5000
        const val NETWORK_ERROR = 5055
        /** The VPN backend when the configuration names none (ServerOverride points it elsewhere). */
        const val BASE_URL = "https://vpn-backend.invalid/"

        private val listeners = CopyOnWriteArrayList<VPNStateListener>()
        @Volatile
        private var instance: AtomManager? = null

        @JvmStatic
        @Throws(AtomValidationException::class)
        fun initialize(application: Application, configuration: AtomConfiguration, callback: InitializeCallback) {
            if (configuration.secretKey.isBlank())
                throw AtomValidationException(VALIDATION_ERROR, "A secret key is required")
            val manager = instance ?: AtomManager(configuration).also { instance = it }
            callback.onInitialized(manager)
        }

        @JvmStatic
        fun getInstance(): AtomManager? = instance

        @JvmStatic
        fun addVPNStateListener(listener: VPNStateListener) {
            listeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeVPNStateListener(listener: VPNStateListener) {
            listeners.remove(listener)
        }
    }
}
