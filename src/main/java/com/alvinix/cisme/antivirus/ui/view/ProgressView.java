/*
 * Draws a circular scan indicator: a filled disc with two translucent rings that repeatedly grow
 * from the disc's edge to the view's edge and fade out, plus a center that shows one of four
 * things: a scaled icon, a smaller icon with a risk caption, a start label, or a 290-degree
 * progress arc with a knob and a percentage. init builds the paints and a looping animator set
 * whose update listeners write the ring radii and the fade into shared fields, which onDraw reads
 * on each invalidate. The loop depends on the attached flag, which onAttachedToWindow sets and
 * onDetachedFromWindow clears. Setters change the icon, the color resource, the progress mode and
 * the percentage, and setPercentage also switches the view into progress mode. The label texts
 * come from a remote JSON configuration at construction, with built-in fallbacks.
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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.Utils;

import org.json.JSONObject;

public class ProgressView extends View {

    /**
     * Serves both as the end value of the radius and fade animators and as their duration in
     * milliseconds, so onDraw turns an animated value into a 0..1 fraction by dividing by it.
     */
    float animOffset = 2000;
    /**
     * Makes the fade run 100 ms longer than the outer ring, so the fade fraction reaches 1 only
     * after the outer ring has fully expanded.
     */
    int alphaOffset = 100;
    private final RectF oval = new RectF();
    private final Rect textBounds = new Rect();
    private Paint circle1Paint;
    private Paint circle2Paint;
    private Paint circle3Paint;
    /**
     * Progress fraction where 1 fills the whole 290-degree track; because it starts at 1, the
     * first setPercentage to a lower value jumps instead of animating.
     */
    private float percentage = 1f;
    private final AnimatorSet animatorSet = new AnimatorSet();
    private ValueAnimator percentageAnim;
    private final TextPaint mTextPaint = new TextPaint();
    private boolean visibleProgress = false;
    /**
     * The animator set's end listener restarts the loop only while this is true.
     */
    private boolean attached = false;
    /**
     * Holds a color resource id, not a color value; onDraw resolves it on every frame and also
     * compares it with the red resource to choose the risk layout.
     */
    private int waveColor = R.color.colorCircle3;

    /**
     * Raw animator outputs in 0..animOffset (alpha goes up to animOffset + alphaOffset), written
     * by the update listeners and converted to fractions in onDraw.
     */
    float outerAnimRadius, innerAnimRadius, alpha;
    /**
     * Resource id of the last drawable passed to getBitmap; onDraw compares it with the warning
     * symbol to choose between the plain icon and the text layouts.
     */
    private int centerIcon;

    private Bitmap centerBitmap;
    private Bitmap originalBitmap;

    /**
     * Defaults used until applyRemoteConfiguration replaces them, and restored by it on any
     * failure.
     */
    private String activate = "START SCAN";
    private String risk = "At Risk";

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        applyRemoteConfiguration();

        circle1Paint = new Paint();
        circle2Paint = new Paint();
        circle3Paint = new Paint();

        circle1Paint.setAntiAlias(true);
        circle2Paint.setAntiAlias(true);
        circle3Paint.setAntiAlias(true);

        mTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);

        mTextPaint.setStyle(Paint.Style.FILL);
        // The layout editor preview runs in edit mode, where the font lookup is skipped and the
        // default typeface stays in place.
        if (!this.isInEditMode()) {
            mTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Besides loading the default tick icon, this call records its id in centerIcon as a side
        // effect.
        originalBitmap = getBitmap(getContext(), R.drawable.ic_success_tick);

        // The three animators share one timeline: the outer ring runs 0..2000 ms, the inner ring
        // is delayed by 700 ms and ends at 2700 ms, and the fade runs 0..2100 ms; because both
        // rings use the same fade, the inner ring is fully transparent for its last 600 ms.
        ValueAnimator outerAnim = ValueAnimator.ofFloat(0f, animOffset);
        ValueAnimator innerAnim = ValueAnimator.ofFloat(0f, animOffset);
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0f, animOffset + alphaOffset);
        outerAnim.setDuration((long) animOffset);
        innerAnim.setDuration((long) animOffset);
        alphaAnim.setDuration((long) animOffset + alphaOffset);
        outerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        innerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        innerAnim.setStartDelay(700);

        outerAnim.addUpdateListener(animation -> {
            outerAnimRadius = (Float) animation.getAnimatedValue();
            invalidate();
        });
        innerAnim.addUpdateListener(animation -> {
            innerAnimRadius = (Float) animation.getAnimatedValue();
            invalidate();
        });
        alphaAnim.addUpdateListener(animation -> {
            alpha = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animatorSet.playTogether(outerAnim, innerAnim, alphaAnim);
        // Each pass of the loop, restarts included, waits 100 ms before the animators begin.
        animatorSet.setStartDelay(100);
        // restart the wave animation endlessly
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Zeroing the fields puts both rings back at the disc radius, fully opaque, where
                // they coincide with the filled disc during the start delay.
                outerAnimRadius = 0f;
                innerAnimRadius = 0f;
                alpha = 0f;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarts the set whenever it ends while attached, so the waves loop without
                // stopping.
                if (attached) {
                    animatorSet.start();
                }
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
        // Set before starting, so that an end callback from this pass can restart the set.
        attached = true;
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be cleared before cancel: cancelling an AnimatorSet also reports the end to its
        // listeners, and with attached still true the end listener would start the set again.
        attached = false;
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int size = width > height ? height : width;

        // Scale against a 300 dp reference; for example, a 600 px square view at density 2 gives
        // 600 / 600 = 1, so the arc inset and the knob keep their dp sizes.
        float sizeFactor = size / dpToPx(300);

        int centerX = width >> 1;
        int centerY = height >> 1;
        // Continuing that example, rMin = 300 / 1.8 ≈ 166.7 px, rMax = 300 px and rProgressBar =
        // 300 − 1 × 24 = 276 px.
        float rMin = (float) ((size >> 1) / 1.8);
        int rMax = size >> 1;
        float rProgressBar = rMax - sizeFactor * dpToPx(12);

        int accentColor = getResources().getColor(waveColor);
        // The fade value can reach animOffset + alphaOffset, so dividing by that sum maps it onto
        // 0..1, and the clamp keeps it at most 1.
        float alphaProgress = alpha / (animOffset + alphaOffset);

        if (alphaProgress > 1f) alphaProgress = 1f;

        float outerAnimFactor = outerAnimRadius / animOffset;
        circle1Paint.setColor(accentColor);

        // Both rings share this alpha, opaque at the start of a pass and transparent when the fade
        // ends; a fade fraction of 0.5 gives (int) 127.5 = 127.
        int circleAlpha = (int) (255 * (1f - alphaProgress));
        circle1Paint.setAlpha(circleAlpha);
        // The radius moves from rMin to rMax as the fraction goes from 0 to 1; with the sample
        // numbers, a fraction of 0.5 gives about 233 px.
        canvas.drawCircle(centerX, centerY, rMin + outerAnimFactor * (rMax - rMin), circle1Paint);

        float innerAnimFactor = innerAnimRadius / animOffset;
        circle2Paint.setColor(accentColor);
        circle2Paint.setAlpha(circleAlpha);
        canvas.drawCircle(centerX, centerY, rMin + innerAnimFactor * (rMax - rMin), circle2Paint);

        circle3Paint.setColor(accentColor);
        // The style is reset to FILL on every frame because some branches below leave this shared
        // paint in STROKE.
        circle3Paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, rMin, circle3Paint);

        if (!visibleProgress) {
            // The center is chosen by icon and color: any icon other than the warning symbol is
            // drawn alone, the warning symbol with the red wave color gets a smaller icon and a
            // caption, and the warning symbol with any other color shows only the start label.
            if (centerIcon != R.drawable.warning_symbol) {

                circle3Paint.setStrokeWidth(dpToPx(8));
                circle3Paint.setStyle(Paint.Style.STROKE);
                circle3Paint.setColor(Color.WHITE);

                // The argument rMin / 1.8 acts as the icon's half-size, so the icon sits well
                // inside the disc; the scaled bitmap is rebuilt from originalBitmap on every
                // frame.
                createBitmap((float) (rMin / 1.8));
                canvas.drawBitmap(centerBitmap,
                        (width - centerBitmap.getWidth()) >> 1,
                        (height - centerBitmap.getHeight()) >> 1,
                        circle3Paint);
            } else if (waveColor == R.color.colorRedCircle3) {

                circle3Paint.setStrokeWidth(dpToPx(8));
                circle3Paint.setStyle(Paint.Style.STROKE);
                circle3Paint.setColor(Color.WHITE);

                createBitmapForRisk((float) (rMin / 1.8));
                // The half-size icon is lifted by half its height, so its bottom edge sits at the
                // vertical center and the caption can go below it.
                canvas.drawBitmap(centerBitmap,
                        (width - centerBitmap.getWidth()) >> 1,
                        ((height - centerBitmap.getHeight()) >> 1) - (centerBitmap.getHeight() >> 1),
                        circle3Paint);

                String risk = this.risk;
                // The caption wraps within 1.5 × rMin, about 250 px with the sample rMin.
                int maxTextWidth = (int) (rMin * 1.5);

                int startTextSize = 10;
                mTextPaint.setTextSize(startTextSize);
                mTextPaint.getTextBounds(risk, 0, risk.length(), textBounds);
                float divider = maxTextWidth / (float) textBounds.width();
                int firstTextDivider = 6;
                float textSize = divider * firstTextDivider;
                mTextPaint.setTextSize(textSize);

                mTextPaint.getTextBounds(risk, 0, 2, textBounds);
                int oneSymbolHeight = textBounds.height();

                float textSize16dp = dpToPx(12);
                mTextPaint.setTextSize(textSize16dp);
                StaticLayout textLayout = new StaticLayout(risk, mTextPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                mTextPaint.getTextBounds(risk, 0, risk.length(), textBounds);

                // shrink the text when it wraps to more than two lines
                int line = textLayout.getLineCount();
                // Example: a caption that wraps to 3 lines at 12 dp is redrawn at 12 / 3 × 2 = 8
                // dp, while one or two lines keep 12 dp; the layout is then rebuilt so its line
                // breaks are computed at the new size.
                float optimalTextSize = line > 2 ? textSize16dp / line * 2 : textSize16dp;
                mTextPaint.setTextSize(optimalTextSize);
                textLayout = new StaticLayout(risk, mTextPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                canvas.save();
                int translateX = centerX;
                // The caption's top lands at centerY plus half the icon height, which leaves half
                // an icon's height between the icon's bottom and the text.
                int translateY = (int) (((height - centerBitmap.getHeight()) >> 1) + centerBitmap.getHeight());
                canvas.translate(translateX, translateY);
                textLayout.draw(canvas);
                canvas.restore();

            } else {
                String activate = this.activate;
                int maxTextWidth = (int) (rMin * 1.5);

                int startTextSize = 10;
                mTextPaint.setTextSize(startTextSize);
                mTextPaint.getTextBounds(activate, 0, activate.length(), textBounds);

                // pick the largest text size from 16dp down to 10dp that fits on one line
                for (int i = 16; i >= 10; i--) {
                    float textS = dpToPx(i);
                    mTextPaint.setTextSize(textS);
                    if (canDrawLine(textS, activate, maxTextWidth))
                        break;
                }

                // Built after the loop so it takes the size the loop left on mTextPaint.
                StaticLayout textLayout3 = new StaticLayout(activate, mTextPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                int height2 = textLayout3.getHeight();
                canvas.save();
                int translateX = centerX;
                // Moving up by half the laid-out height centers the label block on the disc,
                // however many lines it has.
                int translateY = centerY - (height2 >> 1);
                canvas.translate(translateX, translateY);
                textLayout3.draw(canvas);
                canvas.restore();
            }
        } else {

            // In progress mode this one shared paint draws a light gray track, an accent arc, a
            // knob at the arc's end and the number in the middle; the stroke width scales with
            // sizeFactor.
            circle3Paint.setStrokeWidth(dpToPx(3) * sizeFactor);
            circle3Paint.setStyle(Paint.Style.FILL);
            circle3Paint.setStyle(Paint.Style.STROKE);

            oval.set(centerX - rProgressBar, centerY - rProgressBar, centerX + rProgressBar, centerY + rProgressBar);

            circle3Paint.setStrokeCap(Paint.Cap.ROUND);
            circle3Paint.setColor(getResources().getColor(R.color.light_gray));
            // Android angles start at 3 o'clock and run clockwise, so the track runs from 125°
            // over the top to 415° (55°), which leaves a 70° gap centered at the bottom.
            canvas.drawArc(oval, 125, 290, false, circle3Paint);

            int startAngle = 35;
            // Values outside 0..1 are not clamped here; 0.5 gives a 145° sweep.
            float sweepAngle = 290 * percentage;
            // Truncates rather than rounds, so 0.999 shows 99 and the initial value of 1 shows
            // 100.
            String progressText = String.valueOf(((int) (percentage * 100)));

            // position of the knob at the end of the progress arc
            double fi = (360 - sweepAngle - startAngle + 1) * (Math.PI / 180);

            // Swapping sin and cos measures fi from straight down, which puts the knob at canvas
            // angle 124° + sweep, one degree short of the arc's end; percentage 1 gives fi = 36°,
            // that is, canvas angle 54° against an arc end of 55°.
            double dx = rProgressBar * Math.sin(fi);
            double dy = rProgressBar * Math.cos(fi);

            circle3Paint.setColor(accentColor);
            canvas.drawArc(oval, 125, sweepAngle, false, circle3Paint);

            circle3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // setColor also replaces the alpha, so the halo alpha has to come after the color; 100
            // of 255 gives a translucent ring around the solid dot drawn next.
            circle3Paint.setAlpha(100);
            canvas.drawCircle(centerX + (float) dx, centerY + (float) dy, sizeFactor * dpToPx(6), circle3Paint);
            circle3Paint.setAlpha(255);
            circle3Paint.setColor(accentColor);
            canvas.drawCircle(centerX + (float) dx, centerY + (float) dy, sizeFactor * dpToPx(4), circle3Paint);

            circle3Paint.setStrokeWidth(dpToPx(8));
            circle3Paint.setStyle(Paint.Style.STROKE);
            circle3Paint.setColor(Color.WHITE);

            // The number's size follows the disc, about 104 px with the sample rMin of 166.7.
            circle3Paint.setTextSize((float) (rMin / 1.6));
            circle3Paint.setTextAlign(Paint.Align.CENTER);
            circle3Paint.setStyle(Paint.Style.FILL);
            // center the text vertically
            float yPos = (centerY - (circle3Paint.descent() + circle3Paint.ascent()) / 2);
            canvas.drawText(progressText, centerX, yPos, circle3Paint);

            // The percent sign is placed by the width of two digits, not of the actual text, so
            // its x position stays fixed for every value.
            circle3Paint.getTextBounds("99", 0, 2, textBounds);

            circle3Paint.setTextAlign(Paint.Align.LEFT);
            int x = (int) (centerX + textBounds.width() / 2);
            circle3Paint.setTextSize((float) (rMin / 2.5));
            // ascent is negative and larger than descent, so this y sits above the center and
            // raises the smaller sign like a superscript.
            int y = (int) (centerY + (circle3Paint.descent() + circle3Paint.ascent()));
            canvas.drawText("%", x, y, circle3Paint);
        }
    }

    /**
     * Lays out text at the size the caller has already set on mTextPaint and reports whether it
     * stays on one line; it also overwrites textBounds.
     */
    private boolean canDrawLine(float textSize, String text, int maxTextWidth) {
        StaticLayout textLayout = new StaticLayout(text, mTextPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textLayout.getLineCount() <= 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        int defaultWidth = (int) dpToPx(300);
        // When the height is unspecified, it falls back to the smaller of this default and the
        // chosen width, so the view is no taller than it is wide.
        int defaultHeight = (int) dpToPx(300);

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(defaultWidth, widthSize);
        } else {
            //Be whatever you want
            width = defaultWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(defaultHeight, heightSize);
        } else {
            //Be whatever you want
            height = Math.min(defaultHeight, width);
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    /**
     * Switches to progress mode and moves the arc to the new fraction: increases animate from the
     * current value over 1 s with deceleration, and decreases jump at once; 0.4 to 0.7 animates,
     * but 0.7 to 0.2 redraws immediately.
     */
    public void setPercentage(float percentage) {
        visibleProgress = true;

        try {
            // Cancelling first stops the old animation from overwriting percentage afterwards; the
            // value it reached becomes the start of the next animation.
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
                this.percentage = (Float) animation.getAnimatedValue();
                invalidate();
            });
            percentageAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
            this.percentage = percentage;
            invalidate();
        }
    }

    /**
     * Converts using the display density; at density 2, 300 dp is 600 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable, rasterises a vector drawable at its
     * intrinsic size, and returns null for any other kind; storing id in centerIcon is how init
     * and setCenterIcon tell onDraw which icon is shown.
     */
    public Bitmap getBitmap(Context context, int id) {
        centerIcon = id;
        Drawable drawable = ContextCompat.getDrawable(context, id);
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
     * Draws the vector into a new ARGB_8888 bitmap of its intrinsic size, with its bounds set to
     * the whole bitmap so that it fills it.
     */
    private Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Same rasterisation for the support-library vector class.
     */
    private Bitmap getBitmap(VectorDrawableCompat vectorDrawableCompat) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawableCompat.getIntrinsicWidth(),
                vectorDrawableCompat.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        vectorDrawableCompat.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawableCompat.draw(canvas);
        return bitmap;
    }

    private void createBitmap(float rMin) {
        int width = getWidth();
        int height = getHeight();
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // scale the icon to the inner circle, keeping its aspect ratio
        int targetW = (int) (rMin * 2 - dpToPx(2));
        int targetH = (int) (rMin * 2 - dpToPx(2));
        // The longer side of the icon takes the full square target of 2 × rMin − 2 dp; for
        // example, a 48 × 24 icon with rMin 92.6 at density 2 becomes 181 wide and (int)(181 ×
        // 0.5) = 90 tall, while a square icon keeps both sides.
        if (originalHeight > originalWidth) {
            targetW = (int) (targetW * ((float) originalWidth / originalHeight));
        } else if (originalWidth > originalHeight) {
            targetH = (int) (targetH * ((float) originalHeight / originalWidth));
        }
        // Each call replaces centerBitmap with a new scaled bitmap, and onDraw calls this on every
        // frame in icon mode.
        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, targetW, targetH, true);
    }

    private void createBitmapForRisk(float rMin) {
        int width = getWidth();
        int height = getHeight();
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        int targetW = (int) (rMin * 2 - dpToPx(2));
        int targetH = (int) (rMin * 2 - dpToPx(2));
        if (originalHeight > originalWidth) {
            targetW = (int) (targetW * ((float) originalWidth / originalHeight));
        } else if (originalWidth > originalHeight) {
            targetH = (int) (targetH * ((float) originalHeight / originalWidth));
        }
        // Same sizing as createBitmap, then both sides are halved, so the risk icon covers a
        // quarter of the area.
        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, targetW >> 1, targetH >> 1, true);
    }

    /**
     * Reloads the source bitmap and, through getBitmap, updates centerIcon; passing the warning
     * symbol selects the text layouts, and the scaled copy is rebuilt on the next draw.
     */
    public void setCenterIcon(int centerIcon) {
        this.originalBitmap = getBitmap(getContext(), centerIcon);
        invalidate();
    }

    /**
     * Setting false returns to the icon or text center; setPercentage sets it to true by itself.
     */
    public void setVisibleProgress(boolean visibleProgress) {
        this.visibleProgress = visibleProgress;
        invalidate();
    }

    /**
     * Expects a color resource id; colorRedCircle3 together with the warning icon selects the risk
     * caption layout.
     */
    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    /**
     * Reads the start label from key "ss", upper-cased with the app's current locale, and the risk
     * caption from "nd_at_risk"; a failure at either step resets both to the built-in texts, so no
     * partial result is kept.
     */
    private void applyRemoteConfiguration(){

        JSONObject remoteConfig = Util.applyRemoteConfig();

        try {
            activate = remoteConfig.getString("ss").toUpperCase(Utils.getCurrentLocale(getContext()));
            risk = remoteConfig.getString("nd_at_risk");

        } catch (Exception e) {
            e.printStackTrace();

            activate = "START SCAN";
            risk = "At Risk";
        }
    }
}
