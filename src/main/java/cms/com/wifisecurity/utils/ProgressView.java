/*
 * Draws an animated scan indicator: a filled core circle in the wave color, two rings that keep
 * expanding and fading around it, an optional progress arc with a knob, and an icon in the center.
 * init turns the icon into a bitmap and builds an AnimatorSet of three value animators. Their
 * update listeners store values in fields and invalidate, and onDraw turns those fields into ring
 * radii and alpha. Attaching to a window starts the set, and the end listener restarts it while
 * pulsing is true; detaching clears the flag and cancels. setPercentage animates the arc fraction,
 * and onMeasure defaults to 200 dp.
 */
package cms.com.wifisecurity.utils;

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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cms.com.wifisecurity.R;

public class ProgressView extends View {
    /**
     * Reused by onDraw for the arc bounds so that nothing is allocated on each frame.
     */
    private final RectF oval = new RectF();
    private final Rect r = new Rect();
    private final AnimatorSet animatorSet = new AnimatorSet();
    private final TextPaint mTextPaint = new TextPaint();
    private Paint circle1Paint;
    private Paint circle2Paint;
    private Paint circle3Paint;
    private Bitmap centerBitmap;
    /**
     * Unscaled icon; centerBitmap is rebuilt from it on every draw, so repeated scaling never
     * piles up.
     */
    private Bitmap originalBitmap;
    private boolean visibleProgress = false;
    /**
     * Arc fill fraction, expected in 0..1 because it multiplies the 290-degree sweep; the starting
     * value of 1 shows a full arc.
     */
    private float percentage = 1;
    /**
     * Raw animator values, not pixels: 0..animOffset for the rings and up to animOffset +
     * alphaOffset for alpha. onDraw divides them into fractions.
     */
    float outerAnimRadius, innerAnimRadius, alpha;
    /**
     * Used both as the animators' end value and as their duration in ms, so each animator's end
     * value equals its duration.
     */
    float animOffset = 2000;
    int alphaOffset = 100;
    private ValueAnimator percentageAnim;
    private int centerIcon;
    /**
     * A color resource id, not a color value; onDraw looks it up on each draw.
     */
    private int waveColor = R.color.colorOrange;
    /**
     * Guards the restart in onAnimationEnd; it is true only between attach and detach.
     */
    private boolean pulsing = false;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circle1Paint = new Paint();
        circle2Paint = new Paint();
        circle3Paint = new Paint();

        circle1Paint.setAntiAlias(true);
        circle2Paint.setAntiAlias(true);
        circle3Paint.setAntiAlias(true);

