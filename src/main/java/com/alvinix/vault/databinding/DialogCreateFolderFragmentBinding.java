/*
 * Declares the abstract binding for the dialog_create_folder_fragment layout, holding the bindable
 * model and click listener plus two buttons, a CircleView and an EditText. Static helpers inflate
 * the layout or attach to an existing view and cast the result to this type. setModel and
 * setListener are abstract so a concrete binding can mark its own dirty bits when either changes.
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
import com.alvinix.vault.util.CircleView;

public abstract class DialogCreateFolderFragmentBinding extends ViewDataBinding {
  @Bindable
  protected DialogModel mModel;

  @Bindable
  protected ClickListener mListener;

  public final TextView button1;

  public final TextView button2;

  public final CircleView circleView;

  public final EditText editText;

  protected DialogCreateFolderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button1, TextView button2, CircleView circleView, EditText editText) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.circleView = circleView;
    this.editText = editText;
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
  public static DialogCreateFolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent; when attachToRoot is true the new
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCreateFolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogCreateFolderFragmentBinding)inflateInternal(inflater, R.layout.dialog_create_folder_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogCreateFolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCreateFolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (DialogCreateFolderFragmentBinding)inflateInternal(inflater, R.layout.dialog_create_folder_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static DialogCreateFolderFragmentBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCreateFolderFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogCreateFolderFragmentBinding)bind(bindingComponent, view, R.layout.dialog_create_folder_fragment);
  }
}
