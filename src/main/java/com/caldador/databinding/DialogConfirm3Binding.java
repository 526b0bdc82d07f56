/*
 * Defines the views, the NetworkModel and NetworkListener variables, and the inflate and bind
 * entry points for dialog_confirm_3. The concrete subclass finds the views and passes them to the
 * constructor. The abstract setters are where that subclass records changes and requests a rebind,
 * while the getters return the stored field with no further work. Inflation without an explicit
 * component uses DataBindingUtil's default component.
 */
package com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldador.R;
import com.caldador.dialog.userconfirm.NetworkModel;
import com.caldador.utils.NetworkListener;

/**
 * Base binding for dialog_confirm_3, the no-connection dialog filled from NetworkModel.
 */
public abstract class DialogConfirm3Binding extends ViewDataBinding {
    @NonNull
    public final TextView button5;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView textView3;
    @Bindable
    protected NetworkModel mModel;
    @Bindable
    protected NetworkListener mListener;
    /**
     * Each view argument is assigned straight to its final field, so a subclass passing them in
     * another order would bind the wrong widgets.
     */
    protected DialogConfirm3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button5
        , ImageView imageView2
        , ImageView imageView3
        , TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button5 = button5;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView3 = textView3;
    }
    /**
     * Abstract so the concrete binding can mark its dirty flags and schedule a rebind; this class
     * only holds the field.
     */
    public abstract void setModel(@Nullable NetworkModel model);
    @Nullable
    public NetworkModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable NetworkListener listener);
    @Nullable
    public NetworkListener getListener() {
        return mListener;
    }
    @NonNull
    public static DialogConfirm3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirm3Binding>inflateInternal(inflater, R.layout.dialog_confirm_3, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirm3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates a detached hierarchy, with no parent and attachToRoot false, so the caller must
        // add the root view itself.
        return ViewDataBinding.<DialogConfirm3Binding>inflateInternal(inflater, R.layout.dialog_confirm_3, null, false, component);
    }
    public static DialogConfirm3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogConfirm3Binding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing view inflated from dialog_confirm_3 instead of inflating a new
        // one.
        return (DialogConfirm3Binding)bind(component, view, R.layout.dialog_confirm_3);
    }
}
