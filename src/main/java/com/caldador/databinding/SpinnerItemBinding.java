/*
 * Declares the binding for spinner_item: the tvTitle view, the title variable, and static
 * factories that inflate or bind that layout. A subclass implements setTitle, and getTitle reads
 * back the stored value. Overloads without a component argument pass DataBindingUtil's default
 * component on. Overloads without a parent inflate the row unattached.
 */
package com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldador.R;

/**
 * Base binding for spinner_item: one row whose text is the title variable.
 */
public abstract class SpinnerItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected String mTitle;
    /**
     * The views arrive already found, in the order the subclass reads them from its bindings
     * array; this class only keeps them.
     */
    protected SpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SpinnerItemBinding>inflateInternal(inflater, R.layout.spinner_item, root, attachToRoot, component);
    }
    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the row unattached, with no parent layout
        // params applied; the caller adds it to a parent.
        return ViewDataBinding.<SpinnerItemBinding>inflateInternal(inflater, R.layout.spinner_item, null, false, component);
    }
    public static SpinnerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpinnerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view; the cast assumes
        // the view was inflated from spinner_item.
        return (SpinnerItemBinding)bind(component, view, R.layout.spinner_item);
    }
}
