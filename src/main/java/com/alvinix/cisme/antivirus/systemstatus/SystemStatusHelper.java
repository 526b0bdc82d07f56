/*
 * Works out the system security status, saves it and shows it. The no-argument setSystemStatus
 * combines malware and risky results from the scan-result DAO with preference flags into a single
 * status, then stores that status in AntivirusPreferenceManager and updates the notification icon.
 * The overload stores a status the caller has already chosen. getSystemStatus parses the stored
 * text back into the enum, and updateSystemStatusView paints header views for a status. All the
 * methods are static and share one application context.
 */
package com.alvinix.cisme.antivirus.systemstatus;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.view.ButtonView;

public final class SystemStatusHelper {

    private static final String TAG = SystemStatusHelper.class.getSimpleName();
    /**
     * The context is taken once when the class is initialised, and every method here uses this
     * same application context.
     */
    private static final Context CONTEXT = ComodoApplication.getContext();

    private SystemStatusHelper() {
    }

    public static void setSystemStatus() {
        // Both DAO queries run before any branch is tested, and each one builds its own
        // AntivirusScanResultDao.
        boolean isMalwareExist = isMalwareExist();
        boolean isRiskyExist = isRiskyExist();
        // The branch order sets the priority: if a first scan is needed and nothing was found, the
        // status is NO_STATE. Malware wins over risky, so both present gives DANGER. SAFE requires
        // a completed first scan, active real-time protection and no quick scan pending, and
        // anything else gives NO_STATE.
        if (AntivirusPreferenceManager.getPreferenceManager(CONTEXT).isFirstScanNeeded() && !isMalwareExist && !isRiskyExist) {
            AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusNoState();
            NotificationUtil.setSystemStatusNotifIcon(SystemStatus.NO_STATE);
        } else if (isMalwareExist) {
            AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusDangerous();
            NotificationUtil.setSystemStatusNotifIcon(SystemStatus.DANGER);
        } else if (isRiskyExist) {
            AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusRisky();
            NotificationUtil.setSystemStatusNotifIcon(SystemStatus.RISKY);
        } else if (AntivirusPreferenceManager.getPreferenceManager(CONTEXT).isFirstScanCompleted() && isRealTimeProtectionActive() && !isSystemNeedScan()) {
            AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusSafe();
            NotificationUtil.setSystemStatusNotifIcon(SystemStatus.SAFE);
        } else {
            AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusNoState();
            NotificationUtil.setSystemStatusNotifIcon(SystemStatus.NO_STATE);
        }
    }

    /**
     * NO_STATE is handled by the default branch, and a null argument throws NullPointerException
     * from the switch.
     */
    public static void setSystemStatus(SystemStatus systemStatus) {
        switch (systemStatus) {
            case DANGER:
                AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusDangerous();
                NotificationUtil.setSystemStatusNotifIcon(SystemStatus.DANGER);
                break;
            case RISKY:
                AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusRisky();
                NotificationUtil.setSystemStatusNotifIcon(SystemStatus.RISKY);
                break;
            case SAFE:
                AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusSafe();
                NotificationUtil.setSystemStatusNotifIcon(SystemStatus.SAFE);
                break;
            default:
                AntivirusPreferenceManager.getPreferenceManager(CONTEXT).setSystemStatusNoState();
                NotificationUtil.setSystemStatusNotifIcon(SystemStatus.NO_STATE);
                break;
        }
    }

    public static SystemStatus getSystemStatus() {
        String systemStatusText = AntivirusPreferenceManager.getPreferenceManager(CONTEXT).getSystemStatus();
        SystemStatus systemStatus;
        try {
            // valueOf needs the exact constant name; null text throws NullPointerException and
            // unknown text throws IllegalArgumentException, and both are caught and turned into
            // NO_STATE.
            systemStatus = SystemStatus.valueOf(systemStatusText);
        } catch (Exception e) {
            Log.e(TAG, "getSystemStatus: ", e);
            systemStatus = SystemStatus.NO_STATE;
        }
        return systemStatus;
    }

