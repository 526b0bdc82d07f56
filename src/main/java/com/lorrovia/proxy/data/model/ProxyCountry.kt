/*
 * Describes one country entry read from JSON by Gson, with its own fallback host and ports.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON "code" key fills isoCode, and allowedToFree and defaultCountry stay as raw strings
 * rather than booleans.
 */
data class ProxyCountry(
    @SerializedName("allowed_to_free")
    val allowedToFree: String,

    @SerializedName("code")
    val isoCode: String,

    @SerializedName("defaultCountry")
    val defaultCountry: String,

    @SerializedName("failover_host")
    val failoverHost: String,

    @SerializedName("failover_port")
    val failoverPort: String,

    @SerializedName("failover_port_https")
    val failoverPortHttps: String,

    @SerializedName("name")
    val name: String
)
