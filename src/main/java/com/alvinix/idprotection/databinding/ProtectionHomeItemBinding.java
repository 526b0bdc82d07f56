/*
 * Gives typed access to one row of the protection_home_item layout. It holds seven views, a model
 * variable of type HomeModel, a listener variable of type HomeListener, and static factories that
 * inflate the layout or attach to an existing view. The subclass ProtectionHomeItemBindingImpl
 * supplies the setters, fills the texts and icon from the model, and routes clicks on three of the
 * views to the listener.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.home.HomeListener;
import com.alvinix.idprotection.home.HomeModel;

public abstract class ProtectionHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView button2;

  @NonNull
  public final ConstraintLayout clIHome;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Row data. The subclass reads title, description, icon, checkNow and countText from it, and
   * passes it back to the listener on each click, even when it is null.
   */
  @Bindable
  protected HomeModel mModel;

  /**
   * Read at click time rather than pushed into the views, so a new listener takes effect without a
   * rebind; while it is null, clicks do nothing.
   */
  @Bindable
  protected HomeListener mListener;

  /**
   * The subclass passes the views already cast and sets _localFieldCount to 3: one slot for the
   * model itself and one each for its checkNow and countText fields.
   */
  protected ProtectionHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, TextView button2, ConstraintLayout clIHome, AppCompatImageView imageView,
      TextView textView, TextView textView2, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.button2 = button2;
    this.clIHome = clIHome;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  public HomeModel getModel() {
    return mModel;
  }

  public HomeListener getListener() {
    return mListener;
  }

  public abstract void setModel(@Nullable HomeModel model);

  public abstract void setListener(@Nullable HomeListener listener);

  @NonNull
  public static ProtectionHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Suits a list adapter: pass the parent with attachToRoot false, so the row gets the parent's
    // layout params while the list adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.protection_home_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProtectionHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.protection_home_item and returns the binding registered
    // for that layout.
    return ViewDataBinding.<ProtectionHomeItemBinding>inflateInternal(inflater, R.layout.protection_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProtectionHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no container layout params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.protection_home_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProtectionHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProtectionHomeItemBinding>inflateInternal(inflater, R.layout.protection_home_item, null, false, component);
  }

  @NonNull
  public static ProtectionHomeItemBinding bind(@NonNull View view) {
    // For a row view already inflated from protection_home_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProtectionHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds or finds the binding for this view; the cast relies on the view
    // coming from protection_home_item.
    return (ProtectionHomeItemBinding)bind(component, view, R.layout.protection_home_item);
  }
}
