/*
 * Declares the abstract binding for the dialog_delete_confirmation layout, holding the bindable
 * DialogModel and ClickListener alongside two button text views, an ImageView and two other text
 * views. Static inflate and bind helpers create or attach the layout and cast the result to this
 * type. setModel and setListener are abstract so a concrete binding can schedule its own refresh
 * when either changes.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;

public abstract class DialogDeleteConfirmationBinding extends ViewDataBinding {
  @Bindable
  protected DialogModel mModel;

  @Bindable
  protected ClickListener mListener;

  public final TextView button1;

  public final TextView button2;

  public final ImageView imageView2;

  public final TextView textView3;

  public final TextView textView4;

  protected DialogDeleteConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button1, TextView button2, ImageView imageView2,
      TextView textView3, TextView textView4) {
    // _localFieldCount tells the base class how many observable fields a concrete binding may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  public abstract void setModel(@Nullable DialogModel Model);

  @Nullable
  public DialogModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ClickListener Listener);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static DialogDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent; when attachToRoot is true the new
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogDeleteConfirmationBinding)inflateInternal(inflater, R.layout.dialog_delete_confirmation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (DialogDeleteConfirmationBinding)inflateInternal(inflater, R.layout.dialog_delete_confirmation, null, false, bindingComponent);
  }

  @NonNull
  public static DialogDeleteConfirmationBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteConfirmationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogDeleteConfirmationBinding)bind(bindingComponent, view, R.layout.dialog_delete_confirmation);
  }
}
