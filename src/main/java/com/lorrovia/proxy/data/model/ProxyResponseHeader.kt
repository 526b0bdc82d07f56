/*
 * Header fields of a server reply, read by Gson.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and absent keys
 * stay at -1 or null.
 */
data class ProxyResponseHeader(

    @SerializedName("code")
    val code: Int = -1,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName(value = "Server-Checksum")
    val serverChecksum: String? = null,

    @SerializedName("response_code")
    val responseCode: Int = -1
)