    public static boolean isDbUptoDate() {
        return AntivirusPreferenceManager.getPreferenceManager(CONTEXT).isVirusDbUpToDate();
    }

    public static boolean isMalwareExist() {
        // A new DAO is created on each call, so nothing is cached between status checks.
        return new AntivirusScanResultDao(CONTEXT).isMalwareExists();
    }

    public static boolean isRiskyExist() {
        return new AntivirusScanResultDao(CONTEXT).isRiskyExists();
    }

    public static boolean isRealTimeProtectionActive() {
        return AntivirusPreferenceManager.getPreferenceManager(CONTEXT).isRealTimeProtectionActive();
    }

    public static boolean isSystemNeedScan() {
        return AntivirusPreferenceManager.getPreferenceManager(CONTEXT).quickScanNeeded();
    }

    /**
     * NO_STATE reuses SAFE's icon, text and OK label but has its own colour and button background,
     * while DANGER and RISKY show the fix-all label.
     */
    public static void updateSystemStatusView(Context context, SystemStatus systemStatus, ImageView systemStatusIcon, RelativeLayout innerLayout, ButtonView fixItButton, TextViewCustom systemStatusText) {

        String buttonText = null;
        String statusViewText = null;
        int fixItBackgroundId = -1;
        if (systemStatus.equals(SystemStatus.DANGER)) {
            systemStatusIcon.setImageResource(R.drawable.half_shield_risk);
            innerLayout.setBackgroundColor(context.getResources().getColor(R.color.dangerous_primary));
            fixItButton.setBackgroundColor(context.getResources().getColor(R.color.dangerous_primary));
            statusViewText = context.getResources().getString(R.string.state_at_risk);
            buttonText = context.getResources().getString(R.string.scan_result_fix_all);
            fixItBackgroundId = R.drawable.dangerous_button_bg;

        } else if (systemStatus.equals(SystemStatus.RISKY)) {
            systemStatusIcon.setImageResource(R.drawable.half_shield_attention);
            innerLayout.setBackgroundColor(context.getResources().getColor(R.color.risky_primary));
            fixItButton.setBackgroundColor(context.getResources().getColor(R.color.risky_primary));
            statusViewText = context.getResources().getString(R.string.state_needs_attention);
            buttonText = context.getResources().getString(R.string.scan_result_fix_all);
            fixItBackgroundId = R.drawable.risky_button_bg;

        } else if (systemStatus.equals(SystemStatus.SAFE)) {
            systemStatusIcon.setImageResource(R.drawable.half_shield_secure);
            innerLayout.setBackgroundColor(context.getResources().getColor(R.color.safe_primary));
            fixItButton.setBackgroundColor(context.getResources().getColor(R.color.safe_primary));
            statusViewText = context.getResources().getString(R.string.state_safe);
            buttonText = context.getResources().getString(R.string.ok_uppercase);
            fixItBackgroundId = R.drawable.safe_button_bg;

        } else if (systemStatus.equals(SystemStatus.NO_STATE)) {
            systemStatusIcon.setImageResource(R.drawable.half_shield_secure);
            innerLayout.setBackgroundColor(context.getResources().getColor(R.color.no_state_primary));
            fixItButton.setBackgroundColor(context.getResources().getColor(R.color.no_state_primary));
            statusViewText = context.getResources().getString(R.string.state_safe);
            buttonText = context.getResources().getString(R.string.ok_uppercase);
            fixItBackgroundId = R.drawable.no_state_button_bg;
        }
        systemStatusText.setText(statusViewText);
        fixItButton.setText(buttonText);
        // setBackgroundResource replaces the colour set earlier on the button, so the drawable
        // chosen in the branch is the background that remains.
        fixItButton.setBackgroundResource(fixItBackgroundId);
    }
}
