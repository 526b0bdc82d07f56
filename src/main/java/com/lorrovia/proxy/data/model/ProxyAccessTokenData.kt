package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * Proxy access token data
 */
data class ProxyAccessTokenData(

    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("refreshToken")
    val refreshToken: String? = null,

    @SerializedName("expiry")
    val expiry: String? = null,

    //ClientId
    @SerializedName("clientId")
    val clientId: String? = null,

    //ClientType
    @SerializedName("clientType")
    val clientType: String? = null,

    //Email
    @SerializedName("clientEmail")
    val email: String? = null,

    @SerializedName("clientUuid")
    val clientUUID: String? = null,

    var time: Long = System.currentTimeMillis()
)
