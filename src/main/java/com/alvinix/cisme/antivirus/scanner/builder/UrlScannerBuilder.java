/*
 * Builds the shared URL scanner by handing every collected field to UrlScanner.getScanner.
 */
package com.alvinix.cisme.antivirus.scanner.builder;

import android.content.Context;

import com.alvinix.cisme.antivirus.scanner.AbstractScanner;
import com.alvinix.cisme.antivirus.scanner.UrlScanner;

public class UrlScannerBuilder extends IScannerBuilder
{
    private static final String TAG = UrlScannerBuilder.class.getSimpleName();

    public UrlScannerBuilder(Context context)
    {
        super(context);
    }

    /**
     * Each build reconfigures the same UrlScanner instance rather than creating a new one.
     */
    @Override
    public AbstractScanner build()
    {
        return UrlScanner.getScanner(mContext, mScannableItemInfoList, mEngine, mLogger, mCallBack, mOrganizer, scanId);
    }
}
