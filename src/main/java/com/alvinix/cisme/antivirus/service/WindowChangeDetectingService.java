/*
 * An accessibility service that forwards every accessibility event to a
 * SafeBrowsingAccessibilityService. That object is created in onCreate with the application
 * context. Exceptions thrown while handling an event are caught and printed, so they do not escape
 * the callback.
 */
package com.alvinix.cisme.antivirus.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.app.AppCompatDelegate;

import com.alvinix.internetsafe.service.SafeBrowsingAccessibilityService;

public class WindowChangeDetectingService extends AccessibilityService {
    public static final String SERVICE_NAME = "com.alvinix.cisme.antivirus/com.alvinix.cisme.antivirus.service.FireWallPopupService";
    private final String lastPackage;
    private SafeBrowsingAccessibilityService safeBrowsingService;
    private final String[] KEYBOARDS_PACKAGES = {"com.google.android.inputmethod.latin", "com.android.inputmethod.latin"};

    public WindowChangeDetectingService() {
        lastPackage = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Created once per service instance; onAccessibilityEvent depends on this field being set.
        if (safeBrowsingService == null) {
            safeBrowsingService = new SafeBrowsingAccessibilityService(getApplicationContext());
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // If the delegate is still null or fails, the exception is only printed and the event is
        // dropped.
        try {
            safeBrowsingService.onAccessibilityEvent(event);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Exact, case-sensitive match against the listed package names; a null name returns false.
     */
    private boolean checkIfPackageIsKeyboard(String packageName) {
        for (String keyboard : KEYBOARDS_PACKAGES) {
            if (keyboard.equals(packageName))
                return true;
        }

        return false;
    }

    @Override
    public void onInterrupt() {

    }

}
