/*
 * Names the string keys used for request parameters, each held in value.
 */
package com.lorrovia.core.helper

enum class ApiParams(val value: String) {

    TIMESTAMP("timestamp"),
    GRANT_TYPE("grantType"),
    GRANT_TYPE_REFRESH("refreshToken"),
    SECRET("secretKey"),
    BODY("body")

}
