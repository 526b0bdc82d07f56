/*
 * Base for loggers that store a finished scan both as a scan log and as a recent-activity entry,
 * with each subclass choosing the stored type codes. getSummary builds a shared count text for
 * them.
 */
package com.alvinix.cisme.antivirus.logger;

import android.content.Context;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

public abstract class AbstractActivityLogger {

    protected Context mContext;

    public AbstractActivityLogger(Context context) {
        mContext = context;
    }

    /**
     * Save scan log
     */
    public abstract void saveScanLog(int logType, ScannableItemInfo appInfo, long currentTime, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount);

    /**
     * Save recent activity
     */
    public abstract void saveRecentActivity(int logType, ScannableItemInfo appInfo, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount);

    /**
     * Picks one of four string resources according to which counts are non-zero, and always passes
     * the total as the first format argument. For example, risky 2, needs-attention 0 and total 40
     * formats found_risky with 40 and then 2. Negative counts are treated as non-zero.
     */
    public String getSummary(int riskyCount, int NACount, int totalCount) {
        String summary;

        if (riskyCount != 0 && NACount != 0) {
            summary = String.format(
                    mContext.getString(R.string.found_risky_and_needs_attention),
                    totalCount,
                    riskyCount,
                    NACount
            );
        } else if (NACount != 0) {
            summary = String.format(
                    mContext.getString(R.string.found_needs_attention),
                    totalCount,
                    NACount
            );
        } else if (riskyCount != 0) {
            summary = String.format(
                    mContext.getString(R.string.found_risky),
                    totalCount,
                    riskyCount
            );
        } else {
            summary = String.format(mContext.getString(R.string.found_nothing), totalCount);
        }
        return summary;
    }
}
