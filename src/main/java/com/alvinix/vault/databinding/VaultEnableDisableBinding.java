/*
 * Declares the binding type for the vault_enable_disable layout, holding five TextView fields and
 * a bindable RemoteModel. Each inflate and bind factory passes that layout id to ViewDataBinding's
 * inflateInternal or bind, using DataBindingUtil's default component unless a component is given,
 * and returns an instance of a subclass that implements setUiModel.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.model.RemoteModel;

public abstract class VaultEnableDisableBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Not assigned in this class; getUiModel returns it, so it is null until assigned.
   */
  @Bindable
  protected RemoteModel mUiModel;

  protected VaultEnableDisableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1, TextView text1, TextView text2, TextView text3, TextView text4) {
    // The local field count goes to the base class, and the views arrive in the order the subclass
    // maps them.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  public abstract void setUiModel(@Nullable RemoteModel uiModel);

  @Nullable
  public RemoteModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static VaultEnableDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VaultEnableDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VaultEnableDisableBinding>inflateInternal(inflater, R.layout.vault_enable_disable, root, attachToRoot, component);
  }

  @NonNull
  public static VaultEnableDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VaultEnableDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root layout's own layout parameters from a parent are
    // not applied.
    return ViewDataBinding.<VaultEnableDisableBinding>inflateInternal(inflater, R.layout.vault_enable_disable, null, false, component);
  }

  public static VaultEnableDisableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VaultEnableDisableBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding for this layout from an already inflated
    // view; the result is cast to this type.
    return (VaultEnableDisableBinding)bind(component, view, R.layout.vault_enable_disable);
  }
}
