package com.alvinix.cisme.antivirus.uilib.activity;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;

/**
 * Base of the toolbar screens: the themed fragment activity, whose toolbar colours a screen sets
 * with setToolbarBgcolors.
 */
public abstract class ToolbarActivity extends BaseFragmentActivity {

    /**
     * Colours the toolbar after the device's security status.
     */
    protected void applyRiskState(SystemStatus status) {
        if (status == SystemStatus.DANGER) {
            setToolbarBgcolors(R.color.dangerous_primary, R.color.dangerous_primary_dark);
        } else if (status == SystemStatus.RISKY) {
            setToolbarBgcolors(R.color.risky_primary, R.color.risky_primary);
        } else if (status == SystemStatus.SAFE) {
            setToolbarBgcolors(R.color.safe_primary, R.color.safe_primary_dark);
        } else {
            setToolbarBgcolors(R.color.no_state_primary, R.color.no_state_primary);
        }
    }
}
