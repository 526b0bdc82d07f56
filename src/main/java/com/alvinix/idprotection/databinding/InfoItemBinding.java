/*
 * Holds the two text views of the info_item layout and the InfoModel they display, and provides
 * the static ways to create a binding for that layout. Inflation and bind follow the same path as
 * in InfoActivityBinding, only with info_item. A subclass supplies setModel, and getModel returns
 * whatever is in mModel.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.info.InfoModel;

/**
 * Base binding for info_item: one explanation row (title on its coloured background, description).
 */
public abstract class InfoItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvInfoTitle;
    @NonNull
    public final android.widget.TextView tvInfoDesc;
    @Bindable
    protected InfoModel mModel;
    /**
     * Parameters come description first, then title, unlike the field order; a subclass passing
     * them swapped would bind each text to the other view.
     */
    protected InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvInfoDesc
        , android.widget.TextView tvInfoTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInfoDesc = tvInfoDesc;
        this.tvInfoTitle = tvInfoTitle;
    }
    /**
     * Abstract: the concrete binding both stores the model and schedules a rebind so the row shows
     * it.
     */
    public abstract void setModel(@Nullable InfoModel model);
    @Nullable
    public InfoModel getModel() {
        return mModel;
    }
    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InfoItemBinding>inflateInternal(inflater, R.layout.info_item, root, attachToRoot, component);
    }
    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InfoItemBinding>inflateInternal(inflater, R.layout.info_item, null, false, component);
    }
    public static InfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (InfoItemBinding)bind(component, view, R.layout.info_item);
    }
}
