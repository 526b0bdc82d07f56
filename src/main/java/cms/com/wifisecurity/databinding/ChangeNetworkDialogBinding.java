/*
 * Exposes the views of the change_network_dialog layout as typed fields, together with the
 * bindable PopupModel and ClickListener that fill and drive them. The getters only return the
 * stored fields. Setting the variables is abstract, so a subclass must store them and schedule the
 * view updates. The static inflate overloads that take no component pass DataBindingUtil's default
 * component to the overloads that do, and those inflate R.layout.change_network_dialog through
 * ViewDataBinding. bind wraps a view that has already been inflated.
 */
package cms.com.wifisecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cms.com.wifisecurity.R;
import cms.com.wifisecurity.model.PopupModel;
import cms.com.wifisecurity.utils.ClickListener;

public abstract class ChangeNetworkDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout button8;

  @NonNull
  public final TextView button8Text;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final AppCompatImageView wifialert;

  /**
   * Holds the popup content that the views show; it is null until setModel is called.
   */
  @Bindable
  protected PopupModel mModel;

  /**
   * Receives the taps from the dialog's two buttons; it is null until setListener is called.
   */
  @Bindable
  protected ClickListener mListener;

  /**
   * Each view arrives already found in the root and is stored unchanged in the field of the same
   * name.
   */
  protected ChangeNetworkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout button8, TextView button8Text, TextView textView11, TextView textView12,
      TextView textView13, TextView textView14, AppCompatImageView wifialert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button8 = button8;
    this.button8Text = button8Text;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.wifialert = wifialert;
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
  public static ChangeNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeNetworkDialogBinding>inflateInternal(inflater, R.layout.change_network_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeNetworkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeNetworkDialogBinding>inflateInternal(inflater, R.layout.change_network_dialog, null, false, component);
  }

  public static ChangeNetworkDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeNetworkDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under change_network_dialog and casts it to this type.
    return (ChangeNetworkDialogBinding)bind(component, view, R.layout.change_network_dialog);
  }
}
