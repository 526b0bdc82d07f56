/*
 * Static entry points that pick the cipher class by API level: Keystore23 from 23, KeyStorePre23
 * from 18 to 22, and pass-through below 18. Each call makes a fresh instance, and decrypt picks
 * its branch the same way, so data must be decrypted on the branch that encrypted it.
 */
package com.caldador.utils.keystore;

import android.content.Context;
import android.os.Build;

public class KeystoreUtil {

    public static String encrypt(Context context, String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Keystore23().encrypt(value);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new KeyStorePre23(context).encrypt(value);
        } else {
            return value;
        }
    }

    public static String decrypt(Context context, String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Keystore23().decrypt(value);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new KeyStorePre23(context).decrypt(value);
        } else {
            return value;
        }
    }
}
