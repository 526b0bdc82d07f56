/*
 * Declares the data binding for layout_home_footer_horizontal. It holds final references to the
 * layout's seven views, the bindable model and listener, and static factories that either inflate
 * the layout or bind an existing view. Subclasses implement setModel and setListener, while
 * getModel and getListener return the protected fields.
 */
package com.alvinix.cisme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.cisme.R;
import com.alvinix.cisme.antivirus.listener.HomeListener;
import com.alvinix.cisme.antivirus.model.GridModel;

public abstract class LayoutHomeFooterHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final AppCompatImageView imgAMainVpn;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final ProgressBar pbVpn;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView24;
    @Bindable
    protected GridModel mModel;
    @Bindable
    protected HomeListener mListener;
    /**
     * Receives the observable slot count and the views already found in the inflated layout, and
     * only stores them.
     */
    protected LayoutHomeFooterHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView5, AppCompatImageView imgAMainVpn, ProgressBar pbLoading, ProgressBar pbVpn, TextView textView16, TextView textView2, TextView textView24) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView5 = imageView5;
        this.imgAMainVpn = imgAMainVpn;
        this.pbLoading = pbLoading;
        this.pbVpn = pbVpn;
        this.textView16 = textView16;
        this.textView2 = textView2;
        this.textView24 = textView24;
    }
    public abstract void setModel(@Nullable GridModel model);
    @Nullable
    public GridModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable HomeListener listener);
    @Nullable
    public HomeListener getListener() {
        return mListener;
    }
    @NonNull
    public static LayoutHomeFooterHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFooterHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutHomeFooterHorizontalBinding>inflateInternal(inflater, R.layout.layout_home_footer_horizontal, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHomeFooterHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFooterHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutHomeFooterHorizontalBinding>inflateInternal(inflater, R.layout.layout_home_footer_horizontal, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static LayoutHomeFooterHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHomeFooterHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's generic bind result to this binding type.
        return (LayoutHomeFooterHorizontalBinding)bind(component, view, R.layout.layout_home_footer_horizontal);
    }
}
