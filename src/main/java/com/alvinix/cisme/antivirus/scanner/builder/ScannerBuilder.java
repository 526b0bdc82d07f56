/*
 * Builds a general scanner by handing every collected field to Scanner.getScanner.
 */
package com.alvinix.cisme.antivirus.scanner.builder;

import android.content.Context;

import com.alvinix.cisme.antivirus.scanner.AbstractScanner;
import com.alvinix.cisme.antivirus.scanner.Scanner;

public class ScannerBuilder extends IScannerBuilder
{
    private static final String TAG = ScannerBuilder.class.getSimpleName();

    public ScannerBuilder(Context context)
    {
        super(context);
    }

    /**
     * Returns whatever Scanner.getScanner gives back, unchanged.
     */
    @Override
    public AbstractScanner build()
    {
        return Scanner.getScanner(mContext, mScannableItemInfoList, mEngine, mLogger, mCallBack, mOrganizer, scanId);
    }
}
