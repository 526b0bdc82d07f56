/*
 * Declares the binding for toolbar_layout_64dp: the toolbar and toolbarTitle views, the title
 * variable, and factories that inflate or bind that layout. A subclass implements setTitle, and
 * getTitle returns the stored value. Overloads without a component use DataBindingUtil's default
 * component. Overloads without a parent inflate the layout detached.
 */
package com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldador.R;

/**
 * Base binding for toolbar_layout_64dp, the 64dp high toolbar, titled like toolbar_layout.
 */
public abstract class ToolbarLayout64dpBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @Bindable
    protected String mTitle;
    /**
     * The views come already found, in the order the subclass reads them from its bindings array;
     * this class only keeps them.
     */
    protected ToolbarLayout64dpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static ToolbarLayout64dpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarLayout64dpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolbarLayout64dpBinding>inflateInternal(inflater, R.layout.toolbar_layout_64dp, root, attachToRoot, component);
    }
    @NonNull
    public static ToolbarLayout64dpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarLayout64dpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the layout unattached, so no parent layout
        // params are applied and the caller adds the root itself.
        return ViewDataBinding.<ToolbarLayout64dpBinding>inflateInternal(inflater, R.layout.toolbar_layout_64dp, null, false, component);
    }
    public static ToolbarLayout64dpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolbarLayout64dpBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding for the view; the cast assumes the view
        // was inflated from toolbar_layout_64dp.
        return (ToolbarLayout64dpBinding)bind(component, view, R.layout.toolbar_layout_64dp);
    }
}
