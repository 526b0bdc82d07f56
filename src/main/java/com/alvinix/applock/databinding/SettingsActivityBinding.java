/*
 * Binds the settings_activity screen. It holds a bottom navigation bar, an included 64dp toolbar
 * binding (include2), and two bindable inputs, a SettingsHomeModel and a SettingsListener, whose
 * setters a subclass must provide. The static inflate methods inflate R.layout.settings_activity,
 * and bind wraps a view already inflated from that layout; the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Each getter returns only the last value handed to its
 * setter, and is null before that.
 */
package com.alvinix.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.applock.R;
import com.alvinix.applock.settings.SettingsHomeModel;
import com.caldador.databinding.ToolbarLayout64dpBinding;
import com.caldador.utils.settings.SettingsListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ToolbarLayout64dpBinding include2;

  @Bindable
  protected SettingsHomeModel mModel;

  @Bindable
  protected SettingsListener mListener;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this screen.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, ToolbarLayout64dpBinding include2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.include2 = include2;
    // Registers include2 as a child of this binding, so rebind requests made by the toolbar are
    // routed through this binding.
    setContainedBinding(this.include2);
  }

  public abstract void setModel(@Nullable SettingsHomeModel model);

  @Nullable
  public SettingsHomeModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable SettingsListener listener);

  @Nullable
  public SettingsListener getListener() {
    return mListener;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated screen.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The screen is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a settings_activity layout.
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
