/*
 * Declares the contract for a network client that holds request and response data as mutable
 * properties: url, method, params, headers, request type, response code, response body and error
 * message. It offers a generic request returning T or null, and an access-token request returning
 * an ApiEnvelope. Implementations also expose a success code and build a URL string from a
 * parameter map.
 */
package com.lorrovia.core.iNetwork

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.ApiEnvelope
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.net.URISyntaxException

/**
 * IBaseNetwork interface
 */

interface IBaseNetwork {
    var apiHttpHeaders: HashMap<String, String>
    /**
     * Reading apiEndPoint may throw URISyntaxException, which is declared for Java callers.
     */
    @get:Throws(URISyntaxException::class)
    val apiEndPoint: String
    var apiMethod: String
    var apiHttpResponseCode: Int
    var apiUrl: String
    /**
     * LinkedHashMap keeps the parameters in insertion order.
     */
    var apiParams: LinkedHashMap<String, String>
    var apiHttpResponse: String
    var apiRequestType: RequestType
    var apiErrorMessage: String

    fun generateUrlFromParams(map: HashMap<String, String>): String

    suspend fun <T> request(
        url: String,
        params: LinkedHashMap<String, String>?,
        headers: HashMap<String, String>?,
        type: T,
        parameterizedType: ParameterizedType?
    ): T?

    /**
     * Api sucees code
     */
    val apiSuccessCode: Int

    /**
     * Reqest for AccessToken
     *
     * @param url url to get access token
     * @param params prameters
     * @param headers header
     * @return ApiEnvelope
     */
    @Throws(AtomException::class, IOException::class)
    suspend fun requestFromServerForAccessToken(
        url: String,
        params: LinkedHashMap<String, String>?,
        headers: HashMap<String, String>?
    ): ApiEnvelope<*>?

    /**
     * GET POST Request
     */
    enum class RequestType {
        GET, POST
    }
}
