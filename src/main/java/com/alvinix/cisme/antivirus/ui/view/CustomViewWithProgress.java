/*
 * Draws an animated status badge: two rings that grow outward from a filled center circle and fade
 * as they grow, an icon scaled into that circle, and a 290-degree progress arc with a knob at its
 * end. Three value animators run together in one AnimatorSet and write the shared radius and fade
 * fields that onDraw reads on every frame. The set restarts itself when it ends, starts when the
 * view is attached, and is cancelled on detach. setPercentage moves the progress fraction, and
 * every size scales with the smaller view side measured against 300dp.
 */
package com.alvinix.cisme.antivirus.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alvinix.cisme.antivirus.R;

public class CustomViewWithProgress extends View {
    private Paint circle1Paint, circle2Paint, circle3Paint;
    private int centerIcon;
    private Bitmap originalBitmap;
    /**
     * Used as both the end value and the duration in milliseconds of the ring animators, and
     * onDraw divides by it to turn an animated value into a 0..1 fraction.
     */
    float animOffset = 2000;
    /**
     * Makes the fade animator run 100 units and 100 ms longer than the outer ring.
     */
    int alphaOffset = 100;

    /**
     * Written by the animator listeners and read by onDraw.
     */
    float outerAnimRadius, innerAnimRadius, alpha;

    private final RectF oval = new RectF();
    private final Rect r = new Rect();

    private Bitmap centerBitmap;
    private float percentage = 1f;
    private final AnimatorSet animatorSet = new AnimatorSet();
    private final TextPaint mTextPaint = new TextPaint();
    private ValueAnimator percentageAnim;
    /**
     * Holds a color resource id, not a color value; onDraw resolves it with getColor on every
     * frame.
     */
    private int waveColor = R.color.colorCircle3;

    public CustomViewWithProgress(Context context) {
        super(context);
        init();
    }

    public CustomViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circle1Paint = new Paint();
        circle2Paint = new Paint();
        circle3Paint = new Paint();

        // Enable antialiasing for smooth drawing
        circle1Paint.setAntiAlias(true);
        circle2Paint.setAntiAlias(true);
        circle3Paint.setAntiAlias(true);

