/*
 * Base binding for a one-line password row. It holds the text view and the data string that the
 * subclass's setData writes and its binding pass shows. The static inflate and bind methods create
 * or attach the binding for breach_pwd_item and return it typed as this class.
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

/**
 * Base binding for breach_pwd_item: one leaked password (data) of a breach.
 */
public abstract class BreachPwdItemBinding extends ViewDataBinding {
    /**
     * Supplied once by the subclass constructor from slot 1 of the mapped views.
     */
    @NonNull
    public final android.widget.TextView tvBreachPwd;
    /**
     * Written by setData, which also marks the binding dirty; setting it directly would not
     * trigger a rebind.
     */
    @Bindable
    protected String mData;
    /**
     * _localFieldCount counts observed fields; the subclass passes 0.
     */
    protected BreachPwdItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBreachPwd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBreachPwd = tvBreachPwd;
    }
    /**
     * The implementation stores the string, sets its dirty bit and requests a rebind.
     */
    public abstract void setData(@Nullable String data);
    /**
     * Returns the last value given to setData, or null before any was given.
     */
    @Nullable
    public String getData() {
        return mData;
    }
    @NonNull
    public static BreachPwdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BreachPwdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.breach_pwd_item and returns the binding typed as this class.
        return ViewDataBinding.<BreachPwdItemBinding>inflateInternal(inflater, R.layout.breach_pwd_item, root, attachToRoot, component);
    }
    @NonNull
    public static BreachPwdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BreachPwdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Built with no parent and not attached; the caller adds the row itself.
        return ViewDataBinding.<BreachPwdItemBinding>inflateInternal(inflater, R.layout.breach_pwd_item, null, false, component);
    }
    public static BreachPwdItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreachPwdItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from breach_pwd_item.
        return (BreachPwdItemBinding)bind(component, view, R.layout.breach_pwd_item);
    }
}
