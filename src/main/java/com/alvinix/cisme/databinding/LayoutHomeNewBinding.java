/*
 * Declares the typed holder for the layout_home_new screen: public final references to its views,
 * eight included footer bindings, and seven bindable variables whose values sit in protected
 * fields. The setters are abstract and left to a concrete subclass, while the getters return
 * whatever the subclass last stored. Instances come from the static inflate methods, which inflate
 * the layout, or from bind, which attaches to an existing view. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.alvinix.cisme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.cisme.R;
import com.alvinix.cisme.antivirus.listener.HomeListener;
import com.alvinix.cisme.antivirus.model.MainModel;
import com.alvinix.cisme.antivirus.ui.view.ProgressView;

public abstract class LayoutHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout homeTop;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView78;

  /**
   * Each LayoutHomeFooterBinding field is the binding of an included footer layout rather than a
   * plain view, and the constructor registers all eight as contained bindings.
   */
  @NonNull
  public final LayoutHomeFooterBinding include;

  @NonNull
  public final LayoutHomeFooterBinding include11;

  @NonNull
  public final LayoutHomeFooterBinding include2;

  @NonNull
  public final LayoutHomeFooterBinding include3;

  @NonNull
  public final LayoutHomeFooterBinding include4;

  @NonNull
  public final LayoutHomeFooterBinding include5;

  @NonNull
  public final LayoutHomeFooterBinding include8;

  @NonNull
  public final LayoutHomeFooterBinding include88;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressView pvMain;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final View tvOffset;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Variable fields are written only through the subclass setters and read by the public getters
   * below, so a getter returns null until its matching setter has run.
   */
  @Bindable
  protected MainModel mGridModel;

  @Bindable
  protected String mStatusText;

  @Bindable
  protected HomeListener mListener;

  /**
   * Status, colour status and schedule-scan values use boxed Integer and Boolean types, so unlike
   * primitives they can hold null.
   */
  @Bindable
  protected Integer mStatus;

  @Bindable
  protected Integer mColorstatus;

  @Bindable
  protected String mScoreText;

  @Bindable
  protected Boolean mSchedulescan;

  /**
   * _localFieldCount sizes the base class's table of observable slots. The view and binding
   * arguments arrive already resolved and are stored unchanged.
   */
  protected LayoutHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout homeTop, ImageView imageView12, ImageView imageView6, ImageView imageView7,
      ImageView imageView78, LayoutHomeFooterBinding include,
      LayoutHomeFooterBinding include11, LayoutHomeFooterBinding include2,
      LayoutHomeFooterBinding include3, LayoutHomeFooterBinding include4,
      LayoutHomeFooterBinding include5, LayoutHomeFooterBinding include8,
      LayoutHomeFooterBinding include88, NestedScrollView nestedScrollView, ProgressView pvMain,
      TextView textView23, TextView textView28, TextView textView29, View tvOffset, View view,
      View view2, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTop = homeTop;
    this.imageView12 = imageView12;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView78 = imageView78;
    this.include = include;
    // setContainedBinding links each included binding to this one as its container, so it is bound
    // together with this binding rather than on its own schedule.
    setContainedBinding(this.include);
    this.include11 = include11;
    setContainedBinding(this.include11);
    this.include2 = include2;
    setContainedBinding(this.include2);
    this.include3 = include3;
    setContainedBinding(this.include3);
    this.include4 = include4;
    setContainedBinding(this.include4);
    this.include5 = include5;
    setContainedBinding(this.include5);
    this.include8 = include8;
    setContainedBinding(this.include8);
    this.include88 = include88;
    setContainedBinding(this.include88);
    this.nestedScrollView = nestedScrollView;
    this.pvMain = pvMain;
    this.textView23 = textView23;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.tvOffset = tvOffset;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Each abstract setter is implemented by the subclass, which decides which views the variable
   * updates and when a rebind is requested.
   */
  public abstract void setGridModel(@Nullable MainModel gridModel);

  @Nullable
  public MainModel getGridModel() {
    return mGridModel;
  }

  public abstract void setStatusText(@Nullable String statusText);

  @Nullable
  public String getStatusText() {
    return mStatusText;
  }

  public abstract void setListener(@Nullable HomeListener listener);

  @Nullable
  public HomeListener getListener() {
    return mListener;
  }

  public abstract void setStatus(@Nullable Integer status);

  @Nullable
  public Integer getStatus() {
    return mStatus;
  }

  public abstract void setColorstatus(@Nullable Integer colorstatus);

  @Nullable
  public Integer getColorstatus() {
    return mColorstatus;
  }

  public abstract void setScoreText(@Nullable String scoreText);

  @Nullable
  public String getScoreText() {
    return mScoreText;
  }

  public abstract void setSchedulescan(@Nullable Boolean schedulescan);

  @Nullable
  public Boolean getSchedulescan() {
    return mSchedulescan;
  }

  /**
   * With attachToRoot false and a non-null root, LayoutInflater uses root only to build layout
   * parameters and does not add the view to it.
   */
  @NonNull
  public static LayoutHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Ties the layout resource to the binding type. The component argument is passed through to
    // inflateInternal unchanged.
    return ViewDataBinding.<LayoutHomeNewBinding>inflateInternal(inflater, R.layout.layout_home_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static LayoutHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeNewBinding>inflateInternal(inflater, R.layout.layout_home_new, null, false, component);
  }

  /**
   * Wraps a view that is already inflated and does not inflate anything itself.
   */
  public static LayoutHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from layout_home_new. The layout id is passed so the base
    // class can pick the binding that matches it.
    return (LayoutHomeNewBinding)bind(component, view, R.layout.layout_home_new);
  }
}
