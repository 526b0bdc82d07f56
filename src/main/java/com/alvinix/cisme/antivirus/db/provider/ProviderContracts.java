package com.alvinix.cisme.antivirus.db.provider;

import android.net.Uri;

/**
 * Content URIs of the app's stored tables that screens observe.
 */
public final class ProviderContracts {

    public static final String AUTHORITY = "com.alvinix.cisme.antivirus.scanresults";

    private ProviderContracts() {
    }

    /**
     * The scan results table ("scanresultapps").
     */
    public static final class ScanResultsContract {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/scanresultapps");

        private ScanResultsContract() {
        }
    }
}
