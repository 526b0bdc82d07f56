package com.caldador.applockcontrollers;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.caldador.databinding.AccessibleHelpBinding;

/**
 * Sends the user to the system accessibility settings to turn on the app's accessibility service,
 * with the accessible_help view drawn over them, and takes that view away when the user comes back
 * to the owner.
 */
public class AccessibilityServiceChecker implements LifecycleObserver {

    private final Context context;
    private final LifecycleOwner owner;
    private View helpView;
    private boolean paused;

    public AccessibilityServiceChecker(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    /**
     * True when one of this app's accessibility services is switched on.
     */
    public static boolean isAccessibilityActive(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }

    public void doOperation() {
        if (isAccessibilityActive(context)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        showHelp();
        owner.getLifecycle().addObserver(this);
    }

    private void showHelp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        helpView = AccessibleHelpBinding.inflate(LayoutInflater.from(context)).getRoot();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(helpView, params);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        paused = true;
    }

    /**
     * Adding the observer replays ON_RESUME at once; only a resume after the owner was left counts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!paused) {
            return;
        }
        if (helpView != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(helpView);
            helpView = null;
        }
        owner.getLifecycle().removeObserver(this);
    }
}
