/*
 * Exposes the two text views of the breach_cc_item layout and holds the BreachInformation.CardItem
 * shown in them, with the binding logic left to BreachCcItemBindingImpl. The static inflate and
 * bind methods supply DataBindingUtil.getDefaultComponent() when no component is given. They pass
 * R.layout.breach_cc_item to the data binding library, which returns the concrete binding.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachInformation;

public abstract class BreachCcItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView22;

    /**
     * Item shown by this row. BreachCcItemBindingImpl.setData assigns it and schedules a rebind
     * that writes its key and value into the text views.
     */
    @Bindable
    protected BreachInformation.CardItem mData;

    /**
     * In BreachCcItemBindingImpl, textView16 comes from binding slot 2 and textView22 from slot 1,
     * so the argument order here must match that constructor's casts.
     */
    protected BreachCcItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView16, TextView textView22) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView16 = textView16;
        this.textView22 = textView22;
    }

    public abstract void setData(@Nullable BreachInformation.CardItem data);

    @Nullable
    public BreachInformation.CardItem getData() {
        return mData;
    }

    /**
     * With a non-null root and attachToRoot false, the row gets the parent's layout parameters
     * without being added to it, as LayoutInflater does.
     */
    @NonNull
    public static BreachCcItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.breach_cc_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static BreachCcItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BreachCcItemBinding>inflateInternal(inflater, R.layout.breach_cc_item, root, attachToRoot, component);
    }

    @NonNull
    public static BreachCcItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.breach_cc_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static BreachCcItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BreachCcItemBinding>inflateInternal(inflater, R.layout.breach_cc_item, null, false, component);
    }

    /**
     * Wraps an already inflated breach_cc_item view using the default component.
     */
    @NonNull
    public static BreachCcItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static BreachCcItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BreachCcItemBinding)bind(component, view, R.layout.breach_cc_item);
    }
}
