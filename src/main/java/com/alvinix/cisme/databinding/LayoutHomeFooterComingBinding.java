/*
 * Abstract binding for the coming-soon footer layout. It holds two image views and a text view,
 * plus bindable model and listener fields whose setters the concrete binding implements. The
 * inflate and bind overloads that take no component use DataBindingUtil's default component. They
 * pass it to the overloads that inflate or bind layout_home_footer_coming.
 */
package com.alvinix.cisme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class LayoutHomeFooterComingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imgAMainVpn;

  @NonNull
  public final TextView textView2;

  @Bindable
  protected GridModel mModel;

  @Bindable
  protected HomeListener mListener;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks; it supplies
   * the views from its own mapped bindings.
   */
  protected LayoutHomeFooterComingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatImageView imgAMainVpn, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imgAMainVpn = imgAMainVpn;
    this.textView2 = textView2;
  }

  /**
   * Implementations store the model and request a rebind; getModel only returns the stored field.
   */
  public abstract void setModel(@Nullable GridModel model);

  public GridModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable HomeListener listener);

  public HomeListener getListener() {
    return mListener;
  }

  @NonNull
  public static LayoutHomeFooterComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeFooterComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; a null root supplies no
    // layout parameters.
    return ViewDataBinding.<LayoutHomeFooterComingBinding>inflateInternal(inflater, R.layout.layout_home_footer_coming, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeFooterComingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeFooterComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and does not attach, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<LayoutHomeFooterComingBinding>inflateInternal(inflater, R.layout.layout_home_footer_coming, null, false, component);
  }

  @NonNull
  public static LayoutHomeFooterComingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeFooterComingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_home_footer_coming for this cast to hold.
    return (LayoutHomeFooterComingBinding)bind(component, view, R.layout.layout_home_footer_coming);
  }
}
