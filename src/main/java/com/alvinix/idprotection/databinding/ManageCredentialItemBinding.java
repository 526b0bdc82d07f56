/*
 * Holds the six views of the manage_credential_item layout and the four values a row is bound
 * with: the CredetialsListBean model, the CredentialListener, whether the upgrade button shows,
 * and that button's label. The static inflate and bind overloads follow the same path as the other
 * bindings, only with manage_credential_item. The concrete binding implements the abstract
 * setters, and it reads mModel and mListener when a view reports a click or a switch change.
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
import com.alvinix.idprotection.manage.CredentialListener;
import com.alvinix.idprotection.retrofit.pojo.CredetialsListBean;

/**
 * Base binding for manage_credential_item: one monitored credential with its validation text,
 * daily-check switch, delete icon and upgrade button.
 */
public abstract class ManageCredentialItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCredentialDelete;
    @NonNull
    public final android.widget.ImageView imgCredentialIcon;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swCredentialDaily;
    @NonNull
    public final android.widget.TextView tvCredential;
    @NonNull
    public final android.widget.TextView tvCredentialStatus;
    @NonNull
    public final android.widget.TextView tvCredentialUpgrade;
    /**
     * Source of the icon, credential text, status, switch state and delete visibility; it is also
     * handed to the listener on a delete or a switch change.
     */
    @Bindable
    protected CredetialsListBean mModel;
    /**
     * Receives the row's delete, switch and upgrade events; it may stay null, in which case those
     * events are dropped.
     */
    @Bindable
    protected CredentialListener mListener;
    /**
     * Defaults to false, so the upgrade button stays hidden until setVisibleUpgrade(true) is
     * called.
     */
    @Bindable
    protected boolean mVisibleUpgrade;
    /**
     * Label written to the upgrade button on each rebind that has its bit set.
     */
    @Bindable
    protected String mUpgrade;
    /**
     * Views arrive in alphabetical order of their field names, each already cast by the subclass.
     */
    protected ManageCredentialItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgCredentialDelete
        , android.widget.ImageView imgCredentialIcon
        , androidx.appcompat.widget.SwitchCompat swCredentialDaily
        , android.widget.TextView tvCredential
        , android.widget.TextView tvCredentialStatus
        , android.widget.TextView tvCredentialUpgrade
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCredentialDelete = imgCredentialDelete;
        this.imgCredentialIcon = imgCredentialIcon;
        this.swCredentialDaily = swCredentialDaily;
        this.tvCredential = tvCredential;
        this.tvCredentialStatus = tvCredentialStatus;
        this.tvCredentialUpgrade = tvCredentialUpgrade;
    }
    /**
     * Each setter is implemented by the concrete binding, whose setVariable routes the ids for
     * model, listener, visibleUpgrade and upgrade to them.
     */
    public abstract void setModel(@Nullable CredetialsListBean model);
    public abstract void setListener(@Nullable CredentialListener listener);
    public abstract void setVisibleUpgrade(boolean visibleUpgrade);
    public abstract void setUpgrade(@Nullable String upgrade);
    /**
     * Only the model has a getter; the other three values are read through the protected fields.
     */
    @Nullable
    public CredetialsListBean getModel() {
        return mModel;
    }
    @NonNull
    public static ManageCredentialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ManageCredentialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ManageCredentialItemBinding>inflateInternal(inflater, R.layout.manage_credential_item, root, attachToRoot, component);
    }
    @NonNull
    public static ManageCredentialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ManageCredentialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ManageCredentialItemBinding>inflateInternal(inflater, R.layout.manage_credential_item, null, false, component);
    }
    public static ManageCredentialItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManageCredentialItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ManageCredentialItemBinding)bind(component, view, R.layout.manage_credential_item);
    }
}