        mTextPaint.setColor(getResources().getColor(com.caldador.R.color.colorPrimary));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL);
        // Font loading is skipped in the layout editor preview.
        if (!isInEditMode()) mTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // getBitmap also stores this id in centerIcon.
        originalBitmap = getBitmap(getContext(), R.drawable.ic_scan_progress);

        ValueAnimator outerAnimator = ValueAnimator.ofFloat(0f, animOffset);
        ValueAnimator innerAnimator = ValueAnimator.ofFloat(0f, animOffset);
        // The fade runs alphaOffset ms longer than the rings, so it ends together with the delayed
        // inner ring (100 + 2000 = 2100 ms).
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, animOffset + alphaOffset);
        outerAnimator.setDuration((long) animOffset);
        innerAnimator.setDuration((long) animOffset);
        alphaAnimator.setDuration((long) animOffset + alphaOffset);
        outerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        innerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The 100 ms delay makes the inner ring trail the outer one, which gives two separate
        // waves.
        innerAnimator.setStartDelay(100);
        outerAnimator.addUpdateListener((valueAnimator) -> {
            outerAnimRadius = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });
        innerAnimator.addUpdateListener((valueAnimator) -> {
            innerAnimRadius = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });
        alphaAnimator.addUpdateListener((valueAnimator) -> {
            alpha = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });
        // The three animators run in parallel, and the set ends after its own 100 ms delay plus
        // 2100 ms, when the inner ring and the fade finish.
        animatorSet.playTogether(outerAnimator, innerAnimator, alphaAnimator);
        animatorSet.setStartDelay(100);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Resetting to 0 makes each new cycle start at the core radius with full opacity
                // instead of the previous cycle's end values.
                outerAnimRadius = 0;
                innerAnimRadius = 0;
                alpha = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on end makes the pulse loop for as long as the view is attached.
                if (pulsing) animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before start so that the end listener keeps the loop going.
        pulsing = true;
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag must be cleared before cancel, because cancel also calls onAnimationEnd, which
        // would otherwise start the set again.
        pulsing = false;
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int viewSize = (width > height) ? height : width;

        // Scales the dp-based stroke and knob sizes against a 300 dp reference; a 200 dp wide view
        // gives about 0.67. When width equals height, both branches give the same value.
        float extraScale = 1.0f;
        if (viewSize == width) {
            extraScale = width / dpToPx(300);
        }
        if (viewSize == height) {
            extraScale = height / dpToPx(300);
        }
        float centerX = width >> 1;
        float centerY = height >> 1;
        // The core radius is half the view size divided by 1.8; for a 600 px view that is 300 /
        // 1.8 ≈ 166.7 px, and the rings expand from there out to 300 px.
        float minRadius = (float) ((double) (viewSize >> 1) / 1.8);

        //region Draw 3 circle
        int color1 = this.getResources().getColor(waveColor);
        // Fade fraction: percent goes from 1 (opaque) down to 0. An alpha of 1050 out of 2100
        // gives 0.5, painted as alpha 127.
        float alphaCurrent = alpha / (animOffset + alphaOffset);
        float percent = (alphaCurrent > 1 ? 1 : alphaCurrent);
        percent = 1 - percent;

        // The ring radius moves from the core radius out to the view edge; in the 600 px example,
        // outerAnimRadius 1000 gives 166.7 + 0.5 × 133.3 ≈ 233 px.
        float radiusPercent = outerAnimRadius / animOffset;
        circle1Paint.setColor(color1);
        circle1Paint.setAlpha((int) (percent * 255));
        canvas.drawCircle(centerX, centerY, minRadius + (radiusPercent * ((viewSize >> 1) - minRadius)), circle1Paint);

        radiusPercent = innerAnimRadius / animOffset;
        circle2Paint.setColor(color1);
        circle2Paint.setAlpha((int) (percent * 255));
        canvas.drawCircle(centerX, centerY, minRadius + (radiusPercent * ((viewSize >> 1) - minRadius)), circle2Paint);

        // setColor replaces any alpha left on this shared paint by earlier steps, so the core is
        // drawn at the color's own alpha.
        circle3Paint.setColor(color1);
        circle3Paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, minRadius, circle3Paint);
        //endregion

        if (visibleProgress) {
            // The arc radius is set 12 dp (scaled) in from the edge, which keeps the 3 dp stroke
            // and the 6 dp knob halo inside the view.
            float radius = (viewSize >> 1);
            circle3Paint.setStrokeWidth(dpToPx(3) * extraScale);
            circle3Paint.setStyle(Paint.Style.FILL);

            radius = radius - dpToPx(12) * extraScale;
            circle3Paint.setStyle(Paint.Style.STROKE);
            oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            circle3Paint.setStrokeCap(Paint.Cap.ROUND);
            circle3Paint.setColor(getResources().getColor(R.color.light_gray));
            // Angles run clockwise from 3 o'clock, so a 290-degree sweep starting at 125 degrees
            // leaves a 70-degree gap centered at the bottom; this grey track shows the full range.
            canvas.drawArc(oval, 125, 290, false, circle3Paint);
            // The foreground arc covers percentage of the track; 0.5 gives 145 degrees, which ends
            // straight at the top.
            float angle = 290 * percentage;
            circle3Paint.setColor(color1);
            canvas.drawArc(oval, 125, angle, false, circle3Paint);
            // The knob uses sin for x and cos for y, which puts it at 124 + angle degrees in arc
            // terms, 1 degree short of the arc end. For angle 145, angle2 is 181, giving x ≈ 0 and
            // y ≈ -radius, the top of the circle.
            float angle2 = 360 - angle - 35 + 1;
            float x = (float) (radius * Math.sin(angle2 * Math.PI / 180));
            float y = (float) (radius * Math.cos(angle2 * Math.PI / 180));
            circle3Paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // A translucent 6 dp halo is drawn first, then a solid 4 dp dot on top of it.
            circle3Paint.setAlpha(100);
            canvas.drawCircle(centerX + x, centerY + y, dpToPx(6) * extraScale, circle3Paint);

            circle3Paint.setAlpha(255);
            circle3Paint.setColor(color1);
            canvas.drawCircle(centerX + x, centerY + y, dpToPx(4) * extraScale, circle3Paint);
        }

        circle3Paint.setStrokeWidth(dpToPx(8));
        circle3Paint.setStyle(Paint.Style.STROKE);
        // White carries full alpha, which drawBitmap takes from the paint.
        circle3Paint.setColor(Color.WHITE);
        // The icon size comes from the core radius on each frame; in the 600 px example, size =
        // 166.7 / 1.8 ≈ 92.6, so the icon's longer side becomes about 185 px minus 2 dp.
        this.createBitmap((float) (minRadius / 1.8));
        canvas.drawBitmap(centerBitmap, (width - centerBitmap.getWidth()) >> 1, (height - centerBitmap.getHeight()) >> 1, circle3Paint);
    }

    /**
     * Unless given an exact size, the view asks for 200 dp per side, capped by any AT_MOST limit;
     * wrap_content in a 150 dp wide parent gives a 150 dp width. An unspecified height is limited
     * to the width, and an unspecified width stays at 200 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = (int) dpToPx(200);
        int height = (int) dpToPx(200);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        } else {
            height = Math.min(height, width);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * A running animation is cancelled first so that two animators never write percentage at once;
     * the new one starts from wherever the cancelled one stopped. Lower values apply at once and
     * higher values animate over 50 ms, so 0.3 to 0.6 animates while 0.6 to 0.2 jumps. If anything
     * throws, the value is set directly.
     */
    public void setPercentage(float percentage) {
        try {
            if (percentageAnim != null && percentageAnim.isRunning()) {
                percentageAnim.cancel();
            }
            if (this.percentage > percentage) {
                this.percentage = percentage;
                invalidate();
            } else {
                percentageAnim = ValueAnimator.ofFloat(this.percentage, percentage);
                percentageAnim.setDuration(50);
                percentageAnim.setInterpolator(new DecelerateInterpolator());
                percentageAnim.addUpdateListener((valueAnimator) -> {
                    this.percentage = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                });

                percentageAnim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.percentage = percentage;
            invalidate();
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Turns a drawable resource into a Bitmap and records the id in centerIcon. A bitmap drawable
     * returns its own bitmap, a vector is rendered at its intrinsic size, and other types give
     * null.
     */
    public Bitmap getBitmap(Context context, int drawableId) {
        centerIcon = drawableId;
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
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
     * Fits the icon's longer side to size × 2 minus 2 dp and keeps its aspect ratio. With a 100 px
     * target, a 48x24 icon becomes 100x50, a 24x48 icon becomes 50x100, and a square icon becomes
     * 100x100. The result is taken from originalBitmap.
     */
    private void createBitmap(float size) {
        int newBitmapWidth = originalBitmap.getWidth();
        int newBitmapHeight = originalBitmap.getHeight();
        int compare = (int) ((size * 2) - dpToPx(2));
        float ratio;
        if (newBitmapHeight > newBitmapWidth) {
            ratio = ((float) newBitmapWidth) / newBitmapHeight;
            newBitmapHeight = compare;
            newBitmapWidth = (int) (compare * ratio);
        } else {
            ratio = ((float) newBitmapHeight) / newBitmapWidth;
            if (newBitmapWidth > newBitmapHeight) {
                newBitmapWidth = compare;
                newBitmapHeight = (int) (newBitmapWidth * ratio);
            } else {
                newBitmapWidth = compare;
                newBitmapHeight = compare;
            }
        }

        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, newBitmapWidth, newBitmapHeight, true);
    }

    /**
     * Only the source bitmap changes here; the scaled copy is rebuilt on the next draw.
     */
    public void setCenterIcon(int centerIcon) {
        originalBitmap = getBitmap(getContext(), centerIcon);
        invalidate();
    }

    public void setVisibleProgress(boolean visibleProgress) {
        this.visibleProgress = visibleProgress;
        invalidate();
    }

    /**
     * Takes a color resource id, which onDraw looks up.
     */
    public void setWaveColor(int colorId) {
        this.waveColor = colorId;
        invalidate();
    }
}
