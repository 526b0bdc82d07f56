/*
 * Binds the lock_manager_activity screen. It holds a bottom navigation bar, an included toolbar
 * binding (include3), the root ConstraintLayout, a progress bar, a RecyclerView and one bindable
 * title string whose setter a subclass provides. The static inflate methods inflate
 * R.layout.lock_manager_activity, and bind wraps a view already inflated from that layout; the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The getter returns only
 * the last title passed to setTitle.
 */
package com.alvinix.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.applock.R;
import com.caldador.databinding.ToolbarLayoutBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class LockManagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ToolbarLayoutBinding include3;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ProgressBar pbALockManager;

  @NonNull
  public final RecyclerView rvALockManager;

  /**
   * The subclass forwards this value to include3's title on each rebind; it stays null until it is
   * set.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this screen.
   */
  protected LockManagerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, ToolbarLayoutBinding include3,
      ConstraintLayout linearLayout, ProgressBar pbALockManager, RecyclerView rvALockManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.include3 = include3;
    // Registers include3 as a child of this binding, so rebind requests made by the toolbar are
    // routed through this binding.
    setContainedBinding(this.include3);
    this.linearLayout = linearLayout;
    this.pbALockManager = pbALockManager;
    this.rvALockManager = rvALockManager;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LockManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated screen.
    return ViewDataBinding.<LockManagerActivityBinding>inflateInternal(inflater, R.layout.lock_manager_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LockManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The screen is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<LockManagerActivityBinding>inflateInternal(inflater, R.layout.lock_manager_activity, null, false, component);
  }

  public static LockManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockManagerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a lock_manager_activity layout.
    return (LockManagerActivityBinding)bind(component, view, R.layout.lock_manager_activity);
  }
}
