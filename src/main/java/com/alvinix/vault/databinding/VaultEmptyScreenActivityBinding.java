/*
 * Declares the binding for the vault_empty_screen_activity layout, exposing its fourteen views as
 * final fields along with seven bindable variables: a VaultManagerViewModel, four Boolean flags
 * and two strings. Each variable has an abstract setter and a getter that returns the protected
 * field as it stands. The static inflate and bind methods either create an instance for that
 * layout or attach one to an existing view, with the shorter forms passing the default
 * DataBindingComponent on to the longer ones.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.R;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VaultEmptyScreenActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToVault;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FloatingActionButton fabABack;

  @NonNull
  public final FloatingActionButton fabABlockManager;

  @NonNull
  public final AppCompatImageView imgAManageCredentialEmpty;

  /**
   * Despite its name, list is an image view, not a list. The RecyclerView is rvABlockManager.
   */
  @NonNull
  public final AppCompatImageView list;

  @NonNull
  public final RecyclerView rvABlockManager;

  @NonNull
  public final EditText search;

  @NonNull
  public final AppCompatImageView sort;

  @NonNull
  public final TextView testView;

  /**
   * Typed as a plain View, so Toolbar-specific calls need a cast to the view's actual class.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvAManageCredentialEmpty;

  @NonNull
  public final TextView tvFolderName;

  @Bindable
  protected VaultManagerViewModel mModel;

  /**
   * The four Boolean variables are boxed and may be null. Code that reads them must handle null
   * rather than unboxing directly.
   */
  @Bindable
  protected Boolean mSearching;

  @Bindable
  protected Boolean mVisibleStatus;

  @Bindable
  protected Boolean mVisibleBack;

  @Bindable
  protected Boolean mBlankView;

  @Bindable
  protected String mEmpty;

  @Bindable
  protected String mAddtoVault;

  /**
   * The views arrive in alphabetical order of field name and are stored unchanged.
   * _localFieldCount goes to the base class as the number of observable slots.
   */
  protected VaultEmptyScreenActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addToVault, BottomNavigationView bottomNavigationView,
      ConstraintLayout clMain, FloatingActionButton fabABack, FloatingActionButton fabABlockManager,
      AppCompatImageView imgAManageCredentialEmpty, AppCompatImageView list,
      RecyclerView rvABlockManager, EditText search, AppCompatImageView sort, TextView testView,
      View toolbar, TextView tvAManageCredentialEmpty, TextView tvFolderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToVault = addToVault;
    this.bottomNavigationView = bottomNavigationView;
    this.clMain = clMain;
    this.fabABack = fabABack;
    this.fabABlockManager = fabABlockManager;
    this.imgAManageCredentialEmpty = imgAManageCredentialEmpty;
    this.list = list;
    this.rvABlockManager = rvABlockManager;
    this.search = search;
    this.sort = sort;
    this.testView = testView;
    this.toolbar = toolbar;
    this.tvAManageCredentialEmpty = tvAManageCredentialEmpty;
    this.tvFolderName = tvFolderName;
  }

  /**
   * Abstract, so applying the model to the views is left to a subclass. getModel returns mModel as
   * it stands, which is null until something assigns it.
   */
  public abstract void setModel(@Nullable VaultManagerViewModel model);

  @Nullable
  public VaultManagerViewModel getModel() {
    return mModel;
  }

  public abstract void setSearching(@Nullable Boolean searching);

  @Nullable
  public Boolean getSearching() {
    return mSearching;
  }

  public abstract void setVisibleStatus(@Nullable Boolean visibleStatus);

  @Nullable
  public Boolean getVisibleStatus() {
    return mVisibleStatus;
  }

  public abstract void setVisibleBack(@Nullable Boolean visibleBack);

  @Nullable
  public Boolean getVisibleBack() {
    return mVisibleBack;
  }

  public abstract void setBlankView(@Nullable Boolean blankView);

  @Nullable
  public Boolean getBlankView() {
    return mBlankView;
  }

  public abstract void setEmpty(@Nullable String empty);

  @Nullable
  public String getEmpty() {
    return mEmpty;
  }

  public abstract void setAddtoVault(@Nullable String addtoVault);

  @Nullable
  public String getAddtoVault() {
    return mAddtoVault;
  }

  @NonNull
  public static VaultEmptyScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static VaultEmptyScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the base class inflates vault_empty_screen_activity and returns its
    // binding. attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<VaultEmptyScreenActivityBinding>inflateInternal(inflater, R.layout.vault_empty_screen_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VaultEmptyScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static VaultEmptyScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<VaultEmptyScreenActivityBinding>inflateInternal(inflater, R.layout.vault_empty_screen_activity, null, false, component);
  }

  @NonNull
  public static VaultEmptyScreenActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static VaultEmptyScreenActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a vault_empty_screen_activity view that is already inflated instead of inflating a new
    // one.
    return (VaultEmptyScreenActivityBinding)bind(component, view, R.layout.vault_empty_screen_activity);
  }
}
