/*
 * Declares the typed view holder for one settings row layout. It exposes the icon, switch and two
 * text views, and holds the SettingModel and SettingsListener that the concrete subclass binds.
 * Each inflate and bind overload goes through ViewDataBinding with R.layout.settings_item, and the
 * abstract setters let the subclass mark what to refresh. A row is usable once inflated or bound
 * and given its variables; getters return the last stored values.
 */
package com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldador.R;
import com.caldador.utils.settings.SettingModel;
import com.caldador.utils.settings.SettingsListener;

/**
 * Base binding for settings_item: one settings row bound from a SettingModel and a
 * SettingsListener.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView2;
    @NonNull
    public final SwitchCompat switch2;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView9;
    /**
     * Set through the subclass setModel. Its observable status, desc and visibleItem fields are
     * watched by the subclass between rebinds.
     */
    @Bindable
    protected SettingModel mModel;
    /**
     * Set through setListener and read at click time, for both row and switch taps; null means
     * taps are ignored.
     */
    @Bindable
    protected SettingsListener mListener;
    protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView2
        , SwitchCompat switch2
        , TextView textView10
        , TextView textView9
    ) {
        // The subclass supplies the views in its own index order, so the parameter order here does
        // not follow the binding indexes.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
        this.switch2 = switch2;
        this.textView10 = textView10;
        this.textView9 = textView9;
    }
    public abstract void setModel(@Nullable SettingModel model);
    @Nullable
    public SettingModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable SettingsListener listener);
    @Nullable
    public SettingsListener getListener() {
        return mListener;
    }
    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates settings_item under root, attaching only when attachToRoot is true; this
        // matters inside list adapters, where attaching is left to the list.
        return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row's root gets no layout params from a container; callers that need
        // them should use the overload taking a parent.
        return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, null, false, component);
    }
    public static SettingsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from settings_item casts to this type.
        return (SettingsItemBinding)bind(component, view, R.layout.settings_item);
    }
}
