/*
 * Base binding for the card-breach row layout. It holds the three text views for date, number and
 * source, and the model, remote model and listener fields that the subclass's setters write. The
 * static inflate and bind methods build an instance, either from a new inflation or from an
 * existing view, and return it typed as this class.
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
import com.alvinix.idprotection.breach.BreachInformation;
import com.alvinix.idprotection.breach.BreachRemoteModel;
import com.caldador.utils.ClickModelListener;

/**
 * Base binding for breach_list_item_cc: one card breach (card number, source, date); a tap hands
 * the model to the listener.
 */
public abstract class BreachListItemCcBinding extends ViewDataBinding {
    /**
     * Final and non-null: the subclass constructor passes them in once from the mapped view slots.
     */
    @NonNull
    public final android.widget.TextView tvCcDate;
    @NonNull
    public final android.widget.TextView tvCcNumber;
    @NonNull
    public final android.widget.TextView tvCcSource;
    /**
     * Written only by the subclass setters, which also mark the binding dirty; assigning these
     * fields directly would not trigger a rebind.
     */
    @Bindable
    protected BreachInformation mModel;
    @Bindable
    protected BreachRemoteModel mRemoteModel;
    @Bindable
    protected ClickModelListener mListener;
    /**
     * _localFieldCount is the number of observed fields, which the subclass passes as 0.
     */
    protected BreachListItemCcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCcDate
        , android.widget.TextView tvCcNumber
        , android.widget.TextView tvCcSource
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCcDate = tvCcDate;
        this.tvCcNumber = tvCcNumber;
        this.tvCcSource = tvCcSource;
    }
    /**
     * Each implementation stores the value, sets its dirty bit and requests a rebind.
     */
    public abstract void setModel(@Nullable BreachInformation model);
    public abstract void setRemoteModel(@Nullable BreachRemoteModel remoteModel);
    public abstract void setListener(@Nullable ClickModelListener listener);
    /**
     * The only getter here; the remote model and the listener have none.
     */
    @Nullable
    public BreachInformation getModel() {
        return mModel;
    }
    /**
     * Uses the default binding component. attachToRoot decides whether the new row is added to
     * root right away.
     */
    @NonNull
    public static BreachListItemCcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BreachListItemCcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.breach_list_item_cc and returns its binding typed as this class.
        return ViewDataBinding.<BreachListItemCcBinding>inflateInternal(inflater, R.layout.breach_list_item_cc, root, attachToRoot, component);
    }
    @NonNull
    public static BreachListItemCcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BreachListItemCcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the row gets no layout parameters from a parent
        // until it is added to one.
        return ViewDataBinding.<BreachListItemCcBinding>inflateInternal(inflater, R.layout.breach_list_item_cc, null, false, component);
    }
    /**
     * Binds a view that is already inflated from this layout instead of inflating a new one.
     */
    public static BreachListItemCcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreachListItemCcBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from breach_list_item_cc.
        return (BreachListItemCcBinding)bind(component, view, R.layout.breach_list_item_cc);
    }
}
