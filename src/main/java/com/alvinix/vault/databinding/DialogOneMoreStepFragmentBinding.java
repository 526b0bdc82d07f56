/*
 * Abstract binding for the dialog_one_more_step_fragment layout. It exposes the layout's nine
 * views as final fields, holds the bindable model and listener, and offers static inflate and bind
 * factories. Subclasses implement setModel and setListener, which must store the value into mModel
 * or mListener and schedule a rebind; the getters only return those fields. Each factory resolves
 * the binding from the layout id, using the default DataBindingComponent unless one is passed in.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;

public abstract class DialogOneMoreStepFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView imageTest;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final LinearLayout passcodeId;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final LinearLayout touchId;

  /**
   * Null until setModel is called; the subclass's executeBindings reads it to fill the views.
   */
  @Bindable
  protected DialogModel mModel;

  /**
   * Kept as a field so click handling can read the current listener when a click happens.
   */
  @Bindable
  protected ClickListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; each view argument
   * comes from the mapped layout and is stored as is.
   */
  protected DialogOneMoreStepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, ImageView imageTest, ImageView imageView1, ImageView imageView2,
      TextView okBtn, LinearLayout passcodeId, ProgressBar progress, RelativeLayout relativeContainer,
      LinearLayout touchId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.imageTest = imageTest;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.okBtn = okBtn;
    this.passcodeId = passcodeId;
    this.progress = progress;
    this.relativeContainer = relativeContainer;
    this.touchId = touchId;
  }

  public abstract void setModel(@Nullable DialogModel model);

  @Nullable
  public DialogModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ClickListener listener);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static DialogOneMoreStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default, which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneMoreStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters for the new view.
    return ViewDataBinding.<DialogOneMoreStepFragmentBinding>inflateInternal(inflater, R.layout.dialog_one_more_step_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOneMoreStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneMoreStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout parameters declared on the XML root are not
    // resolved against any container.
    return ViewDataBinding.<DialogOneMoreStepFragmentBinding>inflateInternal(inflater, R.layout.dialog_one_more_step_fragment, null, false, component);
  }

  @NonNull
  public static DialogOneMoreStepFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOneMoreStepFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_one_more_step_fragment layout, because the
    // binding is looked up by that layout id.
    return (DialogOneMoreStepFragmentBinding)bind(component, view, R.layout.dialog_one_more_step_fragment);
  }
}
