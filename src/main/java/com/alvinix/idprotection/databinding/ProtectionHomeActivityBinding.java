/*
 * Gives typed access to the views and bound variables of the protection_home_activity layout:
 * thirteen view fields, the three variables title, visibleAdd and model, and static factories that
 * inflate the layout or attach to an existing view. The constructor receives views that a subclass
 * has already found. The abstract setters leave the rebinding logic to that subclass,
 * ProtectionHomeActivityBindingImpl in this document. Callers get an instance from inflate or bind
 * and then set the variables; the getters only return the last value stored.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.home.ProtctionHomeModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ProtectionHomeActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ConstraintLayout grpBreachCount;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imgAHomeInfo;

  @NonNull
  public final ImageView imgAHomeShare;

  @NonNull
  public final ImageView imgAProtectionHome;

  @NonNull
  public final RecyclerView rvAIdProtection;

  @NonNull
  public final ConstraintLayout rvAProtectionHomeImage;

  @NonNull
  public final Toolbar tbAIdProtection;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView7;

  /**
   * Last value given to setTitle, null allowed; the subclass writes it into textView7 on the next
   * binding pass.
   */
  @Bindable
  protected String mTitle;

  /**
   * Set by setVisibleAdd and returned as is by getVisibleAdd; it may be null.
   */
  @Bindable
  protected Boolean mVisibleAdd;

  /**
   * The subclass reads the observable count, visibleBreachCount and breachLable of this model and
   * watches them; a null model leaves the texts empty and hides the breach-count views.
   */
  @Bindable
  protected ProtctionHomeModel mModel;

  /**
   * The subclass passes the views already cast and in this parameter order. _localFieldCount is
   * how many observable registration slots the subclass may use.
   */
  protected ProtectionHomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, ConstraintLayout grpBreachCount, ImageView imageView10,
      ImageView imgAHomeInfo, ImageView imgAHomeShare, ImageView imgAProtectionHome,
      RecyclerView rvAIdProtection, ConstraintLayout rvAProtectionHomeImage, Toolbar tbAIdProtection,
      TextView textView20, TextView textView31, TextView textView32, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.grpBreachCount = grpBreachCount;
    this.imageView10 = imageView10;
    this.imgAHomeInfo = imgAHomeInfo;
    this.imgAHomeShare = imgAHomeShare;
    this.imgAProtectionHome = imgAProtectionHome;
    this.rvAIdProtection = rvAIdProtection;
    this.rvAProtectionHomeImage = rvAProtectionHomeImage;
    this.tbAIdProtection = tbAIdProtection;
    this.textView20 = textView20;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView7 = textView7;
  }

  public String getTitle() {
    return mTitle;
  }

  public Boolean getVisibleAdd() {
    return mVisibleAdd;
  }

  public ProtctionHomeModel getModel() {
    return mModel;
  }

  /**
   * Implemented by the subclass, which decides which views a new value refreshes and when.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setVisibleAdd(@Nullable Boolean visibleAdd);

  public abstract void setModel(@Nullable ProtctionHomeModel model);

  @NonNull
  public static ProtectionHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so any component set there
    // applies to this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.protection_home_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ProtectionHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.protection_home_activity and returns the binding
    // registered for that layout. Following LayoutInflater rules, root supplies layout params even
    // when attachToRoot is false.
    return ViewDataBinding.<ProtectionHomeActivityBinding>inflateInternal(inflater, R.layout.protection_home_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ProtectionHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.protection_home_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ProtectionHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<ProtectionHomeActivityBinding>inflateInternal(inflater, R.layout.protection_home_activity, null, false, component);
  }

  @NonNull
  public static ProtectionHomeActivityBinding bind(@NonNull View view) {
    // For a view already inflated from protection_home_activity; it uses the same default
    // component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ProtectionHomeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds or finds the binding for this view and layout id; the cast
    // relies on the layout id matching this class.
    return (ProtectionHomeActivityBinding)bind(component, view, R.layout.protection_home_activity);
  }
}
