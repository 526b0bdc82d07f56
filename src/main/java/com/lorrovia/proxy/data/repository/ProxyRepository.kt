package com.lorrovia.proxy.data.repository

import com.lorrovia.proxy.data.model.ProxyCredentials
import com.lorrovia.proxy.data.model.response.AccessTokenResponse
import com.lorrovia.proxy.data.model.response.GetServerDetailsResponse
import com.lorrovia.proxy.data.model.response.ProxyChannelResponse
import com.lorrovia.proxy.data.model.response.ProxyCountryResponse
import com.lorrovia.proxy.data.repository.local.ProxyLocalDataSource
import com.lorrovia.proxy.data.repository.remote.CommonParamsProvider
import com.lorrovia.proxy.data.repository.remote.ProxyRemoteDataSource
import com.lorrovia.proxy.utils.OfflineDataProvider
import com.lorrovia.proxy.utils.error.AtomProxyException
import com.lorrovia.proxy.utils.error.ErrorCodes
import com.google.gson.Gson

/**
 * [IProxyRepository] pulls record data from a remote API or local data source
 * about a proxy and keeps the results cached in memory.
 *
 */
internal class ProxyRepository : IProxyRepository {
    private var proxyCountryResponse: ProxyCountryResponse? = null

    private var proxyChannelResponse: ProxyChannelResponse? = null

    /**
     * This variable holds an instance of the `AccessTokenResponse` class, which
     * represents the access token received from the server.
     * It's an instance variable, so it's specific to this instance of the `ProxyRepository` class.
     * It is reset to null when [logout] or [setCredentials] is called.
     */
    private var mCachedAccessTokenResponse: AccessTokenResponse? = null

    override var credentials: ProxyCredentials? = null

    private val localDataSource = ProxyLocalDataSource()
    private val remoteDataSource = ProxyRemoteDataSource()

    override suspend fun getAccessToken(): String {
        // Lookup order is memory cache, then refresh if that is expired, else local storage, then
        // remote login.
        val accessTokenResponse: AccessTokenResponse? = when {
            mCachedAccessTokenResponse != null -> {
                if (checkIfTokenIsExpired(mCachedAccessTokenResponse)) {
                    fetchRefreshTokenFromRemote()
                } else {
                    // A valid cached token is returned without touching the credentials
                    return checkNotNull(mCachedAccessTokenResponse?.body?.accessToken)
                }
            }

            else -> {
                fetchAccessTokenFromLocal() ?: fetchAccessTokenFromRemote()
            }
        }
        // This runs on every path except the valid cached one and throws _6001 when credentials
        // are null, even though a token was fetched.
        updateCredential(accessTokenResponse)
        return checkNotNull(accessTokenResponse?.body?.accessToken)
    }

    /**
     * Updates the client id, email and client type of the credentials from the response body.
     *
     * @param tokenResponse Holds the client id, email & client type returned with the access token
     * @throws AtomProxyException if the response, its body or the credentials are missing
     */
    private fun updateCredential(tokenResponse: AccessTokenResponse?) {
        // The body is smart-cast here, but credentials is a mutable property and cannot be, so the
        // writes below still use safe calls.
        if (tokenResponse?.body == null || credentials == null) throw AtomProxyException(ErrorCodes._6001)

        credentials?.userId = tokenResponse.body.clientId
        credentials?.email = tokenResponse.body.email
        credentials?.clientType = tokenResponse.body.clientType
    }

    /**
     * Fetches an access token from the remote data source.
     * Explicitly marked as 'suspend' because this function is designed to be called from within a coroutine.
     *
     * @return The `AccessTokenResponse` returned by the remote data source, possibly `null`.
     */
    private suspend fun fetchAccessTokenFromRemote(): AccessTokenResponse? {
        // Get the default parameters
        val accessParams = CommonParamsProvider.provideDefaultParams()
            .also {
                if (credentials != null) {
                    it["user_name"] = credentials?.userName
                    it["password"] = credentials?.password
                }
            }
        // Fetch the access token
        mCachedAccessTokenResponse = remoteDataSource.getAccessToken(accessParams)
        // Save the access token in the local storage
        credentials?.userName?.let {
            // Tokens are stored in a preferences file named by the user name, so each user has a
            // separate entry. The trailing apply() is the Editor's asynchronous write, not
            // Kotlin's scope function.
            OfflineDataProvider.getSharedPreferences(it).edit().apply {
                putString("LOCAL_ACCESS_TOKEN_KEY", Gson().toJson(mCachedAccessTokenResponse))
            }.apply()
        }

        return mCachedAccessTokenResponse
    }

