/*
 * Builds a single-item scanner by handing every collected field to SingleScanner.getScanner.
 */
package com.alvinix.cisme.antivirus.scanner.builder;

import android.content.Context;

import com.alvinix.cisme.antivirus.scanner.AbstractScanner;
import com.alvinix.cisme.antivirus.scanner.SingleScanner;

public class SingleScannerBuilder extends IScannerBuilder
{
    private static final String TAG = SingleScannerBuilder.class.getSimpleName();

    public SingleScannerBuilder(Context context)
    {
        super(context);
    }

    /**
     * The scan id is passed as set, or 0 if setScanId was never called.
     */
    @Override
    public AbstractScanner build()
    {
        return SingleScanner.getScanner(mContext, mScannableItemInfoList, mEngine, mLogger, mCallBack, mOrganizer,
                scanId);
    }
}
