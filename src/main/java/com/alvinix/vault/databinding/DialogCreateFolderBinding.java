/*
 * Typed binding for the create-folder dialog layout, with two buttons, a text field and two labels
 * exposed as fields. It holds a bindable dialog model and click listener, which the concrete
 * implementation applies to the views. The static inflate and bind methods create or attach that
 * implementation for dialog_create_folder.
 */
package com.alvinix.vault.databinding;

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

import com.alvinix.vault.R;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;

public abstract class DialogCreateFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  /**
   * The field whose current text can be read directly by code that holds the binding.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * The bindable model for the dialog. The implementation uses it to fill the labels and buttons.
   */
  @Bindable
  protected DialogModel mModel;

  /**
   * The listener receives button taps from the implementation's click handling.
   */
  @Bindable
  protected ClickListener mListener;

  /**
   * All view references come from the implementation's mapping of the layout.
   */
  protected DialogCreateFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1, TextView button2, EditText editText, TextView textView11,
      TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.editText = editText;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  /**
   * Implementations store the model and schedule a rebind. They do not update views right away.
   */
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
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to dialog_create_folder whatever the caller passes.
    return ViewDataBinding.<DialogCreateFolderBinding>inflateInternal(inflater, R.layout.dialog_create_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no layout params until it is added
    // somewhere.
    return ViewDataBinding.<DialogCreateFolderBinding>inflateInternal(inflater, R.layout.dialog_create_folder, null, false, component);
  }

  public static DialogCreateFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view really coming from dialog_create_folder.
    return (DialogCreateFolderBinding)bind(component, view, R.layout.dialog_create_folder);
  }
}
