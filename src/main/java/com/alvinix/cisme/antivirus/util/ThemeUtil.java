/*
 * Picks the app theme style from the current protection status and maps that theme to a
 * pre-Lollipop button background drawable.
 */
package com.alvinix.cisme.antivirus.util;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;

public final class ThemeUtil {

    private ThemeUtil() {
    }

    public static int getCurrentThemeResId() {
        boolean isMalwareExists = SystemStatusHelper.isMalwareExist();
        boolean isRiskyExists = SystemStatusHelper.isRiskyExist();
        // Before the first scan, and only with no malware or risky items, the neutral theme is
        // used.
        if (AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext()).isFirstScanNeeded()
                && !isMalwareExists && !isRiskyExists) {
            return R.style.noStateTheme;
        }
        // Malware outranks every other condition.
        if (isMalwareExists) {
            return R.style.dangerousTheme;
        }
        // Safe needs four things at once: no risky items, an up-to-date database, active real-time
        // protection and no quick scan due. For example, an outdated database with no threats
        // falls through to riskyTheme.
        if (!isRiskyExists) {
            if (SystemStatusHelper.isDbUptoDate() && SystemStatusHelper.isRealTimeProtectionActive()) {
                if (!AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext()).quickScanNeeded()) {
                    return R.style.safeTheme;
                }
            }
        }
        return R.style.riskyTheme;
    }

    public static int getButtonBgResourceForPreLollipop() {
        int themeId = getCurrentThemeResId();
        // Only the dangerous and risky themes replace this default, so both safeTheme and
        // noStateTheme get the safe background.
        int bgResId = R.drawable.safe_button_bg;
        if (themeId == R.style.dangerousTheme) {
            bgResId = R.drawable.dangerous_button_bg;
        } else if (themeId == R.style.riskyTheme) {
            bgResId = R.drawable.risky_button_bg;
        }
        return bgResId;
    }
}
