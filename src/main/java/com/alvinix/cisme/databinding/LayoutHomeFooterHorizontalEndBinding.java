/*
 * Declares the typed binding for the layout_home_footer_horizontal_end layout: seven public view
 * references, the bindable model and listener, and static factories that inflate that layout or
 * bind an existing view. Subclasses supply setModel and setListener, and the getters return what
 * those setters stored. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones, which cast the base class helpers' result to this type.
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

public abstract class LayoutHomeFooterHorizontalEndBinding extends ViewDataBinding {

    @Bindable
    protected GridModel mModel;
    @Bindable
    protected HomeListener mListener;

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

        /**
         * A subclass passes the views it located; _localFieldCount is the number of observable
         * slots that subclass will use.
         */
        protected LayoutHomeFooterHorizontalEndBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView5
            , AppCompatImageView imgAMainVpn
            , ProgressBar pbLoading
            , ProgressBar pbVpn
            , TextView textView16
            , TextView textView2
            , TextView textView24
        ) {
            super(_bindingComponent, _root, _localFieldCount
                );
            this.imageView5 = imageView5;
            this.imgAMainVpn = imgAMainVpn;
            this.pbLoading = pbLoading;
            this.pbVpn = pbVpn;
            this.textView16 = textView16;
            this.textView2 = textView2;
            this.textView24 = textView24;
        }
        public abstract void setModel(@Nullable GridModel Model);
        public abstract void setListener(@Nullable HomeListener Listener);

        @Nullable
        public GridModel getModel() {
            return mModel;
        }

        @Nullable
        public HomeListener getListener() {
            return mListener;
        }

    @NonNull
    public static LayoutHomeFooterHorizontalEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFooterHorizontalEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutHomeFooterHorizontalEndBinding)inflateInternal(inflater, R.layout.layout_home_footer_horizontal_end, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutHomeFooterHorizontalEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFooterHorizontalEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root view is detached and gets no layout
        // parameters from a parent.
        return (LayoutHomeFooterHorizontalEndBinding)inflateInternal(inflater, R.layout.layout_home_footer_horizontal_end, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutHomeFooterHorizontalEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHomeFooterHorizontalEndBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Assumes view is the root of a layout_home_footer_horizontal_end inflation; the result is
        // cast to this type.
        return (LayoutHomeFooterHorizontalEndBinding)bind(bindingComponent, view, R.layout.layout_home_footer_horizontal_end);
    }
}
