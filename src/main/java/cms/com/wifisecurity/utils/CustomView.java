/*
 * Draws a static badge of three concentric filled circles in one color, each with its own alpha,
 * plus a tinted icon in the middle. init reads settings from XML attributes or built-in defaults.
 * It also turns the icon into a bitmap and builds the tint filter once. onDraw reads these fields
 * and shrinks the icon to fit inside the innermost circle before drawing it. Each setter updates
 * its field, rebuilds the bitmap or filter when that depends on it, and invalidates so the view
 * redraws.
 */
package cms.com.wifisecurity.utils;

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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cms.com.wifisecurity.R;

public class CustomView extends View {
    /**
     * Fill color shared by all three circles; each circle changes only the alpha on top of it.
     */
    private int color_2;
    /**
     * Alpha levels of 0–255 for the outer, middle and inner circle; setAlpha keeps the color's RGB
     * and replaces only its alpha.
     */
    private int outerAlpha;
    private int middleAlpha;
    private int innerAlpha;
    /**
     * Plain numbers that onDraw treats as dp: outerPadding is the gap from the outer to the middle
     * circle, and innerPadding is the further gap from the middle to the inner circle.
     */
    private int innerPadding;
    private int outerPadding;
    private Paint circle1Paint;
    private int tintIcon;
    private int centerIcon;
    /**
     * Icon as a bitmap, replaced by a downscaled copy while drawing. It is null when the drawable
     * is neither a bitmap nor a vector, and then no icon is drawn.
     */
    private Bitmap centerBitmap;
    /**
     * SRC_IN keeps the icon's alpha shape and paints every visible pixel in the tint color.
     */
    private PorterDuffColorFilter colorFilter;

    public CustomView(Context context) {
        super(context);
        init(null);
    }

