/*
 * Gson-mapped connect result pairing the server's details with the user name and connected
 * protocol.
 */
package com.lorrovia.proxy.data.model

import com.google.gson.annotations.SerializedName

data class ConnectResult(
    @SerializedName("serverDetails") var serverDetails: GetServerDetails?,
    @SerializedName("userName") var userName: String?,
    @SerializedName("connectedProtocol") var protocol: String?
)
