/*
 * Declares the typed view holder for the success/status dialog layout. It exposes the button, icon
 * and two text views, and holds the StatusDialogModel and StatusDialogListener that the concrete
 * subclass binds. The inflate and bind overloads all go through ViewDataBinding with
 * R.layout.dialog_success. The abstract setters let the subclass mark what must be redrawn, and
 * the getters return the last stored values. Inflate or bind first, then set the variables.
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
import com.caldador.dialog.status.StatusDialogListener;
import com.caldador.dialog.status.StatusDialogModel;

/**
 * Base binding for dialog_success: icon, status, description and one button.
 */
public abstract class DialogSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView button5;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    /**
     * Stored by the subclass setModel. It is read both when views rebind and when the button is
     * tapped.
     */
    @Bindable
    protected StatusDialogModel mModel;
    /**
     * Stored by the subclass setListener and null until set; a null listener makes button taps do
     * nothing.
     */
    @Bindable
    protected StatusDialogListener mListener;
    protected DialogSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button5
        , ImageView imageView2
        , TextView textView3
        , TextView textView4
    ) {
        // The subclass passes the views in binding-index order after mapping them from the
        // inflated tree.
        super(_bindingComponent, _root, _localFieldCount);
        this.button5 = button5;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    public abstract void setModel(@Nullable StatusDialogModel model);
    @Nullable
    public StatusDialogModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable StatusDialogListener listener);
    @Nullable
    public StatusDialogListener getListener() {
        return mListener;
    }
    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent from DataBindingUtil, which is null
        // unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_success under root, attaches it only if attachToRoot is
        // true, and binds the new views.
        return ViewDataBinding.<DialogSuccessBinding>inflateInternal(inflater, R.layout.dialog_success, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return ViewDataBinding.<DialogSuccessBinding>inflateInternal(inflater, R.layout.dialog_success, null, false, component);
    }
    public static DialogSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from dialog_success; binding any other layout's view fails the cast.
        return (DialogSuccessBinding)bind(component, view, R.layout.dialog_success);
    }
}
