/*
 * Declares the typed view holder for the premium-feature dialog layout. It exposes the three text
 * views and keeps the model and listener that the concrete subclass binds. Every static inflate
 * and bind overload ends in ViewDataBinding, which inflates or attaches
 * R.layout.dialog_premium_feature and returns the binding. setModel and setListener are abstract
 * so the subclass can mark its views for refresh. Callers inflate or bind first and then set the
 * variables; the getters return whatever the last setter stored.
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
import com.caldador.dialog.feature.PremiumFeatureModel;
import com.caldador.utils.NetworkListener;

/**
 * Base binding for dialog_premium_feature: title, description and one ok button.
 */
public abstract class DialogPremiumFeatureBinding extends ViewDataBinding {
    @NonNull
    public final TextView button5;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    /**
     * Written only by the subclass setModel and read on each rebind; null until a model is set.
     */
    @Bindable
    protected PremiumFeatureModel mModel;
    /**
     * Written only by the subclass setListener; may stay null, in which case taps do nothing.
     */
    @Bindable
    protected NetworkListener mListener;
    /**
     * The subclass calls this after collecting the views, so the three text views are final and
     * filled before any setter can run.
     */
    protected DialogPremiumFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button5
        , TextView textView3
        , TextView textView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button5 = button5;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    public abstract void setModel(@Nullable PremiumFeatureModel model);
    @Nullable
    public PremiumFeatureModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable NetworkListener listener);
    @Nullable
    public NetworkListener getListener() {
        return mListener;
    }
    @NonNull
    public static DialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was installed through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under the given parent, honouring attachToRoot, and
        // binds the new views to a binding instance.
        return ViewDataBinding.<DialogPremiumFeatureBinding>inflateInternal(inflater, R.layout.dialog_premium_feature, root, attachToRoot, component);
    }
    @NonNull
    public static DialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root gets no layout params from a container, and
        // the caller must add it somewhere itself.
        return ViewDataBinding.<DialogPremiumFeatureBinding>inflateInternal(inflater, R.layout.dialog_premium_feature, null, false, component);
    }
    public static DialogPremiumFeatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPremiumFeatureBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view tree already inflated from dialog_premium_feature; the cast fails on a
        // view from another layout.
        return (DialogPremiumFeatureBinding)bind(component, view, R.layout.dialog_premium_feature);
    }
}