    /**
     * Attempts to fetch the access token from local storage. If the token is expired or not found, it returns null.
     *
     * @return The access token if found and not expired, null otherwise.
     */
    private fun fetchAccessTokenFromLocal(): AccessTokenResponse? {
        // With no credentials or user name, local storage is skipped and null is returned.
        val accessToken = credentials?.userName?.let {
            val sharedPref = OfflineDataProvider.getSharedPreferences(it)
            // Gson returns null for a null string, so a user with no stored token yields null,
            // which the expiry check treats as expired.
            val localAccessTokenResponse = Gson().fromJson(
                sharedPref.getString("LOCAL_ACCESS_TOKEN_KEY", null), AccessTokenResponse::class.java
            )
            // Check if the token is non-null and not expired
            if (!checkIfTokenIsExpired(localAccessTokenResponse)) {
                mCachedAccessTokenResponse = localAccessTokenResponse
                localAccessTokenResponse
            } else {
                // Token has expired or null
                null
            }
        }
        return accessToken
    }

    /**
     * Fetches the refresh token from the remote data source and updates the local cache.
     *
     * @return The refreshed `AccessTokenResponse`, which is also cached.
     */
    private suspend fun fetchRefreshTokenFromRemote(): AccessTokenResponse? {
        // Get the default parameters
        val accessParams = CommonParamsProvider.provideDefaultParams()

        if (credentials != null) {
            accessParams["user_name"] = credentials?.userName
            accessParams["password"] = credentials?.password
        }

        // Fetch the refresh token
        mCachedAccessTokenResponse = remoteDataSource.getRefreshToken(
            checkNotNull(mCachedAccessTokenResponse?.body?.accessToken),
            checkNotNull(mCachedAccessTokenResponse?.body?.refreshToken),
            accessParams
        )

        // A null refresh result clears the cache, so updateCredential then throws _6001 and the
        // next call starts again from local storage.
        return mCachedAccessTokenResponse
    }

    /**
     * Fetches the server to connect to.
     *
     * @param accessToken The access token.
     * @param params Additional request parameters.
     * @return [GetServerDetailsResponse] describing the server to connect to.
     */
    override suspend fun getServerToConnect(accessToken: String, params: Map<String, String>): GetServerDetailsResponse {
        val clientParams = CommonParamsProvider.provideDefaultParams()
        credentials?.let {
            clientParams["email"] = it.email
            clientParams["user_id"] = it.userId
            // The user id is sent under both "user_id" and "id".
            clientParams["id"] = it.userId
            clientParams["user_name"] = it.userName
            clientParams["client_type"] = it.clientType
        }
        // Caller params are added last and override any default or credential entry with the same
        // key.
        clientParams.putAll(params)
        return remoteDataSource.getServerToConnect(accessToken, clientParams)
    }

    /**
     * Checks if the access token in the given response is expired.
     *
     * @param accessTokenResponse The response containing the access token information.
     * @return `true` if the token is expired or the response or its body is missing, `false` otherwise.
     * A token without an expiry is treated as not expired.
     */
    private fun checkIfTokenIsExpired(accessTokenResponse: AccessTokenResponse?): Boolean {
        // A missing response or body counts as expired, so callers fall through to the next token
        // source.
        if (accessTokenResponse?.body == null) {
            return true
        }

        // Extract the expiry time
        val expiryTime = accessTokenResponse.body.expiry?.takeIf { it.isNotEmpty() } ?: return false

        val existingTokenTimeInMillis: Long = accessTokenResponse.body.time
        // The expiry is in seconds and time in milliseconds. For example, time 1_000_000 and
        // expiry "3600" give an expiry timestamp of 1_000_000 + 3_600_000 = 4_600_000 ms. A
        // non-numeric expiry makes toLong throw NumberFormatException.
        val expiryTimeInSeconds: Long = expiryTime.toLong()
        val expiryTimeInMillis = expiryTimeInSeconds * 1000

        // Calculate the expiry timestamp
        val expiryTimestamp = existingTokenTimeInMillis + expiryTimeInMillis

        // Check if the current time is beyond the expiry timestamp
        return System.currentTimeMillis() > expiryTimestamp
    }


