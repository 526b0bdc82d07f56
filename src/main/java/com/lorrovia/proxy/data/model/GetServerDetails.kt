/*
 * Gson-mapped server details: coordinates, proxy host, IP and ports. Every field is a nullable
 * String, so callers must parse and null-check numeric values.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

data class GetServerDetails(
    @SerializedName("latitude") var latitude: String?,
    @SerializedName("longitude") var longitude: String?,
    @SerializedName("proxy_host") var proxyHost: String?,
    @SerializedName("proxy_ip_address") var proxyIpAddress: String?,
    @SerializedName("proxy_port") var proxyPort: String?,
    @SerializedName("proxy_port_https") var proxyPortHttps: String?,
    @SerializedName("usid") var usid: String?
)
