/*
 * Gives typed ways to get a binding for the accessible_help layout. Each inflate overload without
 * a component fills in DataBindingUtil's default component and forwards to the overload that takes
 * one. That overload has ViewDataBinding.inflateInternal build the binding for
 * R.layout.accessible_help, and bind does the same for an already inflated view.
 */
package com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldador.R;

/**
 * Base binding for accessible_help, the help shown over the accessibility settings. It has no
 * bound variables.
 */
public abstract class AccessibleHelpBinding extends ViewDataBinding {
    /**
     * _localFieldCount is how many observable fields the binding tracks; AccessibleHelpBindingImpl
     * passes 0.
     */
    protected AccessibleHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static AccessibleHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AccessibleHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AccessibleHelpBinding>inflateInternal(inflater, R.layout.accessible_help, root, attachToRoot, component);
    }
    @NonNull
    public static AccessibleHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AccessibleHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller decides where the root
        // goes, as AccessibilityServiceChecker does when it adds the view to the window manager.
        return ViewDataBinding.<AccessibleHelpBinding>inflateInternal(inflater, R.layout.accessible_help, null, false, component);
    }
    public static AccessibleHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccessibleHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view hierarchy already inflated from accessible_help instead of inflating a new
        // one.
        return (AccessibleHelpBinding)bind(component, view, R.layout.accessible_help);
    }
}
