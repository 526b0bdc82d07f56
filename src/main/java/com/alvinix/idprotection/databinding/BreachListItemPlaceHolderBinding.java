/*
 * Base binding for a placeholder row that has no bound views and no variables. Its static inflate
 * and bind methods create or attach the binding for breach_list_item_place_holder and return it
 * typed as this class.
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
 * Base binding for breach_list_item_place_holder, one grey row of the loading shimmer; it has no
 * variables.
 */
public abstract class BreachListItemPlaceHolderBinding extends ViewDataBinding {
    /**
     * No view fields are taken, since nothing in this row is written by bindings.
     */
    protected BreachListItemPlaceHolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the row joins root at once.
     */
    @NonNull
    public static BreachListItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BreachListItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.breach_list_item_place_holder and returns the binding typed as this
        // class.
        return ViewDataBinding.<BreachListItemPlaceHolderBinding>inflateInternal(inflater, R.layout.breach_list_item_place_holder, root, attachToRoot, component);
    }
    @NonNull
    public static BreachListItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BreachListItemPlaceHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is built with no parent and is not attached, so the caller adds it later.
        return ViewDataBinding.<BreachListItemPlaceHolderBinding>inflateInternal(inflater, R.layout.breach_list_item_place_holder, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout.
     */
    public static BreachListItemPlaceHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreachListItemPlaceHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout.
        return (BreachListItemPlaceHolderBinding)bind(component, view, R.layout.breach_list_item_place_holder);
    }
}
