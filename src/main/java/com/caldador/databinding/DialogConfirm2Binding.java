/*
 * Declares the views and bindable variables for dialog_confirm_2 and the typed ways to get a
 * binding for it. The constructor stores views the subclass has already located. The abstract
 * setters leave dirty tracking and rebinding to the subclass, and the getters return whatever was
 * last set. Inflate overloads without a component use DataBindingUtil's default component and end
 * in ViewDataBinding.inflateInternal with R.layout.dialog_confirm_2, while bind attaches to an
 * existing view.
 */
package com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldador.R;
import com.caldador.dialog.userconfirm.UserConfirmModel;
import com.caldador.utils.ProcessListener;

/**
 * Base binding for dialog_confirm_2: an icon, a title, a description and two buttons, filled from
 * UserConfirmModel. button3 reports to ProcessListener.onComplete and button4 to onFailure.
 */
public abstract class DialogConfirm2Binding extends ViewDataBinding {
    @NonNull
    public final TextView button3;
    @NonNull
    public final TextView button4;
    /**
     * guideline2 is only a layout guide; nothing is bound to it, but it is exposed like the other
     * views.
     */
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @Bindable
    protected UserConfirmModel mModel;
    @Bindable
    protected ProcessListener mListener;
    /**
     * Views arrive in a fixed order that the subclass takes from its mapped bindings array;
     * swapping two arguments would wire the wrong widgets.
     */
    protected DialogConfirm2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button3
        , TextView button4
        , Guideline guideline2
        , ImageView imageView2
        , TextView textView3
        , TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button3 = button3;
        this.button4 = button4;
        this.guideline2 = guideline2;
        this.imageView2 = imageView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    /**
     * Implementations must store the model and schedule a rebind so the texts and the icon
     * refresh.
     */
    public abstract void setModel(@Nullable UserConfirmModel model);
    @Nullable
    public UserConfirmModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable ProcessListener listener);
    @Nullable
    public ProcessListener getListener() {
        return mListener;
    }
    @NonNull
    public static DialogConfirm2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirm2Binding>inflateInternal(inflater, R.layout.dialog_confirm_2, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirm2Binding>inflateInternal(inflater, R.layout.dialog_confirm_2, null, false, component);
    }
    public static DialogConfirm2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogConfirm2Binding bind(@NonNull View view, @Nullable Object component) {
        return (DialogConfirm2Binding)bind(component, view, R.layout.dialog_confirm_2);
    }
}
