/*
 * Gives typed access to the views of the location_change_dialog layout and holds the PopupModel
 * and ClickListener variables that it binds. The getters return the stored fields. The setters are
 * abstract, so a subclass must keep the values and schedule the view updates. The static inflate
 * methods without a component use DataBindingUtil's default component and inflate
 * R.layout.location_change_dialog through ViewDataBinding. bind wraps a view that has already been
 * inflated.
 */
package cms.com.wifisecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cms.com.wifisecurity.R;
import cms.com.wifisecurity.model.PopupModel;
import cms.com.wifisecurity.utils.ClickListener;

public abstract class LocationChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button7;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Holds the text content the dialog shows; it is null until setModel is called.
   */
  @Bindable
  protected PopupModel mModel;

  /**
   * Receives the taps on the dialog's two buttons; it is null until setListener is called.
   */
  @Bindable
  protected ClickListener mListener;

  /**
   * The six views arrive already found in the root and are kept unchanged in the fields of the
   * same names.
   */
  protected LocationChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button2, TextView button7, ConstraintLayout constraintLayout,
      AppCompatImageView imageView6, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.button7 = button7;
    this.constraintLayout = constraintLayout;
    this.imageView6 = imageView6;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  public abstract void setModel(@Nullable PopupModel model);

  @Nullable
  public PopupModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable ClickListener listener);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static LocationChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationChangeDialogBinding>inflateInternal(inflater, R.layout.location_change_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LocationChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller has to place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationChangeDialogBinding>inflateInternal(inflater, R.layout.location_change_dialog, null, false, component);
  }

  public static LocationChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under location_change_dialog and casts it to this type.
    return (LocationChangeDialogBinding)bind(component, view, R.layout.location_change_dialog);
  }
}
