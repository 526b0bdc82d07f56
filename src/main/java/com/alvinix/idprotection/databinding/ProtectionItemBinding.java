/*
 * Gives typed access to the protection_item layout, which exposes a single TextView, tvTitle, and
 * one variable, model, of type ProtectionItemModel. The setter is abstract and left to a subclass.
 * The static inflate and bind methods name the layout and forward to ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.add.ProtectionItemModel;

public abstract class ProtectionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Last model given to setModel; getModel returns it as is, null included.
   */
  @Bindable
  protected ProtectionItemModel mModel;

  /**
   * tvTitle is the only view this binding holds; the subclass chooses _localFieldCount.
   */
  protected ProtectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public ProtectionItemModel getModel() {
    return mModel;
  }

  /**
   * Abstract, so the subclass decides how and when the model reaches tvTitle.
   */
  public abstract void setModel(@Nullable ProtectionItemModel model);

  @NonNull
  public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so any component set there applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.protection_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.protection_item and returns the binding registered for
    // that layout; root supplies layout params even when not attached.
    return ViewDataBinding.<ProtectionItemBinding>inflateInternal(inflater, R.layout.protection_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.protection_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProtectionItemBinding>inflateInternal(inflater, R.layout.protection_item, null, false, component);
  }

  @NonNull
  public static ProtectionItemBinding bind(@NonNull View view) {
    // For a view already inflated from protection_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProtectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from protection_item.
    return (ProtectionItemBinding)bind(component, view, R.layout.protection_item);
  }
}
