/*
 * Holds the database file name and the two success code values.
 */
package com.lorrovia.core.helper

object Constants {

    const val DATABASE_NAME = "bpc.realm"

    const val SUCCESS_CODE_ONE = 1

    const val SUCCESS_CODE_ZERO = 0

}
