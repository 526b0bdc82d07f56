/*
 * Draws three concentric filled circles in one colour with separate alphas, and a tinted icon
 * centred on top. init takes settings from the CircleView styleable attributes or from built-in
 * defaults, and decodes the icon resource once into a source bitmap. Each onDraw uses the shorter
 * side of the view, draws the three circles, then calls createBitmap to rescale the source to the
 * current inner area before drawing it. Every setter stores its value and calls invalidate, so the
 * change appears on the next draw.
 */
package com.alvinix.vault.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alvinix.vault.R;

public class CircleView extends View {

    private Paint circlePaint;
    private int middleAlpha;
    private int outerAlpha;
    private int innerAlpha;
    private int circleColor;
    /**
     * Both paddings are counts of dp, converted through dpToPx at draw time; the inner circle is
     * inset by their sum.
     */
    private int innerPadding;
    private int outerPadding;
    /**
     * Icon decoded at its source size; centerBitmap holds the copy rescaled from it on each draw.
     */
    private Bitmap originalBitmap;
    private Bitmap centerBitmap;
    private boolean enableColorFilter = true;
    private PorterDuffColorFilter colorFilter;
    private int tintIcon;

    public CircleView(Context context) {
        super(context);
        init(null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Process-wide switch that lets vector drawable resources load through the compat path on
        // older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        int id = R.drawable.ic_pattern_loc_transparent_new;
        if (attrs != null) {
            final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
            try {
                // Falls back to the accent colour when the attribute is absent; the alphas default
                // to 80, 110 and 255 on Paint's 0 to 255 scale.
                circleColor = attributes.getColor(R.styleable.CircleView_circleColor, getResources().getColor(R.color.colorAccent));
                tintIcon = attributes.getColor(R.styleable.CircleView_tintIcon, getResources().getColor(R.color.colorWhite));
                outerAlpha = attributes.getInteger(R.styleable.CircleView_outerCircleAlpha, 80);
                middleAlpha = attributes.getInteger(R.styleable.CircleView_middleCircleAlpha, 110);
                innerAlpha = attributes.getInteger(R.styleable.CircleView_innerCircleAlpha, 255);
                innerPadding = attributes.getInteger(R.styleable.CircleView_innerPadding, 18);
                outerPadding = attributes.getInteger(R.styleable.CircleView_outerPadding, 10);
                id = attributes.getResourceId(R.styleable.CircleView_centerIcon, R.drawable.ic_pattern_loc_transparent_new);
                enableColorFilter = attributes.getBoolean(R.styleable.CircleView_enableColorFilter, true);
            } finally {
                // A TypedArray must be recycled after use; the finally block does so even if a
                // read throws.
                attributes.recycle();
            }
        } else {
            // Views built in code get the same numeric defaults, but circleColor is not assigned
            // here, so it holds the int default 0 until setColor is called.
            outerAlpha = 80;
            middleAlpha = 110;
            innerAlpha = 255;
            innerPadding = 18;
            outerPadding = 10;
            id = R.drawable.ic_pattern_loc_transparent_new;
            tintIcon = getResources().getColor(R.color.colorWhite);
            enableColorFilter = true;
        }
        originalBitmap = getBitmap(getContext(), id);
        // SRC_IN keeps each icon pixel's alpha and replaces its colour with tintIcon, so any icon
        // shape renders as a solid tint.
        colorFilter = new PorterDuffColorFilter(tintIcon, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xPos = getWidth();
        int yPos = getHeight();
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // diameter is the shorter side; each use halves it with >> 1.
        int diameter = xPos > yPos ? yPos : xPos;
        // Cleared so the circles take circleColor unaltered; the icon filter is set again further
        // down.
        circlePaint.setColorFilter(null);
        circlePaint.setColor(circleColor);
        circlePaint.setAlpha(outerAlpha);
        // Circles are centred on the view itself. At density 1 on a 200 by 300 px view, with
        // default paddings, the radii are 100, then 100 - 10 = 90, then 100 - 28 = 72.
        canvas.drawCircle(xPos >> 1, yPos >> 1, diameter >> 1, circlePaint);

        circlePaint.setAlpha(middleAlpha);
        canvas.drawCircle(xPos >> 1, yPos >> 1, (diameter >> 1) - dpToPx(outerPadding), circlePaint);

        circlePaint.setAlpha(innerAlpha);
        canvas.drawCircle(xPos >> 1, yPos >> 1, (diameter >> 1) - dpToPx(innerPadding + outerPadding), circlePaint);

        // The paint still carries innerAlpha at this point, so the icon is drawn at the inner
        // circle's alpha too.
        circlePaint.setColorFilter(enableColorFilter ? colorFilter : null);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Rescaled on every draw, so a size change or a new icon always shows at the right size,
        // at the cost of one bitmap allocation per frame.
        createBitmap();
        // Halving the leftover width and height centres the icon; an icon wider than the view gets
        // a negative offset and is clipped evenly on both sides.
        canvas.drawBitmap(centerBitmap, (xPos - centerBitmap.getWidth()) >> 1, (yPos - centerBitmap.getHeight()) >> 1, circlePaint);
    }

    /**
     * Converts dp to pixels using the current display density, so 10 dp is 30 px at density 3.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns null for drawable types other than bitmap and vector drawables.
     */
    public Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Below Lollipop ContextCompat may not inflate a vector resource, so the compat vector
        // class is tried instead.
        if (drawable == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = VectorDrawableCompat.create(getResources(), drawableId, getContext().getTheme());
        }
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
     * Rasterises the vector once at its intrinsic size into an ARGB_8888 bitmap by giving it
     * bounds that fill the whole canvas.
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

    // Scales the center icon to fit inside the inner circle, keeping its aspect ratio.
    private void createBitmap() {
        int xPos = getWidth();
        int yPos = getHeight();
        int diameter = xPos > yPos ? yPos : xPos;
        int bitmapWith = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();
        // diff is the target length of the icon's longer side: the radius minus both paddings plus
        // 10 dp, doubled, minus 20 dp. At density 1 with a 200 px shorter side and default
        // paddings it is (100 - 38) * 2 - 20 = 104 px.
        int diff = (int) (((diameter >> 1) - dpToPx(innerPadding + outerPadding + 10)) * 2 - dpToPx(20));
        // The longer source side becomes diff and the other is scaled by the same ratio, so a 50
        // by 100 icon becomes 52 by 104.
        if (bitmapHeight > bitmapWith) {
            bitmapWith = (int) ((float) diff * ((float) bitmapWith / (float) bitmapHeight));
            bitmapHeight = diff;
        } else if (bitmapWith > bitmapHeight) {
            bitmapHeight = (int) ((float) diff * ((float) bitmapHeight / (float) bitmapWith));
            bitmapWith = diff;
        } else {
            bitmapHeight = diff;
            bitmapWith = diff;
        }
        // Clamping to 1 keeps createScaledBitmap from receiving a zero or negative size when the
        // view is too small for the paddings.
        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, Math.max(1, bitmapWith), Math.max(1, bitmapHeight), true);
    }

    public void setOuterAlpha(int alpha) {
        outerAlpha = alpha;
        invalidate();
    }

    public void setMiddleAlpha(int alpha) {
        middleAlpha = alpha;
        invalidate();
    }

    public void setInnerAlpha(int alpha) {
        innerAlpha = alpha;
        invalidate();
    }

    /**
     * Takes a colour value, not a resource id; it is used directly as the paint colour.
     */
    public void setColor(int id) {
        circleColor = id;
        invalidate();
    }

    public void setInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
        invalidate();
    }

    public void setEnableColorFilter(boolean enableColorFilter) {
        this.enableColorFilter = enableColorFilter;
        invalidate();
    }

    public void setOuterPadding(int outerPadding) {
        this.outerPadding = outerPadding;
        invalidate();
    }

    public void setCenterIcon(int drawableId) {
        originalBitmap = getBitmap(getContext(), drawableId);
        invalidate();
    }

    /**
     * The drawable must report a positive intrinsic width and height, since Bitmap.createBitmap
     * rejects non-positive sizes.
     */
    public void setCenterIcon(Drawable drawable) {
        originalBitmap = getBitmapFromDrawable(drawable);
        invalidate();
    }

    private static Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * The filter is rebuilt because the colour of a PorterDuffColorFilter is fixed when it is
     * created.
     */
    public void setTintIcon(int tintIcon) {
        this.tintIcon = tintIcon;
        colorFilter = new PorterDuffColorFilter(tintIcon, PorterDuff.Mode.SRC_IN);
        invalidate();
    }
}
