/*
 * Typed handle for the dialog_feature_disable layout: it exposes the layout's views as final
 * fields and holds a DisableFeatureModel and a DisableFeatureListener for the layout's
 * expressions. The static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * bind with that layout id. The short forms pass DataBindingUtil's default component.
 * DialogFeatureDisableBindingImpl supplies the setters, which store the variables and schedule a
 * rebind.
 */
package com.alvinix.cisme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.cisme.R;
import com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureListener;
import com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureModel;
import com.caldador.utils.CircleView;

public abstract class DialogFeatureDisableBinding extends ViewDataBinding {
  @NonNull
  public final Button button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final CircleView imageView11;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final View view4;

  /**
   * Read when the dialog's texts and icon are refreshed, and passed back to the listener on a
   * click.
   */
  @Bindable
  protected DisableFeatureModel mModel;

  /**
   * Called back on button clicks; in the Impl class a null listener makes clicks do nothing.
   */
  @Bindable
  protected DisableFeatureListener mListener;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected DialogFeatureDisableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button3, TextView button4, CircleView imageView11, TextView textView6,
      TextView textView7, TextView textView8, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button3 = button3;
    this.button4 = button4;
    this.imageView11 = imageView11;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.view4 = view4;
  }

  /**
   * Declared here and implemented in the Impl class, which also marks the model dirty.
   */
  public abstract void setModel(@Nullable DisableFeatureModel model);

  @Nullable
  public DisableFeatureModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable DisableFeatureListener listener);

  @Nullable
  public DisableFeatureListener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters, as with
   * LayoutInflater.
   */
  @NonNull
  public static DialogFeatureDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeatureDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFeatureDisableBinding>inflateInternal(inflater, R.layout.dialog_feature_disable, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFeatureDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeatureDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFeatureDisableBinding>inflateInternal(inflater, R.layout.dialog_feature_disable, null, false, component);
  }

  @NonNull
  public static DialogFeatureDisableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeatureDisableBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (DialogFeatureDisableBinding)bind(component, view, R.layout.dialog_feature_disable);
  }
}
