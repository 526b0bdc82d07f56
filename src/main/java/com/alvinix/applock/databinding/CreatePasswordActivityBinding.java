/*
 * Declares the view holder for the create-password screen: the included toolbar's binding and a
 * title variable. Its inflate methods go through the layout resource, which the module mapper
 * resolves to CreatePasswordActivityBindingImpl.
 */
package com.alvinix.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.applock.R;
import com.caldador.databinding.ToolbarLayoutBinding;

/**
 * Holds the create_password_activity views. tbACreatePassword is the binding of the included
 * toolbar layout, whose title is the title variable.
 */
public abstract class CreatePasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarLayoutBinding tbACreatePassword;

  @Bindable
  protected String mTitle;

  protected CreatePasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBinding tbACreatePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbACreatePassword = tbACreatePassword;
    // Registers the toolbar binding as part of this one, so it is treated as a child rather than
    // bound on its own.
    setContainedBinding(this.tbACreatePassword);
  }

  /**
   * The subclass stores the value, marks it dirty and later passes it to the toolbar.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CreatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToParent is false, so the caller gets a detached root to set as
    // the content view.
    return ViewDataBinding.<CreatePasswordActivityBinding>inflateInternal(inflater, R.layout.create_password_activity, null, false, component);
  }
}
