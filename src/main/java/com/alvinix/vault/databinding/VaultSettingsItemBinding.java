/*
 * Declares the binding type for one settings row built from the vault_settings_item layout: it
 * exposes the row's image, switch and three text views and holds a SettingModel and a
 * SettingsListener as bindable variables. The setters are abstract for the concrete binding to
 * implement, while the getters return the stored fields. All the static inflate and bind overloads
 * use R.layout.vault_settings_item, with DataBindingUtil.getDefaultComponent() when no component
 * is given; the settings activity binding includes three of these rows.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;

public abstract class VaultSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView2;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switch2;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final android.widget.TextView textView9;

    /**
     * Both variables may be null; getModel and getListener return exactly what was last stored.
     */
    @Bindable
    protected com.caldador.utils.settings.SettingModel mModel;
    @Bindable
    protected com.caldador.utils.settings.SettingsListener mListener;

    /**
     * The five views are assigned once here and are final, so they stay the same for the binding's
     * lifetime.
     */
    protected VaultSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView imageView2,
        androidx.appcompat.widget.SwitchCompat switch2, android.widget.TextView textView10,
        android.widget.TextView textView11, android.widget.TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
        this.switch2 = switch2;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView9 = textView9;
    }

    public abstract void setModel(@Nullable com.caldador.utils.settings.SettingModel Model);
    @Nullable
    public com.caldador.utils.settings.SettingModel getModel() {
        return mModel;
    }

    public abstract void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener);
    @Nullable
    public com.caldador.utils.settings.SettingsListener getListener() {
        return mListener;
    }

    @NonNull
    public static VaultSettingsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and, only when attachToRoot is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VaultSettingsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<VaultSettingsItemBinding>inflateInternal(inflater, R.layout.vault_settings_item, root, attachToRoot, component);
    }
    @NonNull
    public static VaultSettingsItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VaultSettingsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row comes back detached and the caller must add it to a
        // container.
        return androidx.databinding.ViewDataBinding.<VaultSettingsItemBinding>inflateInternal(inflater, R.layout.vault_settings_item, null, false, component);
    }
    @NonNull
    public static VaultSettingsItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VaultSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from vault_settings_item.
        return (VaultSettingsItemBinding)bind(component, view, R.layout.vault_settings_item);
    }
}
