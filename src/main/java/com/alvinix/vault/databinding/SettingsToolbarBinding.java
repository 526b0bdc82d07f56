/*
 * Declares the binding for the settings_toolbar layout. It holds the Toolbar, its title TextView,
 * and one bindable title string that a subclass applies through setTitle. The static inflate and
 * bind methods either create an instance for that layout or attach one to an existing view. Each
 * shorter form passes the default DataBindingComponent on to a longer one.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;

public abstract class SettingsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Read by getTitle, and null until setTitle stores a value.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The two views are
   * stored exactly as passed in.
   */
  protected SettingsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the view itself.
    return ViewDataBinding.<SettingsToolbarBinding>inflateInternal(inflater, R.layout.settings_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container and
    // is not attached anywhere.
    return ViewDataBinding.<SettingsToolbarBinding>inflateInternal(inflater, R.layout.settings_toolbar, null, false, component);
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static SettingsToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a settings_toolbar view that is already inflated instead of inflating a new one.
    return (SettingsToolbarBinding)bind(component, view, R.layout.settings_toolbar);
  }
}
