/*
 * Holds typed references to the five views of the info_activity layout and provides the static
 * entry points that create a binding for it. Each inflate overload without a component fetches
 * DataBindingUtil's default component and hands over to the overload that takes one, which
 * inflates info_activity through inflateInternal. bind wraps a view already inflated from that
 * layout. A subclass finds the views and passes them, already cast, to the protected constructor,
 * which stores them once in final fields.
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
import com.alvinix.idprotection.info.InfoView;

/**
 * Base binding for info_activity: the toolbar, the diagram header (InfoView) and the list of
 * explanations; it has no variables.
 */
public abstract class InfoActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
    @NonNull
    public final InfoView infoView2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvainf;
    @NonNull
    public final androidx.appcompat.widget.Toolbar tbainf;
    @NonNull
    public final android.widget.TextView textView21;
    /**
     * _localFieldCount goes straight to ViewDataBinding; InfoActivityBindingImpl passes 0 because
     * this layout observes nothing.
     */
    protected InfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView
        , InfoView infoView2
        , androidx.recyclerview.widget.RecyclerView rvainf
        , androidx.appcompat.widget.Toolbar tbainf
        , android.widget.TextView textView21
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.infoView2 = infoView2;
        this.rvainf = rvainf;
        this.tbainf = tbainf;
        this.textView21 = textView21;
    }
    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root, which
        // may be null, only lends its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InfoActivityBinding>inflateInternal(inflater, R.layout.info_activity, root, attachToRoot, component);
    }
    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attaching, so the caller must place the returned root view
        // itself.
        return ViewDataBinding.<InfoActivityBinding>inflateInternal(inflater, R.layout.info_activity, null, false, component);
    }
    public static InfoActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from info_activity, as the result is cast to this type.
        return (InfoActivityBinding)bind(component, view, R.layout.info_activity);
    }
}
