/*
 * Declares the typed view fields and the two bindable variables, model and listener, for the
 * dialog_fw_enable layout, leaving the setters to a subclass. The static inflate and bind methods
 * are the entry points: they inflate or attach to the layout and return the binding, whose fields
 * then give direct access to the views without lookups.
 */
package com.alvinix.firewall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.firewall.R;
import com.alvinix.firewall.popup.PopupModel;
import com.caldador.utils.ClickListener;

public abstract class DialogFwEnableBinding extends ViewDataBinding {
  /**
   * Each view is passed in by the subclass constructor and is final, so a binding stays tied to
   * one view tree.
   */
  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button7;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  /**
   * Read when the views are refreshed and when a click is reported; change it through setModel so
   * the views are marked for a refresh.
   */
  @Bindable
  protected PopupModel mModel;

  @Bindable
  protected ClickListener mListener;

  /**
   * The view arguments arrive in the order the fields are declared; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected DialogFwEnableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button2, TextView button7, ConstraintLayout constraintLayout,
      AppCompatImageView imageView6, AppCompatImageView imageView8, AppCompatImageView imageView9,
      SwitchCompat switch1, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.button7 = button7;
    this.constraintLayout = constraintLayout;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.switch1 = switch1;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  public abstract void setModel(@Nullable PopupModel model);

  @Nullable
  public PopupModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ClickListener listener);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static DialogFwEnableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFwEnableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFwEnableBinding>inflateInternal(inflater, R.layout.dialog_fw_enable, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFwEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFwEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<DialogFwEnableBinding>inflateInternal(inflater, R.layout.dialog_fw_enable, null, false, component);
  }

  @NonNull
  public static DialogFwEnableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFwEnableBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layout) goes through the registered mappers, so the view must carry
    // the tag "layout/dialog_fw_enable_0" or the mapper throws.
    return (DialogFwEnableBinding)bind(component, view, R.layout.dialog_fw_enable);
  }
}
