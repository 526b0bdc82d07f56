/*
 * Custom view that draws a circular progress ring: a gray full-circle track, a colored arc
 * sweeping clockwise from the bottom in proportion to the percentage field (0 to 1), a dot with a
 * translucent halo at the arc's moving end, and a bitmap icon scaled into the center. Drawn sizes
 * are scaled by the ratio of the view's shorter side to 300dp, which is also the default measured
 * size. Progress changes through setPercentage or startLoading, whose ValueAnimator writes
 * percentage and invalidates on each frame. The single listener gets onComplete when a frame value
 * equals 1f exactly.
 */
package com.caldador.utils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.caldador.R;

public class ProgressCircleView extends View {

    private final RectF oval = new RectF();
    /**
     * One paint is shared by every shape in onDraw, and its style, stroke width, color and alpha
     * are reset between shapes, so the order of the setter calls there matters.
     */
    private Paint circle3Paint;
    /**
     * Fraction of the ring filled, from 0 to 1; starting at 1 means a new view shows a full ring
     * until progress is set.
     */
    private float percentage = 1;
    private final AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Icon at its intrinsic size; onDraw rescales it into centerBitmap on each draw, so replacing
     * it takes effect on the next repaint.
     */
    private Bitmap originalBitmap;
    private Bitmap centerBitmap;

    /**
     * Only one progress animation is kept; setPercentage and startLoading cancel a running one
     * before replacing it.
     */
    private ValueAnimator percentageAnim;

    private ProcessListener processListener;

    //waveColor default int
    private int waveColor = R.color.colorAccent;

    public ProgressCircleView(Context context) {
        super(context);
        init();
    }


    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        circle3Paint = new Paint();
        circle3Paint.setAntiAlias(true);

        // onDraw needs originalBitmap to be non-null, and getBitmap returns null for drawables
        // that are neither bitmaps nor vectors.
        originalBitmap = getBitmap(getContext(), R.drawable.ic_sand_clock);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        animatorSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int rawSize = getWidth() > getHeight() ? getHeight() : getWidth();
        // Scale factor relative to the 300dp design size: a 150dp view gives 0.5, so the 5dp
        // stroke is drawn at 2.5dp.
        final float rate = rawSize / dpToPx(300);
        final float radius = rawSize >> 1;
        final float cx = getWidth() >> 1;
        final float cy = getHeight() >> 1;
        final float centerRadius = (float) (radius / 1.8);
        // The track radius is pulled in by 12dp (scaled), which leaves room for the half stroke
        // and the 8dp dot at the shorter edge.
        final float bgRadius = radius - dpToPx(12) * rate;
        // waveColor holds a color resource id that is resolved on each draw, so setWaveColor must
        // be given an R.color id, not an ARGB int.
        int defaultWaterColor = getResources().getColor(waveColor);

        //灰色带
        circle3Paint.setStrokeWidth(dpToPx(5) * rate);
        circle3Paint.setStyle(Paint.Style.STROKE);
        oval.set(cx - bgRadius, cy - bgRadius, cx + bgRadius, cy + bgRadius);
        circle3Paint.setStrokeCap(Paint.Cap.ROUND);
        circle3Paint.setColor(Color.GRAY);
        // Angles run clockwise from 3 o'clock, so a start of 90 is the bottom; this pass paints
        // the full gray track.
        canvas.drawArc(oval, 90, 360, false, circle3Paint);

        //进度带
        float blueRate = percentage;
        float blueSweepAngle = blueRate * 360;
        circle3Paint.setColor(defaultWaterColor);
        // The arc sweeps clockwise from the bottom: 0.25 sweeps 90 degrees and ends at 9 o'clock.
        canvas.drawArc(oval, 90, blueSweepAngle, false, circle3Paint);

        //小球
        float r = bgRadius;
        float sweepAngle = blueRate * 360;
        float vx = 0;
        float vy = 0;
        // For sweep s the angle is 361 - s degrees, with x from sin and y from cos. For 0.25 the
        // angle is 271, giving offsets of about -r and +0.017r: the left point, one degree back
        // toward the start.
        float angle = 360 - sweepAngle + 1;
        float rSin = (float) (r * Math.sin(angle * (Math.PI / 180)));
        float rCos = (float) (r * Math.cos(angle * (Math.PI / 180)));
        circle3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A translucent 8dp halo is drawn first, then an opaque 6dp dot over it, both in the
        // progress color.
        circle3Paint.setAlpha(100);
        canvas.drawCircle(cx + (vx + rSin), cy + (vy + rCos), dpToPx(8) * rate, circle3Paint);
        circle3Paint.setAlpha(255);
        circle3Paint.setColor(defaultWaterColor);
        canvas.drawCircle(cx + (vx + rSin), cy + (vy + rCos), dpToPx(6) * rate, circle3Paint);

