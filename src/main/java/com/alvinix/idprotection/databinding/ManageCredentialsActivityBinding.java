/*
 * Declares the typed view holder for the manage credentials screen layout. Each public final field
 * is a view from that layout, and tbManage is the binding of an included toolbar layout rather
 * than a plain view. Six bindable variables hold the screen's state: three texts, two
 * ObservableBoolean switches and a click listener. Getters read these variables here, while the
 * setters are abstract and left to a subclass that turns them into view updates. The static
 * inflate and bind methods are the entry points: they inflate or attach to
 * R.layout.manage_credentials_activity and return the concrete binding the data binding library
 * picks for it.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.caldador.databinding.ToolbarLayout64dpBinding;
import com.caldador.utils.ClickViewListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ManageCredentialsActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final AppCompatImageView imgAManageCredentialEmpty;

  @NonNull
  public final RecyclerView rvAManageCredentials;

  /**
   * Binding of the included toolbar layout; the constructor ties it to this binding as a contained
   * child so that the two are refreshed together.
   */
  @NonNull
  public final ToolbarLayout64dpBinding tbManage;

  @NonNull
  public final TextView tvAManageCredentialEmpty;

  @Bindable
  protected String mDailyCheck;

  @Bindable
  protected String mEmpty;

  /**
   * May be null. Set it only through setAllowAdd, because the subclass moves its change listener
   * from the old holder to the new one there.
   */
  @Bindable
  protected ObservableBoolean mAllowAdd;

  @Bindable
  protected String mTitle;

  /**
   * Called when the floating action button is clicked. When it is null, clicks do nothing.
   */
  @Bindable
  protected ClickViewListener mListener;

  @Bindable
  protected ObservableBoolean mVisibleStatus;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass passes 3.
   */
  protected ManageCredentialsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNavigationView,
      FloatingActionButton floatingActionButton, AppCompatImageView imgAManageCredentialEmpty,
      RecyclerView rvAManageCredentials, ToolbarLayout64dpBinding tbManage,
      TextView tvAManageCredentialEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.floatingActionButton = floatingActionButton;
    this.imgAManageCredentialEmpty = imgAManageCredentialEmpty;
    this.rvAManageCredentials = rvAManageCredentials;
    this.tbManage = tbManage;
    // Marks the included toolbar binding as a child of this one. It must come after the assignment
    // above, because it reads this.tbManage.
    setContainedBinding(this.tbManage);
    this.tvAManageCredentialEmpty = tvAManageCredentialEmpty;
  }

  public @Nullable ObservableBoolean getVisibleStatus() {
    return mVisibleStatus;
  }

  public @Nullable ObservableBoolean getAllowAdd() {
    return mAllowAdd;
  }

  public @Nullable String getDailyCheck() {
    return mDailyCheck;
  }

  public @Nullable String getTitle() {
    return mTitle;
  }

  public @Nullable String getEmpty() {
    return mEmpty;
  }

  public abstract void setDailyCheck(@Nullable String dailyCheck);

  public abstract void setEmpty(@Nullable String empty);

  public abstract void setAllowAdd(@Nullable ObservableBoolean allowAdd);

  public abstract void setTitle(@Nullable String title);

  public abstract void setListener(@Nullable ClickViewListener listener);

  public abstract void setVisibleStatus(@Nullable ObservableBoolean visibleStatus);

  public @Nullable ClickViewListener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ManageCredentialsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageCredentialsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and builds the matching binding, passing
    // the component through to any binding adapters that need it.
    return ViewDataBinding.<ManageCredentialsActivityBinding>inflateInternal(inflater, R.layout.manage_credentials_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ManageCredentialsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageCredentialsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the returned layout is detached and no parent is used
    // to resolve its layout params.
    return ViewDataBinding.<ManageCredentialsActivityBinding>inflateInternal(inflater, R.layout.manage_credentials_activity, null, false, component);
  }

  /**
   * The view must be the root of a manage_credentials_activity layout.
   */
  public static ManageCredentialsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageCredentialsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ManageCredentialsActivityBinding)bind(component, view, R.layout.manage_credentials_activity);
  }
}
