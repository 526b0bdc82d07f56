package com.alvinix.internetsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.internetsafe.R;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.block.manager.BlockManagerItemListener;

/**
 * View holder for the block_manager_item layout that exposes its two image views and two text
 * views and carries a bindable URLModel and BlockManagerItemListener. The setters are abstract;
 * BlockManagerItemBindingImpl implements them, pushes the model's text into the views and routes
 * clicks to the listener. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.block_manager_item, using the default binding component when none is
 * passed.
 */
public abstract class BlockManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  /**
   * Shows the model's baseUrl, while textView shows its url.
   */
  @NonNull
  public final TextView tvIBlockManagerUrl;

  /**
   * Read by the implementation when it rebinds and when imageView is clicked; it is set only
   * through setModel.
   */
  @Bindable
  protected URLModel mModel;

  @Bindable
  protected BlockManagerItemListener mListener;

  /**
   * Receives the views already located by the implementation; the local field count is the number
   * of observable fields tracked, and the implementation passes zero.
   */
  protected BlockManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView2, TextView textView, TextView tvIBlockManagerUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.tvIBlockManagerUrl = tvIBlockManagerUrl;
  }

  public abstract void setModel(@Nullable URLModel model);

  @Nullable
  public URLModel getModel() {
    return mModel;
  }

  public abstract void setListener(@Nullable BlockManagerItemListener listener);

  @Nullable
  public BlockManagerItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static BlockManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as with LayoutInflater: the root only supplies layout params unless this
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlockManagerItemBinding>inflateInternal(inflater, R.layout.block_manager_item, root, attachToRoot, component);
  }

  @NonNull
  public static BlockManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlockManagerItemBinding>inflateInternal(inflater, R.layout.block_manager_item, null, false, component);
  }

  public static BlockManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlockManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlockManagerItemBinding)bind(component, view, R.layout.block_manager_item);
  }
}
