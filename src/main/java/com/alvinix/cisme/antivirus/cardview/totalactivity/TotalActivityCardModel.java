/*
 * Plain holder for the total-activity card's four counters, kept as strings ready for setText; the
 * title and card type come from AbstractCardModel.
 */
package com.alvinix.cisme.antivirus.cardview.totalactivity;

import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;

public class TotalActivityCardModel extends AbstractCardModel {

    /**
     * Number of scan log records, as filled by TotalActivityProvider.
     */
    private String numberOfTotalScanCount;

    /**
     * Item count of the last scan, taken from preferences.
     */
    private String numberOfLastScanAppCount;

    /**
     * Count of URL scan records.
     */
    private String numberOfWebsiteMonitorCount;

    /**
     * Risky plus needs-attention items of the last scan, e.g. 2 + 3 gives "5".
     */
    private String numberOfThreatsCaught;

    public String getNumberOfTotalScanCount() {
        return numberOfTotalScanCount;
    }

    public void setNumberOfTotalScanCount(String numberOfTotalScanCount) {
        this.numberOfTotalScanCount = numberOfTotalScanCount;
    }

    public String getNumberOfLastScanAppCount() {
        return numberOfLastScanAppCount;
    }

    public void setNumberOfLastScanAppCount(String numberOfLastScanAppCount) {
        this.numberOfLastScanAppCount = numberOfLastScanAppCount;
    }

    public String getNumberOfWebsiteMonitorCount() {
        return numberOfWebsiteMonitorCount;
    }

    public void setNumberOfWebsiteMonitorCount(String numberOfWebsiteMonitorCount) {
        this.numberOfWebsiteMonitorCount = numberOfWebsiteMonitorCount;
    }

    public String getNumberOfThreatsCaught() {
        return numberOfThreatsCaught;
    }

    public void setNumberOfThreatsCaught(String numberOfThreatsCaught) {
        this.numberOfThreatsCaught = numberOfThreatsCaught;
    }
}
