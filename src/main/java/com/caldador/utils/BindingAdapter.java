/*
 * Data-binding adapters that let layout XML set icons, tints, progress colours and animations on
 * views, where each annotation ties a static method to an XML attribute. setLeftIcon has no
 * annotation, so it runs only when called directly. Colour arguments differ between methods.
 * setTintColor and setImageTintColor take a colour value that is already resolved, while
 * setProgressColor and setProgressWithColor take a colour resource id and resolve it through
 * getResources().
 */
package com.caldador.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.caldador.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BindingAdapter {


  public static void setLeftIcon(TextView textView, int drawable) {
    textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textView.getContext(), drawable), null, null, null);
  }

  /**
   * android:src has two overloads. Data binding picks one by the type of the bound expression: an
   * int resource id comes here, and a Drawable goes to the method below.
   */
  @androidx.databinding.BindingAdapter("android:src")
  public static void setIcon(ImageView ivIcon, int drawable) {

    ivIcon.setImageResource(drawable);

  }

  @androidx.databinding.BindingAdapter("android:src")
  public static void setIcon(ImageView ivIcon, Drawable drawable) {

    ivIcon.setImageDrawable(drawable);

  }

  @androidx.databinding.BindingAdapter("app:setTintColor")
  public static void setTintColor(View view, int color) {
    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
  }

  @androidx.databinding.BindingAdapter(value = {"setImageTintColorRes"})
  public static void setImageTintColor(AppCompatImageView toolbar, int color) {

    toolbar.setSupportImageTintList(ColorStateList.valueOf(color));
  }

  /**
   * Below Lollipop, this sets the compat elevation and the pressed translation to 1. On Lollipop
   * and later it changes nothing.
   */
  @androidx.databinding.BindingAdapter(value = {"removePadding"})
  public static void removeFabPadding(FloatingActionButton fab, int color) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      fab.setCompatElevation(1);
      fab.setCompatPressedTranslationZ(1);
    }
  }

  @androidx.databinding.BindingAdapter(value = {"shevered_animation"})
  public static void setAnimation(View view, boolean state) {
    // The animation starts only when state is true. A false value leaves any animation already
    // running on the view untouched.
    if (state) {
      Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shevered);
      animation.setRepeatMode(Animation.INFINITE);
      view.startAnimation(animation);
    }
  }

  @androidx.databinding.BindingAdapter("setProgressColor")
  public static void setProgressColor(ProgressBar progressBar, int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      progressBar.setProgressTintList(ColorStateList.valueOf(progressBar.getResources().getColor(color)));
    } else {
      progressBar.getProgressDrawable().setColorFilter(progressBar.getResources().getColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
    }
  }

  @androidx.databinding.BindingAdapter("setProgressWithColor")
  public static void setProgressWithColor(ProgressBar progressBar, int progress) {
    // A negative progress skips everything, so neither the bar value nor its colour changes. The
    // value 0 to 50 gives green, 51 to 80 the risk colour, 81 to 90 orange, and anything above 90
    // red; for example, 85 gives orange.
    if (progress >= 0) {
      int color;
      if (progress <= 50) {
        color = R.color.green;
      } else if (progress <= 80) {
        color = R.color.scan_result_list_title_risk;
      } else if (progress <= 90) {
        color = R.color.colorOrange;
      } else {
        color = R.color.colorRed;
      }
      progressBar.setProgress(progress);

      // Lollipop and later tint the progress through a tint list. Older versions recolour the
      // progress drawable with an SRC_IN colour filter instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        progressBar.setProgressTintList(ColorStateList.valueOf(progressBar.getResources().getColor(color)));
      } else {
        progressBar.getProgressDrawable().setColorFilter(progressBar.getResources().getColor(color), android.graphics.PorterDuff.Mode.SRC_IN);
      }

    }
  }


  @androidx.databinding.BindingAdapter("showVpnTransfer")
  public static void showVpnTransfer(View view, boolean isVpn) {
    // When true, the view is shown and blinks: alpha goes from 1 to 0 over 500 ms, then reverses,
    // and repeats without end. When false, the view is hidden and its animation is cleared.
    if (isVpn) {
      view.setVisibility(View.VISIBLE);
      Animation anim = new AlphaAnimation(1.0f, 0.0f);
      anim.setDuration(500); //You can manage the time of the blink with this parameter
      anim.setInterpolator(new LinearInterpolator());
      anim.setRepeatCount(Animation.INFINITE);
      anim.setRepeatMode(Animation.REVERSE);
      view.setAnimation(anim);
    } else {
      view.setVisibility(View.GONE);

      view.clearAnimation();
    }
  }
}
