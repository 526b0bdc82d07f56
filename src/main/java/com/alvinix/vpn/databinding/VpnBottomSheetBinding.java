/*
 * Declares the binding for vpn_bottom_sheet: the two id-bearing views as public fields, the model
 * and visibleLimited variables, and static inflate and bind factories. VpnBottomSheetBindingImpl
 * implements the abstract setters and reads the protected fields during binding. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal with this layout id. bind goes through the
 * registered mappers, so the returned object is the Impl.
 */
package com.alvinix.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vpn.R;
import com.alvinix.vpn.home.VpnRemoteModel;

/**
 * Base binding for vpn_bottom_sheet: the country picker with its title, limited-plan note and
 * connect button, texts from the model.
 */
public abstract class VpnBottomSheetBinding extends ViewDataBinding {
    /**
     * Country connect button; its text is model.ok.
     */
    @NonNull
    public final TextView btnFVpnCountry;
    /**
     * Spinner of countries; the binding sets nothing on it.
     */
    @NonNull
    public final AppCompatSpinner spFVpnCountry;
    @Bindable
    protected VpnRemoteModel mModel;
    @Bindable
    protected Boolean mVisibleLimited;
    /**
     * The Impl passes 0, so no observable fields are tracked.
     */
    protected VpnBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnFVpnCountry
        , AppCompatSpinner spFVpnCountry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFVpnCountry = btnFVpnCountry;
        this.spFVpnCountry = spFVpnCountry;
    }
    public abstract void setModel(@Nullable VpnRemoteModel model);
    @Nullable
    public VpnRemoteModel getModel() {
        return mModel;
    }
    public abstract void setVisibleLimited(@Nullable Boolean visibleLimited);
    @Nullable
    public Boolean getVisibleLimited() {
        return mVisibleLimited;
    }
    @NonNull
    public static VpnBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VpnBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VpnBottomSheetBinding>inflateInternal(inflater, R.layout.vpn_bottom_sheet, root, attachToRoot, component);
    }
    @NonNull
    public static VpnBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VpnBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VpnBottomSheetBinding>inflateInternal(inflater, R.layout.vpn_bottom_sheet, null, false, component);
    }
    /**
     * For an already inflated view; the mapper throws if the root view's tag is missing or is not
     * "layout/vpn_bottom_sheet_0".
     */
    public static VpnBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VpnBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (VpnBottomSheetBinding)bind(component, view, R.layout.vpn_bottom_sheet);
    }
}
