/*
 * Declares the binding for the breach_list_item layout. It holds the layout's views as final
 * fields, three bindable variables with getters, and static inflate and bind entry points. The
 * setters are abstract, so storing a value and refreshing views is left to a concrete subclass,
 * and each getter returns the last stored value, or null before that. inflate builds a new view
 * tree from the layout, while bind attaches to a view already inflated from it.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachInformation;
import com.alvinix.idprotection.breach.BreachRemoteModel;
import com.caldador.utils.ClickModelListener;

public abstract class BreachListItemBinding extends ViewDataBinding {
  /**
   * The constructor sets each view reference once, and none is reassigned afterwards.
   */
  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  /**
   * These are the bindable variables read back by the getters below. Only subclass setters write
   * them.
   */
  @Bindable
  protected BreachRemoteModel mRemoteModel;

  @Bindable
  protected BreachInformation mModel;

  @Bindable
  protected ClickModelListener mListener;

  /**
   * Receives the located views in a fixed order plus the observed-field count. The subclass must
   * pass them in exactly this order.
   */
  protected BreachListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView9, ConstraintLayout linearLayout2, TextView textView27, TextView textView28,
      TextView textView29, TextView textView30) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView9 = imageView9;
    this.linearLayout2 = linearLayout2;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  /**
   * Abstract, so the subclass decides which views change when the remote model is set, and whether
   * a rebind is queued.
   */
  public abstract void setRemoteModel(@Nullable BreachRemoteModel remoteModel);

  @Nullable
  public BreachRemoteModel getRemoteModel() {
    return mRemoteModel;
  }

  public abstract void setModel(@Nullable BreachInformation model);

  @Nullable
  public BreachInformation getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ClickModelListener listener);

  @Nullable
  public ClickModelListener getListener() {
    return mListener;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the view is not added to it.
   */
  @NonNull
  public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BreachListItemBinding>inflateInternal(inflater, R.layout.breach_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and false.
   */
  @NonNull
  public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BreachListItemBinding>inflateInternal(inflater, R.layout.breach_list_item, null, false, component);
  }

  /**
   * Returns the binding for a view that was inflated from breach_list_item, using the default
   * component.
   */
  public static BreachListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static BreachListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed on this layout's id, and its result is cast to this class.
    return (BreachListItemBinding)bind(component, view, R.layout.breach_list_item);
  }
}
