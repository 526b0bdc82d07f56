/*
 * Wraps a Retrofit INetworkApi in two suspend calls, get and post, that wait on the Deferred from
 * the coroutine call adapter and return the raw Response. The service is built once per instance,
 * at construction. It runs on an OkHttp client with 60-second connect, read and write timeouts and
 * no cache. Any exception raised while starting or awaiting a call is rethrown as an
 * AtomAPIException with code 1003, with the original exception as its cause.
 */
package com.lorrovia.core.helper

import com.lorrovia.core.errors.Errors
import com.lorrovia.core.exceptions.AtomAPIException
import com.lorrovia.core.iNetwork.INetworkApi
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.KoinComponent
import retrofit2.Response
import retrofit2.Retrofit

class WebRequestHelper : KoinComponent {
    private val networkApi: INetworkApi = makeRetrofitServiceForAtomCore()

    private fun makeRetrofitServiceForAtomCore(): INetworkApi {
        val okHttpClient: OkHttpClient.Builder = OkHttpClient()
            .newBuilder().connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(null)
        return Retrofit.Builder()
            .baseUrl("http://google.com")
            .addCallAdapterFactory(
                CoroutineCallAdapterFactory.invoke()
            )
            .client(Tls12SocketFactory.enableTls12OnPreLollipop(okHttpClient).build())
            .build()
            .create(INetworkApi::class.java)
    }

    @Throws(AtomAPIException::class)
    suspend fun get(
        url: String,
        params: HashMap<String, String>,
        header: HashMap<String, String>
    ): Response<ResponseBody> {

        try {

            val reponse: Deferred<Response<ResponseBody>> = networkApi.callGetRequest(
                url, params, header
            )
            // await suspends until the call completes; an HTTP error status still arrives as a
            // Response, and only transport or conversion failures throw.
            return reponse.await()

        } catch (e: Exception){
            throw AtomAPIException(
                Errors.NetworkErrorCodes.web_Client_Exception_1003,
                Errors.getNetworkErrorMessage(Errors.NetworkErrorCodes.web_Client_Exception_1003),
                e
            )
        }

    }

    @Throws(AtomAPIException::class)
    suspend fun post(
        url: String,
        params: HashMap<String, String>,
        header: HashMap<String, String>
    ): Response<ResponseBody> {

        try {

            val response: Deferred<Response<ResponseBody>> = networkApi.callPostRequest(url, params)

            return response.await()

        } catch (e: Exception) {
            throw AtomAPIException(
                Errors.NetworkErrorCodes.web_Client_Exception_1003,
                Errors.getNetworkErrorMessage(Errors.NetworkErrorCodes.web_Client_Exception_1003),
                e
            )
        }
    }
}
