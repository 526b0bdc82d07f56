/*
 * Tests whether a resource id resolves for a given kind (string, drawable or color). It loads the
 * resource through the application context and treats any exception as "does not exist".
 */
package com.alvinix.cisme.antivirus.util;

import androidx.core.content.ContextCompat;

import com.alvinix.cisme.antivirus.application.ComodoApplication;

public class ResourceUtil {
    private ResourceUtil() {
    }

    public static final String EMPTY_STRING = "";

    public static final int RES_TYPE_STRING = 1;
    public static final int RES_TYPE_DRAWABLE = 2;
    public static final int RES_TYPE_COLOR = 3;

    /**
     * The resource is actually loaded, so a drawable check inflates it. A resType other than the
     * three constants returns false without touching resources.
     */
    public static boolean isResourceExists(int resType, int resId) {
        switch (resType) {
            case RES_TYPE_COLOR:
                try {
                    ContextCompat.getColor(ComodoApplication.getContext(), resId);
                } catch (Exception e) {
                    return false;
                }
                return true;
            case RES_TYPE_DRAWABLE:
                try {
                    ContextCompat.getDrawable(ComodoApplication.getContext(), resId);
                } catch (Exception e) {
                    return false;
                }
                return true;
            case RES_TYPE_STRING:
                try {
                    ComodoApplication.getContext().getResources().getString(resId);
                } catch (Exception e) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }
}
