/*
 * Declares the views and bindable variables of the dialog_confirm layout, which pairs a
 * DisableFeatureModel and a DisableFeatureListener with two buttons, an icon, three TextViews and
 * a Guideline. A subclass implements setModel and setListener to push those values into the views.
 * This class keeps them in mModel and mListener for the getters. The static inflate and bind
 * methods all resolve to the dialog_confirm layout id and take DataBindingUtil's default component
 * unless one is given.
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

public abstract class DialogConfirmBinding extends ViewDataBinding {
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
    /**
     * This third TextView sets the layout apart from DialogConfirm5Binding, which uses the same
     * model and listener types but has only textView6 and textView7.
     */
    @NonNull
    public final TextView textView8;
    @Bindable
    protected DisableFeatureModel mModel;
    @Bindable
    protected DisableFeatureListener mListener;
    /**
     * The subclass must pass the views in this fixed order, matching the casts it makes on its
     * binding slots.
     */
    protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button3
        , TextView button4
        , Guideline guideline2
        , ImageView imageView6
        , TextView textView6
        , TextView textView7
        , TextView textView8
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button3 = button3;
        this.button4 = button4;
        this.guideline2 = guideline2;
        this.imageView6 = imageView6;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }
    public abstract void setModel(@Nullable DisableFeatureModel model);
    @Nullable
    public DisableFeatureModel getModel() {
        // Returns the stored model, which is null until setModel runs.
        return mModel;
    }
    public abstract void setListener(@Nullable DisableFeatureListener listener);
    @Nullable
    public DisableFeatureListener getListener() {
        // Returns the stored listener, which is null until setListener runs.
        return mListener;
    }
    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's root and attach choice pass through unchanged; with attachToRoot false the
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view comes back detached.
        return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
    }
    public static DialogConfirmBinding bind(@NonNull View view) {
        // Binds a dialog_confirm tree that is already inflated instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
    }
}
