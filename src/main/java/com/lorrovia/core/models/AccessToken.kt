/*
 * Token data that Gson maps from the JSON keys named in each SerializedName annotation.
 */
package com.lorrovia.core.models

import com.google.gson.annotations.SerializedName

class AccessToken {
    @SerializedName("resellerId")
    var resellerId: String? = null

    @SerializedName("resellerUid")
    var resellerUid: String? = null

    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("refreshToken")
    var refreshToken: String? = null

    @SerializedName("expiry")
    var expiry: Int? = null

    /**
     * Without an annotation, Gson maps this by its field name, time.
     */
    var time: Long? = null
}
