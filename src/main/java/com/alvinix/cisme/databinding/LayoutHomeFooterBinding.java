/*
 * Typed handle for the layout_home_footer layout: it exposes seven of the layout's views as final
 * fields and holds a GridModel and a HomeListener for the layout's expressions. Every static
 * inflate and bind method reaches ViewDataBinding.inflateInternal or bind with layout_home_footer.
 * The forms without a component argument pass DataBindingUtil's default component.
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

public abstract class LayoutHomeFooterBinding extends ViewDataBinding {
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
   * getModel returns this field unchanged, and setModel is left abstract for a subclass.
   */
  @Bindable
  protected GridModel mModel;

  /**
   * Protected so that a subclass's setListener can store into it; getListener returns it directly.
   */
  @Bindable
  protected HomeListener mListener;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected LayoutHomeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView5, AppCompatImageView imgAMainVpn, ProgressBar pbLoading,
      ProgressBar pbVpn, TextView textView16, TextView textView2, TextView textView24) {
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
  public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short forms hand DataBindingUtil's default component to the deprecated overloads, which
    // do the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root or attachToRoot false returns a binding whose root view is not attached to any
    // parent.
    return ViewDataBinding.<LayoutHomeFooterBinding>inflateInternal(inflater, R.layout.layout_home_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<LayoutHomeFooterBinding>inflateInternal(inflater, R.layout.layout_home_footer, null, false, component);
  }

  @NonNull
  public static LayoutHomeFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from layout_home_footer instead of creating a new one.
    return (LayoutHomeFooterBinding)bind(component, view, R.layout.layout_home_footer);
  }
}
