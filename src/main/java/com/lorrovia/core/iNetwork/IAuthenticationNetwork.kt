package com.lorrovia.core.iNetwork

import com.lorrovia.core.models.AccessToken

/**
 * IAuthenticationNetwork specific interface to get token
 */
interface IAuthenticationNetwork {
    /**
     * Suspending, so call it from a coroutine. Returns a non-null AccessToken.
     */
    suspend fun getAccessToken(
        url: String,
        secretKey: String,
        accessToken: AccessToken
    ): AccessToken

}
