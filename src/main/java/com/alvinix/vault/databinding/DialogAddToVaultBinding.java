/*
 * Typed binding for the add-to-vault dialog layout. It exposes the layout's views as fields and
 * holds two bindable variables: the model that supplies texts and icons, and the listener that
 * receives option taps. The static inflate and bind methods create or attach the concrete
 * implementation for this layout. Setting either variable is left to the implementation, which
 * also schedules a rebind.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.AddToVaultModel;
import com.alvinix.vault.util.CircleView;

public abstract class DialogAddToVaultBinding extends ViewDataBinding {
  @NonNull
  public final CircleView circleView;

  @NonNull
  public final LinearLayout drive;

  @NonNull
  public final LinearLayout gallery;

  @NonNull
  public final LinearLayout icould;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout newFolder;

  /**
   * The model supplies the title, option labels and icon resources shown in the dialog.
   */
  @Bindable
  protected AddToVaultModel mModel;

  /**
   * The listener receives the model together with a key naming the option that was tapped.
   */
  @Bindable
  protected ClickListener mListener;

  /**
   * View references come from the implementation, which maps them from the layout's binding array.
   */
  protected DialogAddToVaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleView circleView, LinearLayout drive, LinearLayout gallery, LinearLayout icould,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      LinearLayout newFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleView = circleView;
    this.drive = drive;
    this.gallery = gallery;
    this.icould = icould;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.newFolder = newFolder;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views update on
   * the next binding pass.
   */
  public abstract void setModel(@Nullable AddToVaultModel model);

  @Nullable
  public AddToVaultModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ClickListener listener);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static DialogAddToVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so the result is always a binding for
    // dialog_add_to_vault.
    return ViewDataBinding.<DialogAddToVaultBinding>inflateInternal(inflater, R.layout.dialog_add_to_vault, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddToVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no layout params until it is added
    // somewhere.
    return ViewDataBinding.<DialogAddToVaultBinding>inflateInternal(inflater, R.layout.dialog_add_to_vault, null, false, component);
  }

  public static DialogAddToVaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddToVaultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout. The cast relies on the view really
    // coming from dialog_add_to_vault.
    return (DialogAddToVaultBinding)bind(component, view, R.layout.dialog_add_to_vault);
  }
}
