/*
 * Fetches an access token, reusing the given token while it is still valid and otherwise posting
 * the secret key with a grant type based on that token's state. getAccessToken stores its
 * arguments in fields, then authenticate calls isTokenNullOrExpire, which both decides and writes
 * grant parameters into the shared apiParams map before the request. A fresh token is time-stamped
 * and returned but not kept in the field.
 */
package com.lorrovia.core.authentication

import com.lorrovia.core.BaseNetworkImpl
import com.lorrovia.core.errors.Errors
import com.lorrovia.core.errors.Errors.CommonErrorCodes
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.helper.ApiParams
import com.lorrovia.core.iNetwork.IAuthenticationNetwork
import com.lorrovia.core.iNetwork.IBaseNetwork
import com.lorrovia.core.models.AccessToken
import com.lorrovia.core.models.ApiEnvelope

internal class AuthenticationNetworkImpl : BaseNetworkImpl(), IAuthenticationNetwork {
    override lateinit var apiUrl: String
    override var apiRequestType: IBaseNetwork.RequestType = IBaseNetwork.RequestType.POST
    /**
     * Assignments are ignored, so every write goes into the map held by the base class, and
     * parameters from earlier calls stay in it.
     */
    override var apiParams: LinkedHashMap<String, String>
        get() = super.apiParams
        set(value) {}
    internal lateinit var secretKey: String
    internal var accessToken: AccessToken? = null

    override suspend fun getAccessToken(
        url: String,
        secretKey: String,
        accessToken: AccessToken?,
    ): AccessToken {
        this.apiUrl = url
        this.secretKey = secretKey
        this.accessToken = accessToken
        return authenticate()
    }

    suspend fun authenticate(): AccessToken {
        // Called first for its side effect as well: besides deciding reuse, it sets the grant
        // type, and any refresh token, in apiParams, which the request below sends.
        if (!this.isTokenNullOrExpire() && this.accessToken != null) {
            return accessToken!!
        }
        val header: HashMap<String, String> = HashMap<String, String>()
        this.apiParams[ApiParams.SECRET.value] = secretKey
        val apiEnvelope: ApiEnvelope<AccessToken> = requestFromServerForAccessToken(this.apiUrl, this.apiParams, header)
        if (apiEnvelope.header == null) {
            throw AtomException(
                CommonErrorCodes.Header_Is_Null_5081,
                Errors.getCommonErrorMessage(CommonErrorCodes.Header_Is_Null_5081),
                null
            )
        }
        //handle response data as per api response given
        if (apiEnvelope.header!!.code == this.apiSuccessCode && apiEnvelope.body != null) {
            // Stamping the receipt time lets isTokenNullOrExpire measure elapsed time against
            // expiry when this token is passed back in later.
            apiEnvelope.body!!.time = System.currentTimeMillis()
            return apiEnvelope.body!!
        } else {
            // Any non-success code, or a success code with an empty body, is thrown with the
            // server's code; a missing message becomes an empty string.
            throw AtomException(apiEnvelope.header!!.code,apiEnvelope.header!!.message?:"", null)
        }
    }

    /**
     * True means a new request is needed: either there is no token or it has expired without a
     * refresh token (grant "secret"), or the token has expired and has a refresh token (grant
     * "refresh"). A token missing time or expiry counts
     * as valid.
     */
    fun isTokenNullOrExpire(): Boolean {
        if (accessToken != null) {
            if (accessToken!!.time != null && accessToken!!.expiry != null) {
                val currentTime = System.currentTimeMillis() - accessToken!!.time!!
                // Expiry is in seconds and elapsed time is in milliseconds: with expiry 5 and
                // 10,000 ms elapsed, 10,000 > 5,000 means expired, while exactly equal still
                // counts as valid.
                if (currentTime > accessToken!!.expiry!! * 1000) {
                    val refreshToken = accessToken!!.refreshToken
                    if (refreshToken != null) {
                        this.apiParams[ApiParams.GRANT_TYPE.value] = "refresh"
                        this.apiParams[ApiParams.GRANT_TYPE_REFRESH.value] = refreshToken
                        return true
                    }
                    // Removes any refresh token an earlier call left in the shared map, so the
                    // secret grant is sent without it.
                    this.apiParams.remove(ApiParams.GRANT_TYPE_REFRESH.value)
                    this.apiParams[ApiParams.GRANT_TYPE.value] = "secret"
                    return true
                }
            }
            return false
        } else {
            this.apiParams.remove(ApiParams.GRANT_TYPE_REFRESH.value)
            this.apiParams[ApiParams.GRANT_TYPE.value] = "secret"
            return true
        }
    }
}
