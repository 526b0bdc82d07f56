/*
 * Abstract binding for the dialog_share_to_vault layout. It exposes ten views as final fields and
 * four bindable variables: a ShareModel, a Boolean flag for the back button, a RemoteModel for UI
 * state and a VaultManagerViewModel. Subclasses implement the four setters, which must store into
 * the matching protected field and schedule a rebind, while the getters return those fields as
 * they are. The static inflate and bind factories create or attach the binding for this layout id.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.R;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.model.ShareModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DialogShareToVaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FloatingActionButton fabABack;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView viewContent;

  @Bindable
  protected ShareModel mModel;

  /**
   * A boxed Boolean, so a caller can leave it null as well as true or false.
   */
  @Bindable
  protected Boolean mVisibleBack;

  @Bindable
  protected RemoteModel mUiModel;

  @Bindable
  protected VaultManagerViewModel mVaultModel;

  /**
   * _localFieldCount comes from the implementing subclass; the views are stored in the order they
   * are passed.
   */
  protected DialogShareToVaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, FloatingActionButton fabABack, TextView okBtn, RecyclerView recyclerView,
      TextView text1, TextView text2, TextView text3, TextView text4, TextView text5,
      TextView viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.fabABack = fabABack;
    this.okBtn = okBtn;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.viewContent = viewContent;
  }

  public abstract void setModel(@Nullable ShareModel model);

  @Nullable
  public ShareModel getModel() {
    return mModel;
  }

  /**
   * The subclass decides how null is shown.
   */
  public abstract void setVisibleBack(@Nullable Boolean visibleBack);

  @Nullable
  public Boolean getVisibleBack() {
    return mVisibleBack;
  }

  public abstract void setUiModel(@Nullable RemoteModel uiModel);

  @Nullable
  public RemoteModel getUiModel() {
    return mUiModel;
  }

  /**
   * Stores the view model in mVaultModel; the subclass reads it from there when it rebinds.
   */
  public abstract void setVaultModel(@Nullable VaultManagerViewModel vaultModel);

  @Nullable
  public VaultManagerViewModel getVaultModel() {
    return mVaultModel;
  }

  @NonNull
  public static DialogShareToVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has set one on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareToVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<DialogShareToVaultBinding>inflateInternal(inflater, R.layout.dialog_share_to_vault, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareToVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareToVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<DialogShareToVaultBinding>inflateInternal(inflater, R.layout.dialog_share_to_vault, null, false, component);
  }

  @NonNull
  public static DialogShareToVaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareToVaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_share_to_vault layout, because the binding
    // is looked up by that layout id.
    return (DialogShareToVaultBinding)bind(component, view, R.layout.dialog_share_to_vault);
  }
}
