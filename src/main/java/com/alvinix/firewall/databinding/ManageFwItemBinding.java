/*
 * Declares the bound views and the two variables for one row of the manage-firewall list: a
 * firewall app entry and a click listener. The setters are left abstract for the implementing
 * class. The static inflate and bind methods build an instance for the manage_fw_item layout, and
 * the overloads without a binding component pass DataBindingUtil's default one.
 */
package com.alvinix.firewall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ManageFwItemBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected com.alvinix.firewall.manage.FirewallAppInfo mModel;
    @Bindable
    protected com.alvinix.firewall.manage.FireWallListener mListener;

    /**
     * localFieldCount is the number of observable fields the subclass may watch. The view
     * references arrive already cast from the subclass's lookup array.
     */
    protected ManageFwItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.ImageView floatingActionButton, android.widget.ImageView floatingActionButton2
        , android.widget.ImageView imageView7, androidx.constraintlayout.widget.ConstraintLayout linearLayout2
        , android.widget.TextView textView12, android.widget.TextView textView13
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.floatingActionButton = floatingActionButton;
        this.floatingActionButton2 = floatingActionButton2;
        this.imageView7 = imageView7;
        this.linearLayout2 = linearLayout2;
        this.textView12 = textView12;
        this.textView13 = textView13;
    }

    /**
     * The implementing setter stores the value, marks its dirty bit and schedules a rebind.
     */
    public abstract void setModel(@Nullable com.alvinix.firewall.manage.FirewallAppInfo Model);
    @Nullable
    public com.alvinix.firewall.manage.FirewallAppInfo getModel() {
        return mModel;
    }

    public abstract void setListener(@Nullable com.alvinix.firewall.manage.FireWallListener Listener);
    @Nullable
    public com.alvinix.firewall.manage.FireWallListener getListener() {
        return mListener;
    }
    // views
    @NonNull
    public final android.widget.ImageView floatingActionButton;
    @NonNull
    public final android.widget.ImageView floatingActionButton2;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayout2;
    @NonNull
    public final android.widget.TextView textView12;
    @NonNull
    public final android.widget.TextView textView13;

    /**
     * With a parent and attachToRoot false, the parent's layout params are applied but the row is
     * not added to it, which is the usual form for list adapters.
     */
    public static ManageFwItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManageFwItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ManageFwItemBinding>inflateInternal(inflater, com.alvinix.firewall.R.layout.manage_fw_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static ManageFwItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManageFwItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ManageFwItemBinding>inflateInternal(inflater, com.alvinix.firewall.R.layout.manage_fw_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from manage_fw_item and does not inflate a new one.
     */
    public static ManageFwItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManageFwItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ManageFwItemBinding)bind(bindingComponent, view, com.alvinix.firewall.R.layout.manage_fw_item);
    }

}
