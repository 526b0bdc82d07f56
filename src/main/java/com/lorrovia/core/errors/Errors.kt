/*
 * Turns integer error codes into short messages for two families: network codes from 1001 and
 * common codes in the 5000s and 7000s. The numbers themselves are held in the companion objects of
 * the two annotation classes.
 */
package com.lorrovia.core.errors

/**
 * Atom SDK Internal Error Code
 */

internal class Errors {
    companion object {
        fun getNetworkErrorMessage(errorCode: Int): String {
            // Matches by value against the companion fields; any code without a branch, such as
            // 1002, yields "General Error".
            return when (errorCode) {
                NetworkErrorCodes._1001 -> "Json parsing error"
                NetworkErrorCodes.web_Client_Exception_1003 -> "Web client exception"
                NetworkErrorCodes._1004 -> "API error"
                NetworkErrorCodes._1005 -> "Response object is null"
                NetworkErrorCodes.SERVER_ERROR_1006 -> "server error"
                NetworkErrorCodes.Response_Null_1007 -> "Response is null"
                NetworkErrorCodes.Response_Header_Null_1008 -> "Response header is null"
                NetworkErrorCodes.API_General_Error_1009 -> "API General Error"

                else -> {
                    "General Error"
                }
            }
        }

        fun getCommonErrorMessage(errorCode: Int): String {
            return when (errorCode) {
                // Three access token codes share one message, so the message alone cannot tell
                // which failure occurred.
                CommonErrorCodes.General_Access_Token_Error_5003, CommonErrorCodes.access_Token_Parsing_Error_5005, CommonErrorCodes.Request_Failed_5002 -> {
                    "Reseller authentication failed"
                }

                // 7503 yields "Response is null", the same text as network code 1007.
                CommonErrorCodes.rresponse_Is_Null_7503 -> {
                    "Response is null"
                }

                CommonErrorCodes.Header_Is_Null_5081 -> {
                    "Header is null"
                }
                CommonErrorCodes.Ping_Error_7309 -> {
                    "Error occurred while measuring latency."
                }
                else -> {
                    "General Error"
                }
            }
        }
    }


    /**
     * SOURCE retention keeps this annotation out of compiled output; the codes themselves are
     * ordinary properties, not compile-time constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    internal annotation class CommonErrorCodes {
        companion object {
            val Request_Failed_5002 = 5002
            val General_Access_Token_Error_5003 = 5003
            val access_Token_Parsing_Error_5005 = 5005
            val Header_Is_Null_5081 = 5081
            val rresponse_Is_Null_7503 = 7503
            val Ping_Error_7309 = 7309
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class NetworkErrorCodes {
        companion object {
            val _1001 = 1001

            val _1002: Int = 1002

            val web_Client_Exception_1003 = 1003

            val _1004 = 1004

            /**
             * From here on the codes are var, so reassigning one changes what
             * getNetworkErrorMessage matches, because when compares against the current value.
             */
            var _1005 = 1005

            var SERVER_ERROR_1006 = 1006

            var Response_Null_1007 = 1007

            var Response_Header_Null_1008 = 1008

            var API_General_Error_1009 = 1009
        }
    }


}
