// Stands in for the VPN SDK's INetworkApi: the Retrofit calls WebRequestHelper makes, each to an
// absolute URL.
package com.lorrovia.core.iNetwork

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface INetworkApi {
    @GET
    fun callGetRequest(
        @Url url: String,
        @QueryMap params: HashMap<String, String>,
        @HeaderMap header: HashMap<String, String>
    ): Deferred<Response<ResponseBody>>

    @FormUrlEncoded
    @POST
    fun callPostRequest(@Url url: String, @FieldMap params: HashMap<String, String>): Deferred<Response<ResponseBody>>
}