        originalBitmap = getBitmap(getContext(), R.drawable.ic_success_tick);

        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0, animOffset);
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, animOffset);
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0, animOffset + alphaOffset);
        valueAnimator1.setDuration((long) animOffset);
        valueAnimator2.setDuration((long) animOffset);
        valueAnimator3.setDuration((long) animOffset + alphaOffset);
        valueAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());
        // The inner ring starts 700 ms after the outer one, so the two rings trail each other
        // outward.
        valueAnimator2.setStartDelay(700);

        valueAnimator1.addUpdateListener(animation -> {
            outerAnimRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator2.addUpdateListener(animation -> {
            innerAnimRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator3.addUpdateListener(animation -> {
            alpha = (float) animation.getAnimatedValue();
            invalidate();
        });

        animatorSet.playTogether(valueAnimator1, valueAnimator2, valueAnimator3);
        // This delay applies on every restart from onAnimationEnd, so each cycle begins after a
        // 100 ms pause.
        animatorSet.setStartDelay(100);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // Tells a cancel apart from a normal end, because a cancelled AnimatorSet also reports
            // onAnimationEnd, which would restart the loop after detach.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
                // Resets the fields so the first frame of a cycle draws the rings at the center
                // circle and not at the previous cycle's full size.
                outerAnimRadius = 0;
                innerAnimRadius = 0;
                alpha = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Loop the wave animation
                if (!cancelled) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling sets the listener's flag, which stops the self-restarting loop.
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Get the width and height of the view
        int width = getWidth();
        int height = getHeight();


        int min = Math.min(width, height);
        // Float division, since dpToPx returns a float; for example, a 600px side on a screen
        // where 300dp is 600px gives 1, and the dp-based strokes and knob are multiplied by it.
        float ratio = min / dpToPx(300);

        // Calculate the radius and center coordinates of the circle
        float radius = min >> 1;
        float centerX = width >> 1;
        float centerY = height >> 1;

        // The filled center circle takes radius/1.8, so a radius of 300 gives about 166.7.
        float center_circle = (float) (radius / 1.8);
        // The arc sits 12dp (scaled) inside the outer edge, so its stroke and knob stay inside the
        // view.
        float offset = radius - dpToPx(12) * ratio;

        int targetColor = getResources().getColor(waveColor);

        // The fade value is clamped to 1: when alpha reaches 2100 (2000 + 100) the rings are fully
        // transparent, and at 0 they are fully opaque at 255.
        float percentageAlpha = alpha / (animOffset + alphaOffset);
        float percentanim = percentageAlpha > 1 ? 1 : percentageAlpha;
        float ratioAnimRadius = outerAnimRadius / animOffset;

        circle1Paint.setColor(targetColor);
        circle1Paint.setAlpha((int) ((1 - (percentanim)) * 255));
        // The ring radius goes from the center circle's edge out to the full radius; with a ratio
        // of 0.5, a radius of 300 and a center circle of 166.7, it is about 233.3.
        canvas.drawCircle(centerX, centerY, (radius - center_circle) * ratioAnimRadius + center_circle, circle1Paint);
        ratioAnimRadius = innerAnimRadius / animOffset;
        circle2Paint.setColor(targetColor);
        circle2Paint.setAlpha((int) ((1 - (percentanim)) * 255));
        canvas.drawCircle(centerX, centerY, (radius - center_circle) * ratioAnimRadius + center_circle, circle2Paint);

        // Draw the first circle (background)
        circle3Paint.setColor(targetColor);
        circle3Paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, center_circle, circle3Paint);

        float temp = (float) (center_circle / 1.8);
        // Rebuilds centerBitmap at a size that fits the center circle.
        createBitmap(temp);
        int left = (width - centerBitmap.getWidth()) >> 1;
        int top = (height - centerBitmap.getHeight()) >> 1;
        canvas.drawBitmap(centerBitmap, left, top, circle3Paint);

        // Set the stroke width
        circle3Paint.setStrokeWidth(dpToPx(3) * ratio);
        // Draw the progress track (stroke)
        circle3Paint.setStyle(Paint.Style.FILL);
        circle3Paint.setStyle(Paint.Style.STROKE);
        oval.set(centerX - offset, centerY - offset, centerX + offset, centerY + offset);
        circle3Paint.setStrokeCap(Paint.Cap.ROUND); // Set the stroke cap to ROUND
        circle3Paint.setColor(Color.GRAY);
        // Angles run clockwise from 3 o'clock, so starting at 125 and sweeping 290 ends at 55 and
        // leaves a 70-degree gap centered on the bottom.
        canvas.drawArc(oval, 125, 290, false, circle3Paint);

        // A percentage of 0.5 gives a 145-degree sweep, and 1 fills the whole track.
        float actualPercentage = percentage * 290;
        circle3Paint.setColor(targetColor);
        canvas.drawArc(oval, 125, actualPercentage, false, circle3Paint);

        // Position of the knob at the end of the progress arc
        float angle = 360 - actualPercentage - 35;
        angle += 1;
        double x = offset * Math.sin(Math.PI / 180 * angle) + centerX;
        double y = offset * Math.cos(Math.PI / 180 * angle) + centerY;
        circle3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        circle3Paint.setAlpha(100);
        canvas.drawCircle((float) x, (float) y, dpToPx(6) * ratio, circle3Paint);

        circle3Paint.setAlpha(255);
        circle3Paint.setColor(targetColor);
        canvas.drawCircle((float) x, (float) y, dpToPx(4) * ratio, circle3Paint);

        temp = (float) (center_circle / 1.8);
        createBitmap(temp  );
        left = (width - centerBitmap.getWidth()) / 2;
        top = (height - centerBitmap.getHeight()) / 2;
        // Draws the icon again on top of the arc with circle1Paint, whose alpha follows the ring
        // fade.
        canvas.drawBitmap(centerBitmap, left, top, circle1Paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Define the desired width and height
        int desiredWidth = (int) dpToPx(300);
        int desiredHeight = (int) dpToPx(300);

        // Calculate the final width and height based on desired size and available space
        int finalWidth, finalHeight;
        // EXACTLY takes the given size, AT_MOST caps it at 300dp, and UNSPECIFIED asks for 300dp;
        // in the UNSPECIFIED case the height also stays no larger than the width.
        finalWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : (widthMode == MeasureSpec.AT_MOST) ? Math.min(desiredWidth, widthSize) : desiredWidth;
        finalHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : (heightMode == MeasureSpec.AT_MOST) ? Math.min(desiredHeight, heightSize) : Math.min(desiredHeight, finalWidth);

        // Set the measured dimensions
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * A lower value is applied at once; a higher value animates over 1000 ms from the current,
     * possibly mid-animation, value. A running animator is cancelled first so that two animators
     * never write the field at the same time.
     */
    public void setPercentage(float percentage) {
        try {
            if (percentageAnim != null && percentageAnim.isRunning()) {
                percentageAnim.cancel();
            }
            if (this.percentage > percentage) {
                this.percentage = percentage;
                invalidate();
                return;
            }
            percentageAnim = ValueAnimator.ofFloat(this.percentage, percentage);

            percentageAnim.setDuration(1000);
            percentageAnim.setInterpolator(new DecelerateInterpolator());

            percentageAnim.addUpdateListener(animation -> {
                this.percentage = (float) animation.getAnimatedValue();
                invalidate();
            });

            percentageAnim.start();
        } catch (Exception e) {
            // On any exception the new value is applied directly, without animation.
            e.printStackTrace();
            this.percentage = percentage;
            invalidate();
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Stores the id in centerIcon. A BitmapDrawable gives its own bitmap, vector drawables are
     * rendered to a new bitmap, and any other drawable type returns null.
     */
    public Bitmap getBitmap(final Context context, final int centerIcon) {
        this.centerIcon = centerIcon;
        final Drawable drawable = ContextCompat.getDrawable(context, centerIcon);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            return getBitmap((VectorDrawableCompat) drawable);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable);
        } else {
            return null;
        }
    }

    private Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // Renders the vector at its intrinsic size into an ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    private Bitmap getBitmap(VectorDrawableCompat vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    private void createBitmap(float temp) {
        int width = getWidth();
        int height = getHeight();
        int width1 = originalBitmap.getWidth();
        int height1 = originalBitmap.getHeight();

        // Scale the icon to fit inside the center circle, keeping its aspect ratio
        int scale = (int) (temp * 2 - dpToPx(2));

        width = scale;
        height = scale;
        // The longer side gets the full target size and the shorter side keeps the aspect ratio; a
        // 48×24 source gives width = scale and height = scale/2, while a square source stays
        // scale×scale.
        if (height1 > width1) {
            height = scale;
            width = (int) (scale * ((float) width1 / (float) height1));
        } else if (width1 > height1) {
            width = scale;
            height = (int) (scale * ((float) height1 / (float) width1));
        }
        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
    }

    public void setCenterIcon(int drawableId) {
        // Replaces the source image; the next onDraw rescales it into the center circle.
        originalBitmap = getBitmap(getContext(), drawableId);
        invalidate();
    }

    /**
     * Expects a color resource id, as used by getColor in onDraw.
     */
    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }
}
