/*
 * Declares the binding for the breach_item_fragment layout. It exposes the layout's views as final
 * fields and keeps six bindable variables that a concrete subclass turns into view updates. It
 * also offers static inflate and bind entry points. The getters only return the stored fields, and
 * every setter is abstract, so storing a value and refreshing the views is left to the subclass.
 * inflate creates a new view tree and its binding together, while bind wraps a view that was
 * already inflated from the same layout.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachInformation;
import com.alvinix.idprotection.breach.BreachRemoteModel;
import com.caldador.utils.ClickViewListener;

public abstract class BreachItemFragmentBinding extends ViewDataBinding {
  /**
   * The constructor sets each view reference once and never reassigns it, so callers may keep
   * these references for the whole life of the binding.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final AppCompatImageView imgDBreachLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final View space;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvBreachEmail;

  @NonNull
  public final TextView tvBreachMore;

  /**
   * These are the bindable variables. Only subclass setters write them, and the getters below read
   * them back unchanged, so each getter returns null until its setter has run.
   */
  @Bindable
  protected BreachInformation mModel;

  @Bindable
  protected String mMoreData;

  @Bindable
  protected String mCountDesc;

  @Bindable
  protected BreachRemoteModel mRemoteModel;

  @Bindable
  protected ClickViewListener mListener;

  @Bindable
  protected String mBreachDetail;

  /**
   * Takes the views the subclass has already located, in a fixed order, plus the count of observed
   * fields. Any change to this parameter order must be matched in the subclass constructor.
   */
  protected BreachItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, ImageView imageView3, ImageView imageView6,
      AppCompatImageView imgDBreachLoading, RecyclerView recyclerView, ScrollView scrollView2,
      View space, TextView textView12, TextView textView13, TextView textView14, TextView textView15,
      TextView textView23, TextView textView24, TextView tvBreachEmail, TextView tvBreachMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.imgDBreachLoading = imgDBreachLoading;
    this.recyclerView = recyclerView;
    this.scrollView2 = scrollView2;
    this.space = space;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tvBreachEmail = tvBreachEmail;
    this.tvBreachMore = tvBreachMore;
  }

  /**
   * Abstract so that the subclass can record the change and queue a rebind. Null is accepted: the
   * subclass then leaves its model-derived flags false and hides the domain, source and date
   * views.
   */
  public abstract void setModel(@Nullable BreachInformation model);

  @Nullable
  public BreachInformation getModel() {
    return mModel;
  }

  @Nullable
  public String getMoreData() {
    return mMoreData;
  }

  @Nullable
  public String getCountDesc() {
    return mCountDesc;
  }

  @Nullable
  public String getBreachDetail() {
    return mBreachDetail;
  }

  public abstract void setMoreData(@Nullable String moreData);

  public abstract void setCountDesc(@Nullable String countDesc);

  public abstract void setRemoteModel(@Nullable BreachRemoteModel remoteModel);

  @Nullable
  public BreachRemoteModel getRemoteModel() {
    return mRemoteModel;
  }

  public abstract void setListener(@Nullable ClickViewListener listener);

  @Nullable
  public ClickViewListener getListener() {
    return mListener;
  }

  public abstract void setBreachDetail(@Nullable String breachDetail);

  /**
   * Uses the default binding component. With attachToRoot true the new view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static BreachItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static BreachItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates breach_item_fragment and returns the binding typed as this class, passing the
    // component through unchanged.
    return ViewDataBinding.<BreachItemFragmentBinding>inflateInternal(inflater, R.layout.breach_item_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached until a caller adds it to a
   * container.
   */
  @NonNull
  public static BreachItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static BreachItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BreachItemFragmentBinding>inflateInternal(inflater, R.layout.breach_item_fragment, null, false, component);
  }

  /**
   * For a view already inflated from breach_item_fragment, returns its binding using the default
   * component.
   */
  public static BreachItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static BreachItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed on this layout's id, and its result is cast to this class.
    return (BreachItemFragmentBinding)bind(component, view, R.layout.breach_item_fragment);
  }
}