        //中心
        circle3Paint.setStrokeWidth(dpToPx(8));
        circle3Paint.setStyle(Paint.Style.STROKE);
        circle3Paint.setColor(Color.WHITE);
        // The icon box side is 2*(centerRadius/1.8) - 2dp. For a 300dp view the radius is 150dp
        // and centerRadius is about 83dp, so the icon's longer side is about 90dp.
        createBitmap((float) (centerRadius / 1.8));
        // Centers the scaled icon by halving the leftover width and height.
        canvas.drawBitmap(centerBitmap, (getWidth() - centerBitmap.getWidth()) >> 1, (getHeight() - centerBitmap.getHeight()) >> 1, circle3Paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = (int) dpToPx(300);
        int height = (int) dpToPx(300);
        if (wSpecMode == MeasureSpec.EXACTLY) {
            //具体的值和match_parent
            width = wSpecSize;
        } else {
            // Caps the 300dp default by the parent's limit, so a 200dp limit gives 200dp; an
            // UNSPECIFIED width keeps 300dp.
            if (wSpecMode == MeasureSpec.AT_MOST) {
                //wrap_content
                width = Math.min(width, wSpecSize);
            }
        }
        if (hSpecMode == MeasureSpec.EXACTLY) {
            //具体的值和match_parent
            height = hSpecSize;
        } else {
            if (hSpecMode == MeasureSpec.AT_MOST) {
                //wrap_content
                height = Math.min(height, hSpecSize);
            } else {
                // An UNSPECIFIED height, as in a vertical scroll, stays no taller than the width:
                // a 250dp-wide view measures 250 by 250.
                height = Math.min(height, width);
            }
        }

        setMeasuredDimension(width, height);
    }

    public void setPercentage(float percentage) {
        try {
            if (percentageAnim != null && percentageAnim.isRunning()) {
                percentageAnim.cancel();
            }

            // A lower target is applied at once, with no animation and no onComplete call.
            if(this.percentage > percentage){
                this.percentage = percentage;
                invalidate();
                return;
            }

            int duration = 1000;
            // Duration is one second per full 0.25 gained, with a minimum of one second. From 0.1
            // to 0.9, (int)3.2 = 3 gives 3000ms; from 0.3 to 0.5 it stays 1000ms.
            int diff = (int) ((percentage - this.percentage) / 0.25);
            if (diff > 1) {
                duration = (1000 * diff);
            }

            percentageAnim = ValueAnimator.ofFloat(this.percentage, percentage);
            percentageAnim.setDuration(duration);
            percentageAnim.setInterpolator(new LinearInterpolator());
            percentageAnim.addUpdateListener(animation -> {
                this.percentage = (float) animation.getAnimatedValue();

                invalidate();

                // Runs on every frame whose value equals 1f exactly, so an animation from 1 to 1
                // calls onComplete on each frame.
                if (this.percentage == 1f) {
                    if (processListener != null) {
                        processListener.onComplete();
                    }
                }
            });
            percentageAnim.start();
        } catch (Exception e) {
            e.printStackTrace();

            // If building the animation throws, the target is applied directly so the view still
            // shows it.
            this.percentage = percentage;
            invalidate();
        }
    }

    /**
     * Resets to 0 and eases toward 0.9 over five seconds, slowing as it nears the end.
     */
    public void startLoading(){
        try{
            if (percentageAnim != null && percentageAnim.isRunning()) {
                percentageAnim.cancel();
            }
            this.percentage = 0;

            percentageAnim = ValueAnimator.ofFloat(0, 0.9f);
            percentageAnim.setDuration(5000);
            percentageAnim.setInterpolator(new DecelerateInterpolator());
            percentageAnim.addUpdateListener(animation -> {
                this.percentage = (float) animation.getAnimatedValue();

                invalidate();

                // Values here stay between 0 and 0.9, so this check does not fire; onComplete can
                // only come from setPercentage.
                if (this.percentage == 1f) {
                    if (processListener != null) {
                        processListener.onComplete();
                    }
                }
            });
            percentageAnim.start();
        } catch (Exception e) {
            e.printStackTrace();

            this.percentage = 0;
            invalidate();
        }
    }

    private float dpToPx(float dp) {
        // Converts dp to pixels with the display density: 300dp on a density-2 screen is 600px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Bitmap getBitmap(@NonNull Context context, @DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);

        // Before Lollipop, a null result is retried with VectorDrawableCompat, which can load
        // vector XML on those versions.
        if (drawable == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = VectorDrawableCompat.create(getResources(), id, getContext().getTheme());
        }

        // Bitmap drawables return their own bitmap, and vector types are rasterized; any other
        // drawable yields null.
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

    /**
     * Rasterizes at intrinsic size in ARGB_8888 with the bounds set to the whole canvas so the
     * vector fills it; createBitmap throws if either intrinsic size is not positive.
     */
    private Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    private Bitmap getBitmap(VectorDrawableCompat vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Fits originalBitmap into a square of side 2*max - 2dp, keeping its aspect ratio. In a 90px
     * box a 100x50 bitmap becomes 90x45, a 50x100 bitmap becomes 45x90, and a square bitmap fills
     * the box.
     */
    private void createBitmap(float max) {
        int bWidth = originalBitmap.getWidth();
        int bHeight = originalBitmap.getHeight();

        int nWidth = (int) ((max * 2) - dpToPx(2));
        int nHeight = (int) ((max * 2) - dpToPx(2));
        if (bHeight > bWidth) {
            nHeight = nWidth;
            nWidth = (int) (nWidth * ((float) bWidth / bHeight));
        } else if (bWidth > bHeight) {
            nHeight = (int) (nWidth * ((float) bHeight / bWidth));
        }

        // createScaledBitmap throws if either size is zero or less, which happens when max is at
        // most about 1dp.
        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, nWidth, nHeight, true);
    }

    public void setCenterIcon(int resId){
        originalBitmap = getBitmap(getContext(), resId);
        invalidate();
    }

    //set the color of the water
    public void setWaveColor(int waveColor) {
        // The value is a color resource id (see onDraw); invalidate repaints the arc and the dot
        // with it.
        this.waveColor = waveColor;

        invalidate();
    }

    public void setProcessListener(ProcessListener processListener) {
        this.processListener = processListener;
    }
}
