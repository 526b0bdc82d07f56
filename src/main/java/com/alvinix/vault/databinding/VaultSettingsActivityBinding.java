/*
 * Declares the binding type for the vault_settings_activity layout: it exposes the bottom
 * navigation view and the coordinator root, holds the model, title and listener variables, and
 * offers static inflate and bind entry points. The setters are abstract so the concrete binding
 * can mark its dirty state and rebind, while the getters only return the last stored value. Every
 * factory ends in inflateInternal or bind with R.layout.vault_settings_activity, and the overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;

public abstract class VaultSettingsActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout linearLayout;

    @Bindable
    protected com.alvinix.vault.settings.SettingHomeModel mModel;
    @Bindable
    protected java.lang.String mTitle;
    @Bindable
    protected com.caldador.utils.settings.SettingsListener mListener;

    /**
     * _localFieldCount is how many observable fields the concrete binding watches; the two views
     * arrive already found by that binding's mapBindings call.
     */
    protected VaultSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView,
        androidx.coordinatorlayout.widget.CoordinatorLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.linearLayout = linearLayout;
    }

    /**
     * Implementations store the value in mModel and schedule a rebind; getModel then returns
     * whatever was last set, null included.
     */
    public abstract void setModel(@Nullable com.alvinix.vault.settings.SettingHomeModel Model);
    @Nullable
    public com.alvinix.vault.settings.SettingHomeModel getModel() {
        return mModel;
    }

    public abstract void setTitle(@Nullable java.lang.String Title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    public abstract void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener);
    @Nullable
    public com.caldador.utils.settings.SettingsListener getListener() {
        return mListener;
    }

    @NonNull
    public static VaultSettingsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VaultSettingsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<VaultSettingsActivityBinding>inflateInternal(inflater, R.layout.vault_settings_activity, root, attachToRoot, component);
    }
    @NonNull
    public static VaultSettingsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VaultSettingsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false are passed, so the returned root view is detached and gets no
        // parent layout params.
        return androidx.databinding.ViewDataBinding.<VaultSettingsActivityBinding>inflateInternal(inflater, R.layout.vault_settings_activity, null, false, component);
    }
    @NonNull
    public static VaultSettingsActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VaultSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a vault_settings_activity layout for this cast to hold.
        return (VaultSettingsActivityBinding)bind(component, view, R.layout.vault_settings_activity);
    }
}
