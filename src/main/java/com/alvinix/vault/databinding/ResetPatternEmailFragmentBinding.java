/*
 * Declares the binding type for the reset_pattern_email_fragment layout. It holds the layout's
 * views and two bindable inputs, a ClickListener and a DialogModel. Setters are abstract, so
 * storing and rebinding belong to the concrete subclass. All the static inflate and bind methods
 * resolve to that one layout id, and when no component is given they use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;
import com.alvinix.vault.util.CircleView;

public abstract class ResetPatternEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CircleView emailIcon;

  @NonNull
  public final TextView resentLink;

  /**
   * Protected so the subclass can store into it and read it when binding or handling clicks.
   */
  @Bindable
  protected ClickListener mListener;

  @Bindable
  protected DialogModel mModel;

  /**
   * The views arrive already located from the inflated layout, and _localFieldCount sets how many
   * observable slots the subclass tracks.
   */
  protected ResetPatternEmailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button1, TextView description, EditText editText,
      CircleView emailIcon, TextView resentLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.description = description;
    this.editText = editText;
    this.emailIcon = emailIcon;
    this.resentLink = resentLink;
  }

  @Nullable
  public DialogModel getModel() {
    // Returns the last value passed to setModel, or null until one is set.
    return mModel;
  }

  /**
   * Implementations must store the model and mark it dirty so the views refresh on the next bind.
   */
  public abstract void setModel(@Nullable DialogModel model);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ClickListener listener);

  @NonNull
  public static ResetPatternEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPatternEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates reset_pattern_email_fragment into the given parent; attachToRoot decides whether
    // the view is added to it.
    return ViewDataBinding.<ResetPatternEmailFragmentBinding>inflateInternal(inflater, R.layout.reset_pattern_email_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ResetPatternEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPatternEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<ResetPatternEmailFragmentBinding>inflateInternal(inflater, R.layout.reset_pattern_email_fragment, null, false, component);
  }

  @NonNull
  public static ResetPatternEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetPatternEmailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from reset_pattern_email_fragment, since the result is cast to this
    // binding type.
    return (ResetPatternEmailFragmentBinding)bind(component, view, R.layout.reset_pattern_email_fragment);
  }
}
