/*
 * Declares the typed view holder for the protection add sheet layout, exposing its button, circle
 * view, text input, label and a spacer view as final fields. Two bindable variables, model and
 * uiModel, carry the input state and the sheet's texts. Their setters are abstract and are filled
 * in by the implementation that applies them to the views. The static inflate and bind methods
 * create the binding for R.layout.protection_add_sheet, or attach one to an existing view.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.add.AddUIModel;
import com.alvinix.idprotection.add.ProtectionAddModel;
import com.caldador.utils.CircleView;

public abstract class ProtectionAddSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final EditText etSProtectionAdd;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view;

  /**
   * Supplies the observable value text and type that drive the input. When it is null, the input's
   * text is cleared and the non-1 type settings are used.
   */
  @Bindable
  protected ProtectionAddModel mModel;

  @Bindable
  protected AddUIModel mUiModel;

  /**
   * Only stores the views. State is set later through the abstract setters.
   */
  protected ProtectionAddSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, CircleView circleView, EditText etSProtectionAdd, TextView textView6,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.circleView = circleView;
    this.etSProtectionAdd = etSProtectionAdd;
    this.textView6 = textView6;
    this.view = view;
  }

  public abstract void setModel(@Nullable ProtectionAddModel model);

  public abstract void setUiModel(@Nullable AddUIModel uiModel);

  public @Nullable ProtectionAddModel getModel() {
    return mModel;
  }

  public @Nullable AddUIModel getUiModel() {
    return mUiModel;
  }

  /**
   * With attachToRoot true, the inflated sheet is added to root; the default binding component is
   * used.
   */
  @NonNull
  public static ProtectionAddSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionAddSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProtectionAddSheetBinding>inflateInternal(inflater, R.layout.protection_add_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ProtectionAddSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionAddSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProtectionAddSheetBinding>inflateInternal(inflater, R.layout.protection_add_sheet, null, false, component);
  }

  /**
   * The view must be the root of a protection_add_sheet layout.
   */
  public static ProtectionAddSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtectionAddSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProtectionAddSheetBinding)bind(component, view, R.layout.protection_add_sheet);
  }
}
