package com.alvinix.internetsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.internetsafe.R;
import com.alvinix.internetsafe.block.add.AddUrlModel;

/**
 * View holder for the dialog_add_url layout that exposes its button text, edit field, image and
 * two labels and carries a bindable AddUrlModel. setModel is abstract; DialogAddUrlBindingImpl
 * implements it, fills the views from the model and copies edits back into it. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.dialog_add_url,
 * falling back to the default binding component.
 */
public abstract class DialogAddUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextView button2;

  /**
   * Two-way field that shows model.value and writes typed text back into it.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView6;

  /**
   * Shows model.title, while textView12 shows model.hint and button2 shows model.next.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @Bindable
  protected AddUrlModel mModel;

  /**
   * Receives views already located by the implementation, which passes zero observed fields.
   */
  protected DialogAddUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button2, EditText editText, ImageView imageView6, TextView textView11,
      TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.editText = editText;
    this.imageView6 = imageView6;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  public abstract void setModel(@Nullable AddUrlModel model);

  @Nullable
  public AddUrlModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddUrlBinding>inflateInternal(inflater, R.layout.dialog_add_url, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<DialogAddUrlBinding>inflateInternal(inflater, R.layout.dialog_add_url, null, false, component);
  }

  public static DialogAddUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddUrlBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddUrlBinding)bind(component, view, R.layout.dialog_add_url);
  }
}
