/*
 * Turns a raw access-token response body into an ApiEnvelope using Gson and reports every failure
 * as an AtomException. A null body gives code 7503. A body that Gson cannot parse, or that parses
 * to null, gives code 5005.
 */
package com.lorrovia.core.helper

import com.lorrovia.core.errors.Errors
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.ApiEnvelope
import com.google.gson.Gson

object Utilities {


    @Throws(AtomException::class)
    fun mapAccessToken(response: String?): ApiEnvelope<*> {
        try {

            if (response == null) {
                throw AtomException(
                    Errors.CommonErrorCodes.rresponse_Is_Null_7503,
                    Errors.getCommonErrorMessage(Errors.CommonErrorCodes.rresponse_Is_Null_7503),
                    null
                )
            }

            val gson = Gson()
            val apiEnvelope: ApiEnvelope<*>? = gson.fromJson(
                response, ApiEnvelope::class.java
            )

            // Gson returns null for empty input, so an empty body ends up here as 5005.
            if (apiEnvelope == null) {
                throw AtomException(
                    Errors.CommonErrorCodes.access_Token_Parsing_Error_5005,
                    Errors.getCommonErrorMessage(Errors.CommonErrorCodes.access_Token_Parsing_Error_5005),
                    null
                )
            }

            return apiEnvelope

        } catch (e: AtomException) {
            throw e
        } catch (e: Exception) {
            throw AtomException(
                Errors.CommonErrorCodes.access_Token_Parsing_Error_5005,
                Errors.getCommonErrorMessage(Errors.CommonErrorCodes.access_Token_Parsing_Error_5005),
                null
            )
        }
    }

}
