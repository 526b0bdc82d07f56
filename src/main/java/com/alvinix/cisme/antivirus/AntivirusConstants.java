package com.alvinix.cisme.antivirus;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Upload host settings and the result lists shared between the scanner and the screens.
 */
public final class AntivirusConstants {

    /** The upload host; its real address and account are not in the repo (placeholders). */
    public static final String FTP_SERVER = "ftp.uploads.example";
    public static final int FTP_PORT = 21;
    public static final String FTP_USER_NAME = "cms_user";
    public static final String FTP_PASSWORD = "PASSWORD_PLACEHOLDER";

    /** Scanner threads add to these, so they are synchronized. Items found at risk / needing attention during the last scan, for its finish screen. */
    public static final List<ScannableItemInfo> finishScanRiskyShowList = Collections.synchronizedList(new ArrayList<ScannableItemInfo>());
    public static final List<ScannableItemInfo> finishScanNeedsAttentionShowList = Collections.synchronizedList(new ArrayList<ScannableItemInfo>());
    /** The stored results the system status and the result screen show. */
    public static final List<ScannableItemInfo> systemStatusList = Collections.synchronizedList(new ArrayList<ScannableItemInfo>());

    private AntivirusConstants() {
    }
}
