/*
 * Describes one proxy channel read from JSON by Gson, including its site, app package and fallback
 * server address.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps JSON keys such as "site_url" onto differently named properties, and ports arrive as
 * strings that must be parsed before numeric use.
 */
data class ProxyChannel(
    @SerializedName("code")
    val code: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("slug")
    val slug: String,
    @SerializedName("country")
    val country : String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("site_url")
    val url: String,
    @SerializedName("package_name")
    val packageName: String,

    @SerializedName("failover_host")
    val failoverHost: String,
    @SerializedName("failover_port")
    val failoverPort: String,
    @SerializedName("failover_port_https")
    val failoverPortHttps: String
)
