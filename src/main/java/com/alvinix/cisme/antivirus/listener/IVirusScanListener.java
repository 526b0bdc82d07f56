/*
 * Receives the scan start, each detected malware item, and the finish with the malware count.
 */
package com.alvinix.cisme.antivirus.listener;

import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

public interface IVirusScanListener {

    void onScanStart();

    void onScanFinish(int malwareCount);

    void onMalwareDetected(ScannableItemInfo scannableItemInfo);


}
