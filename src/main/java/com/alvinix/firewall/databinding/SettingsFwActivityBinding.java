/*
 * Declares the settings screen's binding. Its bound variables are a settings view model and a
 * settings listener, and its views are the bottom navigation view and the included toolbar
 * layout's own binding. The implementing class supplies the setters. The static inflate and bind
 * methods create it for the settings_fw_activity layout, using DataBindingUtil's default component
 * when none is given.
 */
package com.alvinix.firewall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SettingsFwActivityBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected com.alvinix.firewall.settings.SettingsFWViewModel mModel;
    @Bindable
    protected com.caldador.utils.settings.SettingsListener mListener;

    /**
     * localFieldCount is the number of observable fields the implementing class can watch; both
     * views arrive already resolved.
     */
    protected SettingsFwActivityBinding(Object _bindingComponent, View _root, int localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView
        , com.caldador.databinding.ToolbarLayout64dpBinding include
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.include = include;
        // Registering the toolbar binding as contained routes that binding's rebind requests
        // through this one.
        setContainedBinding(this.include);
    }

    public abstract void setModel(@Nullable com.alvinix.firewall.settings.SettingsFWViewModel Model);
    @Nullable
    public com.alvinix.firewall.settings.SettingsFWViewModel getModel() {
        return mModel;
    }

    public abstract void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener);
    @Nullable
    public com.caldador.utils.settings.SettingsListener getListener() {
        return mListener;
    }
    // views
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
    /**
     * A full binding for the included toolbar layout rather than a plain view, so the toolbar's
     * own views and variables are reached through it.
     */
    @NonNull
    public final com.caldador.databinding.ToolbarLayout64dpBinding include;

    public static SettingsFwActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsFwActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent and attachToRoot false, the parent's layout params are applied but the
        // view is not added to it.
        return androidx.databinding.ViewDataBinding.<SettingsFwActivityBinding>inflateInternal(inflater, com.alvinix.firewall.R.layout.settings_fw_activity, root, attachToRoot, bindingComponent);
    }
    public static SettingsFwActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsFwActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SettingsFwActivityBinding>inflateInternal(inflater, com.alvinix.firewall.R.layout.settings_fw_activity, null, false, bindingComponent);
    }
    public static SettingsFwActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsFwActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from settings_fw_activity.
        return (SettingsFwActivityBinding)bind(bindingComponent, view, com.alvinix.firewall.R.layout.settings_fw_activity);
    }

}
