/*
 * Binds the lock_app_item row layout. It keeps references to the row's image, container, switch
 * and two text views, plus four bindable inputs: a LockedApp model, the locked and unlocked label
 * strings, and a LockAppListener, whose setters a subclass must supply. Callers get an instance
 * either from the static inflate methods, which inflate R.layout.lock_app_item, or from bind,
 * which wraps a view already inflated from that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Each getter returns only the last value handed to its
 * setter.
 */
package com.alvinix.applock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.applock.R;
import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.applock.lockmanager.LockAppListener;

public abstract class LockAppItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Stored by the subclass setter and read on each rebind; it is null until a model is set.
   */
  @Bindable
  protected LockedApp mModel;

  @Bindable
  protected String mLocked;

  @Bindable
  protected String mUnlocked;

  @Bindable
  protected LockAppListener mListener;

  /**
   * _localFieldCount goes to the base class as the number of observable slots it tracks, and the
   * view arguments must be this layout's own views.
   */
  protected LockAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout linearLayout2, SwitchCompat switch1, TextView textView,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.switch1 = switch1;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public abstract void setModel(@Nullable LockedApp model);

  @Nullable
  public LockedApp getModel() {
    return mModel;
  }

  public abstract void setLocked(@Nullable String locked);

  @Nullable
  public String getLocked() {
    return mLocked;
  }

  public abstract void setUnlocked(@Nullable String unlocked);

  @Nullable
  public String getUnlocked() {
    return mUnlocked;
  }

  public abstract void setListener(@Nullable LockAppListener listener);

  @Nullable
  public LockAppListener getListener() {
    return mListener;
  }

  @NonNull
  public static LockAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LockAppItemBinding>inflateInternal(inflater, R.layout.lock_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static LockAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and gets no parent layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<LockAppItemBinding>inflateInternal(inflater, R.layout.lock_app_item, null, false, component);
  }

  public static LockAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a lock_app_item layout.
    return (LockAppItemBinding)bind(component, view, R.layout.lock_app_item);
  }
}
