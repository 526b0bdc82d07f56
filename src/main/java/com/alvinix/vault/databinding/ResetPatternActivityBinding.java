/*
 * Declares the binding type for the reset_pattern_activity layout. It holds the layout's views and
 * four bindable inputs: listener, model, title and uiModel. Setters are abstract so the concrete
 * subclass can record changes and schedule a rebind. All the static inflate and bind methods
 * resolve to that one layout id, and when no component is given they use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.reset.ResetPatternListener;
import com.alvinix.vault.password.reset.ResetPatternModel;
import com.alvinix.vault.util.ResetCircleView;

public abstract class ResetPatternActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final ResetCircleView circleView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CoordinatorLayout linearLayout;

  /**
   * Protected so the subclass setters can store into it and executeBindings can read it back.
   */
  @Bindable
  protected ResetPatternListener mListener;

  @Bindable
  protected ResetPatternModel mModel;

  @Bindable
  protected String mTitle;

  @Bindable
  protected RemoteModel mUiModel;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and the views arrive
   * already located from the inflated layout.
   */
  protected ResetPatternActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, ResetCircleView circleView, EditText editText,
      CoordinatorLayout linearLayout, TextView textView3, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.circleView = circleView;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Nullable
  public String getTitle() {
    // Returns the last value passed to setTitle, or null until one is set.
    return mTitle;
  }

  /**
   * Implementations must store the value and mark it dirty, so the title reaches the views on the
   * next bind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public RemoteModel getUiModel() {
    return mUiModel;
  }

  public abstract void setUiModel(@Nullable RemoteModel uiModel);

  @Nullable
  public ResetPatternModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable ResetPatternModel model);

  @Nullable
  public ResetPatternListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ResetPatternListener listener);

  @NonNull
  public static ResetPatternActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPatternActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates reset_pattern_activity into the given parent; attachToRoot decides whether the new
    // view is added to it.
    return ViewDataBinding.<ResetPatternActivityBinding>inflateInternal(inflater, R.layout.reset_pattern_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ResetPatternActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPatternActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ResetPatternActivityBinding>inflateInternal(inflater, R.layout.reset_pattern_activity, null, false, component);
  }

  @NonNull
  public static ResetPatternActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPatternActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from reset_pattern_activity, since the result is cast to this binding
    // type.
    return (ResetPatternActivityBinding)bind(component, view, R.layout.reset_pattern_activity);
  }
}