    public CustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet set) {
        circle1Paint = new Paint();
        circle1Paint.setAntiAlias(true);
        if (set == null) {
            outerAlpha = 80;
            middleAlpha = 110;
            innerAlpha = 255;
            innerPadding = 18;
            outerPadding = 10;
            centerIcon = R.drawable.ic_vpn;
            tintIcon = getResources().getColor(R.color.colorWhite);
        } else {
            // Reading through the theme lets attribute values that refer to theme attributes
            // resolve.
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(set, R.styleable.CustomView,
                    0,0);
            try {
                color_2 = typedArray.getColor(R.styleable.CustomView_circleColor_new,
                        getResources().getColor(R.color.colorCircle3));
                tintIcon = typedArray.getColor(R.styleable.CustomView_tintIcon,
                        getResources().getColor(R.color.colorWhite));
                outerAlpha = typedArray.getInteger(R.styleable.CustomView_outerCircleAlpha, 80);
                middleAlpha = typedArray.getInteger(R.styleable.CustomView_middleCircleAlpha, 110);
                innerAlpha = typedArray.getInteger(R.styleable.CustomView_innerCircleAlpha, 255);
                innerPadding = typedArray.getInteger(R.styleable.CustomView_innerPadding, 18);
                outerPadding = typedArray.getInteger(R.styleable.CustomView_outerPadding, 10);
                centerIcon = typedArray.getResourceId(R.styleable.CustomView_centerIcon, R.drawable.ic_vpn);
            } finally {
                // recycle hands the TypedArray back to the framework; doing it in finally also
                // covers a read that throws.
                typedArray.recycle();
            }
        }
        // The bitmap and the filter are built only here, so the icon and tint setters must rebuild
        // them.
        centerBitmap = getBitmap(getContext(), centerIcon);
        colorFilter = new PorterDuffColorFilter(tintIcon, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        circle1Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The smaller side bounds the outer circle so it fits; a 300x200 px view gives an outer
        // radius of 100 px.
        int viewSize = (width > height) ? height : width;
        // The same Paint still holds the icon tint from the previous frame, so the filter is
        // cleared first; otherwise the circles would be tinted too.
        circle1Paint.setColorFilter(null);

        //region Draw 3 circle
        circle1Paint.setColor(color_2);
        circle1Paint.setAlpha(outerAlpha);
        canvas.drawCircle((width / 2), (height / 2), (viewSize / 2), circle1Paint);

        circle1Paint.setAlpha(middleAlpha);
        // At density 2 with the default paddings and a 200 px view, the outer radius is 100, the
        // middle 100 - 20 = 80 and the inner 100 - 56 = 44 px.
        canvas.drawCircle( (width / 2), (height / 2), (viewSize / 2) - dpToPx(outerPadding), circle1Paint);

        circle1Paint.setAlpha(innerAlpha);
        canvas.drawCircle( (width / 2), (height / 2), (viewSize / 2) - dpToPx(innerPadding + outerPadding), circle1Paint);
        //endregion

        //region draw bitmap center icon
        circle1Paint.setColorFilter(colorFilter);
        circle1Paint.setStyle(Paint.Style.STROKE);
        if (centerBitmap != null) {
            // Shrinks the icon to fit the inner circle before each draw; the result replaces
            // centerBitmap.
            this.createBitmap();
            canvas.drawBitmap(centerBitmap, (width - centerBitmap.getWidth())/2, (height - centerBitmap.getHeight())/2, circle1Paint);
        }
        //endregion
    }

    /**
     * Converts dp to pixels using the screen density; at density 2, 18 dp becomes 36 px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Turns a drawable resource into a Bitmap. A bitmap drawable returns its own bitmap, a vector
     * drawable is rendered into a new one, and any other type gives null. The platform
     * VectorDrawable branch runs only on Lollipop or later.
     */
    public Bitmap getBitmap(Context context, int drawableId) {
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

    /**
     * Draws the vector at its intrinsic size into a new ARGB_8888 bitmap; the compat overload
     * below does the same.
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
     * Caps each side of the icon at the inner circle's diameter minus 20 dp. In the example above
     * (inner radius 44 px, density 2) the cap is 88 - 40 = 48 px, so a 64x64 icon becomes 48x48
     * and a 32x32 icon keeps its size. The two sides are capped separately, so a non-square icon
     * can change its aspect ratio.
     */
    private void createBitmap() {
        int width = this.getWidth();
        int height = this.getHeight();
        int viewScreen = (width > height) ? height : width;
        int newBitmapWidth = centerBitmap.getWidth();
        int newBitmapHeight = centerBitmap.getHeight();
        int compare = (int) (((viewScreen / 2) - dpToPx(innerPadding + outerPadding)) * 2 - dpToPx(20));
        // A cap of zero or less, as when the view is too small for the paddings, leaves the bitmap
        // unchanged, because createScaledBitmap needs positive sizes.
        if (compare <= 0) {
            return;
        }
        newBitmapWidth = (newBitmapWidth >= compare) ? compare : newBitmapWidth;
        newBitmapHeight = (newBitmapHeight >= compare) ? compare : newBitmapHeight;
        centerBitmap = Bitmap.createScaledBitmap(centerBitmap, newBitmapWidth, newBitmapHeight, true);
    }

    /**
     * Each setter stores its value and calls invalidate so that onDraw runs again with it.
     */
    public void setOuterAlpha(int outerAlpha) {
        this.outerAlpha = outerAlpha;
        invalidate();
    }

    public void setMiddleAlpha(int middleAlpha) {
        this.middleAlpha = middleAlpha;
        invalidate();
    }

    public void setInnerAlpha(int innerAlpha) {
        this.innerAlpha = innerAlpha;
        invalidate();
    }

    public void setColor(int color_2) {
        this.color_2 = color_2;
        invalidate();
    }

    public void setInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
        invalidate();
    }

    public void setOuterPadding(int outerPadding) {
        this.outerPadding = outerPadding;
        invalidate();
    }

    /**
     * The new icon is turned into a bitmap at full size here and shrunk on the next draw.
     */
    public void setCenterIcon(int centerIcon) {
        this.centerIcon = centerIcon;
        centerBitmap = getBitmap(getContext(), centerIcon);
        invalidate();
    }

    public void setTintIcon(int tintIcon) {
        this.tintIcon = tintIcon;
        // The filter holds its color, so a new tint needs a new filter object.
        colorFilter = new PorterDuffColorFilter(tintIcon, PorterDuff.Mode.SRC_IN);
        invalidate();
    }
}