    override suspend fun getCountries(accessToken: String, params: Map<String, String>): ProxyCountryResponse? {
        // The first non-null result is served from memory for the rest of this instance's life.
        // Neither setCredentials nor logout resets it.
        proxyCountryResponse?.let { return it }
        // Attempts to fetch the country list from local data source. If it fails, fetches it from the remote data source.
        return localDataSource.getCountries(accessToken, params)?.also { proxyCountryResponse = it }
            ?: fetchCountriesFromRemote(accessToken)
    }

    override suspend fun getChannels(accessToken: String, params: Map<String, String>): ProxyChannelResponse? {
        // Same order as getCountries: memory, then local file, then remote.
        proxyChannelResponse?.let { return it }
        // Attempts to fetch the channel list from local data source. If it fails, fetches it from the remote data source.
        return localDataSource.getChannels(accessToken, params)?.also { proxyChannelResponse = it }
            ?: fetchChannelsFromRemote(accessToken)
    }

    /**
     * Fetches the list of countries from the remote data source.
     * Explicitly marked as 'suspend' because this function is designed to be called from within a coroutine.
     *
     * @param accessToken The access token to use for the request.
     * @return A `ProxyCountryResponse` object, or `null` if the remote data source returned none.
     */
    private suspend fun fetchCountriesFromRemote(accessToken: String): ProxyCountryResponse? {
        // Get the default parameters
        val clientParams = CommonParamsProvider.provideDefaultParams()
        // Fetch the country list
        var proxyCountryResponse = remoteDataSource.getCountries(accessToken, clientParams)
        // If the result is not null, cache it and update the file on the file system
        return proxyCountryResponse?.let {
            // Set only on a non-null result, so a null remote reply leaves the cache empty and the
            // next call retries.
            this.proxyCountryResponse = it
            localDataSource.saveCountriesToFile(it)
            this.proxyCountryResponse
        }
    }

    /**
     * Fetches the list of channels from the remote data source.
     * Explicitly marked as 'suspend' because this function is designed to be called from within a coroutine.
     *
     * @param accessToken The access token to use for the request.
     * @return A `ProxyChannelResponse` object, or `null` if the remote data source returned none.
     */
    private suspend fun fetchChannelsFromRemote(accessToken: String): ProxyChannelResponse? {
        // Get the default parameters
        val clientParams = CommonParamsProvider.provideDefaultParams()
        // Fetch the channel list
        var proxyChannelResponse = remoteDataSource.getChannels(accessToken, clientParams)
        // If the result is not null, cache it and update the file on the file system
        return proxyChannelResponse?.let {
            // Set only on a non-null result, so a null remote reply leaves the cache empty and the
            // next call retries.
            this.proxyChannelResponse = it
            localDataSource.saveChannelsToFile(it)
            this.proxyChannelResponse
        }
    }

    override suspend fun setCredentials(credentials: ProxyCredentials) {
        this.credentials = credentials
        // Dropping the cached token makes the next getAccessToken look up local storage under the
        // new user name instead of reusing the previous user's token.
        this.mCachedAccessTokenResponse = null
    }

    override fun logout(): Boolean {
        // Delete the saved information if any
          val isSuccessfulLogout = localDataSource.logout()
        // When local logout fails, the credentials and cached token are kept, so the session stays
        // usable.
        if (isSuccessfulLogout) {
            this.mCachedAccessTokenResponse = null
            this.credentials = null
        }
        return isSuccessfulLogout
    }
}
