/*
 * Declares the views and bindable variables of the dialog_confirm_5 layout, a two-button dialog
 * driven by a DisableFeatureModel and a DisableFeatureListener. It exposes button3, button4,
 * imageView6, textView6, textView7 and the guideline2 Guideline as final fields. It keeps the
 * model and listener for a subclass to apply through its setModel and setListener. Its static
 * inflate and bind factories all resolve to the dialog_confirm_5 layout id.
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
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;

public abstract class DialogConfirm5Binding extends ViewDataBinding {
    @NonNull
    public final TextView button3;
    @NonNull
    public final TextView button4;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @Bindable
    protected DisableFeatureModel mModel;
    @Bindable
    protected DisableFeatureListener mListener;
    /**
     * The view arguments come in this fixed order from the subclass, so adding a view means
     * changing both constructors.
     */
    protected DialogConfirm5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button3
        , TextView button4
        , Guideline guideline2
        , ImageView imageView6
        , TextView textView6
        , TextView textView7
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button3 = button3;
        this.button4 = button4;
        this.guideline2 = guideline2;
        this.imageView6 = imageView6;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }
    public abstract void setModel(@Nullable DisableFeatureModel model);
    @Nullable
    public DisableFeatureModel getModel() {
        // Null until setModel stores a model, or after it stores null.
        return mModel;
    }
    public abstract void setListener(@Nullable DisableFeatureListener listener);
    @Nullable
    public DisableFeatureListener getListener() {
        // Null until setListener stores a listener, or after it stores null.
        return mListener;
    }
    @NonNull
    public static DialogConfirm5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirm5Binding>inflateInternal(inflater, R.layout.dialog_confirm_5, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirm5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirm5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view gets no parent-derived layout parameters and
        // stays detached.
        return ViewDataBinding.<DialogConfirm5Binding>inflateInternal(inflater, R.layout.dialog_confirm_5, null, false, component);
    }
    public static DialogConfirm5Binding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogConfirm5Binding bind(@NonNull View view, @Nullable Object component) {
        return (DialogConfirm5Binding)bind(component, view, R.layout.dialog_confirm_5);
    }
}
