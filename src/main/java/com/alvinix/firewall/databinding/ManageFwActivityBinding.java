/*
 * Declares the typed view fields and three bindable values for the manage_fw_activity layout: an
 * ObservableBoolean for loading plus title and heading strings, with the setters left to a
 * subclass. Callers get it through inflate or bind and then set these values; the views it holds,
 * such as the RecyclerView rvAManageFw and progressBar, are then reachable without lookups.
 */
package com.alvinix.firewall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.firewall.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ManageFwActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAManageFw;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Held as an ObservableBoolean, unlike the plain strings below; the getter returns the stored
   * object itself.
   */
  @Bindable
  protected ObservableBoolean mVisibleLoading;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mHeading;

  /**
   * Each field is assigned once here in declaration order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ManageFwActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, ProgressBar progressBar, RecyclerView rvAManageFw,
      TextView textView11, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.progressBar = progressBar;
    this.rvAManageFw = rvAManageFw;
    this.textView11 = textView11;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The getters below only read the protected fields, so a subclass setter must store the value
   * there for getVisibleLoading to see it.
   */
  public abstract void setVisibleLoading(@Nullable ObservableBoolean visibleLoading);

  @Nullable
  public ObservableBoolean getVisibleLoading() {
    return mVisibleLoading;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHeading(@Nullable String heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  @NonNull
  public static ManageFwActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(); with attachToRoot true the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageFwActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageFwActivityBinding>inflateInternal(inflater, R.layout.manage_fw_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ManageFwActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageFwActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places getRoot() in a hierarchy itself.
    return ViewDataBinding.<ManageFwActivityBinding>inflateInternal(inflater, R.layout.manage_fw_activity, null, false, component);
  }

  @NonNull
  public static ManageFwActivityBinding bind(@NonNull View view) {
    // For a view that is already inflated; bind goes through the registered mappers, which require
    // the tag "layout/manage_fw_activity_0" on the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageFwActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ManageFwActivityBinding)bind(component, view, R.layout.manage_fw_activity);
  }
}
