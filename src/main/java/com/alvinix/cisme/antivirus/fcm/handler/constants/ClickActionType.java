/*
 * Byte codes naming what a click on an FCM message button does: open a URL, open the market,
 * cancel, or open the application.
 */
package com.alvinix.cisme.antivirus.fcm.handler.constants;

public class ClickActionType {

    public static final byte ON_CLICKED_REDIRECT_TO_URL = 0;

    public static final byte ON_CLICKED_REDIRECT_TO_MARKET = 1;

    public static final byte ON_CLICKED_CANCEL = 2;

    public static final byte ON_CLICKED_OPEN_APPLICATION = 3;

    private ClickActionType() {
    }
}
