/*
 * Declares the view fields and bindable variables of the dialog_confirm_4 layout and gives static
 * factories that inflate or bind it. Callers reach button5, imageView2, textView3 and textView4
 * directly. setModel and setListener are left to a subclass that writes the UserConfirmModel
 * values into those views. Every factory ends in inflateInternal or ViewDataBinding.bind with the
 * dialog_confirm_4 layout id, using DataBindingUtil's default component when none is given.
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
import com.caldador.dialog.userconfirm.UserConfirmModel;
import com.caldador.utils.NetworkListener;

public abstract class DialogConfirm4Binding extends ViewDataBinding {
    @NonNull
    public final TextView button5;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @Bindable
    protected UserConfirmModel mModel;
    @Bindable
    protected NetworkListener mListener;
    /**
     * The view arguments come in this fixed order from the subclass, so adding a view means
     * changing both constructors.
     */
    protected DialogConfirm4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button5
        , ImageView imageView2
        , TextView textView3
        , TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button5 = button5;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    public abstract void setModel(@Nullable UserConfirmModel model);
    @Nullable
    public UserConfirmModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable NetworkListener listener);
    @Nullable
    public NetworkListener getListener() {
        // Returns the listener last stored by setListener, or null before any.
        return mListener;
    }
    @NonNull
    public static DialogConfirm4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters and the view comes
        // back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirm4Binding>inflateInternal(inflater, R.layout.dialog_confirm_4, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirm4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the inflated view gets no parent-derived layout parameters.
        return ViewDataBinding.<DialogConfirm4Binding>inflateInternal(inflater, R.layout.dialog_confirm_4, null, false, component);
    }
    public static DialogConfirm4Binding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogConfirm4Binding bind(@NonNull View view, @Nullable Object component) {
        return (DialogConfirm4Binding)bind(component, view, R.layout.dialog_confirm_4);
    }
}
