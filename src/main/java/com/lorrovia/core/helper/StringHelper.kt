/*
 * Produces one string from a packed constant: the text is split at "==|==" into two
 * space-separated integer lists. EncryptionDecryption.decrypt then gets the first list, the second
 * list as key, and that key's length. The lazy delegate computes the result on first access and
 * reuses it.
 */
package com.lorrovia.core.helper

object StringHelper {
    private fun convertToIntArray(str: List<String>): IntArray {
        val temp = IntArray(str.size)
        str.indices.forEach { temp[it] = str[it].toInt() }
        return temp
    }

    private fun getDecryptedString(encryptedStr: String): String {
        // Without the separator arr[1] throws, and a non-numeric token makes toInt throw.
        val arr = encryptedStr.split("==|==")
        val str1Array = arr[0].split(" ")
        val str2Array = arr[1].split(" ")
        val intArr1 = convertToIntArray(str1Array)
        val intArr2 = convertToIntArray(str2Array)
        val key = intArr2
        return EncryptionDecryption.decrypt(intArr1, key, intArr2.size)
    }

    @JvmStatic
    fun getMixpanelKeyProduction(): String {
        return MPKeyProduction
    }

    private val MPKeyProduction by lazy {
        return@lazy getDecryptedString("ENCRYPTED_MIXPANEL_KEY_PLACEHOLDER")
    }
}
