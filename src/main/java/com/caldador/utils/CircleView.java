/*
 * Draws a round badge: three filled concentric circles in one colour, each with its own alpha, and
 * a centered icon scaled to fit inside the innermost circle. init reads the colour, alphas, dp
 * paddings, icon and tint from XML attributes or from fixed defaults, and decodes the icon once
 * into originalBitmap. Each onDraw sizes the circles from the view's shorter side, then calls
 * createBitmap to rescale originalBitmap into centerBitmap for the current size and draws it
 * through the optional SRC_IN tint filter. Each public setter changes one field and calls
 * invalidate, so the next onDraw uses the new value.
 */
package com.caldador.utils;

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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.caldador.R;

public class CircleView extends View {

    /**
     * Alphas are 0-255 paint alphas; the three paddings are whole dp counts converted to pixels in
     * onDraw and createBitmap; tintIcon and circleColor are ARGB colours.
     */
    private int innerAlpha, middleAlpha, outerAlpha, innerPadding, outerPadding, iconPadding, tintIcon, circleColor;
    private Paint circle1Paint;
    /**
     * Rebuilt from originalBitmap on every draw, so it matches the view's current size.
     */
    private Bitmap centerBitmap;
    /**
     * Icon at its decoded size; only init and setCenterIcon replace it.
     */
    private Bitmap originalBitmap;
    /**
     * Rebuilt in init and setTintIcon because a PorterDuffColorFilter keeps the colour it was made
     * with.
     */
    private PorterDuffColorFilter colorFilter;
    private boolean enableColorFilter = true;

    public CircleView(Context context) {
        super(context);
        init(null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int ic_default = R.drawable.ic_app_lock_d;
        // Global AppCompat switch that lets vector resources load on older platforms; it is set
        // before the icon is decoded below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        circle1Paint = new Paint();
        circle1Paint.setAntiAlias(true);
        if (attrs != null) {
            // Resolves through the theme, so styles and theme attributes apply as well as plain
            // XML values; recycle in the finally releases the array even if a read throws.
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
            try {
                circleColor = a.getColor(R.styleable.CircleView_circleColor, getResources().getColor(R.color.colorPrimary));
                tintIcon = a.getColor(R.styleable.CircleView_tintIcon, getResources().getColor(R.color.colorWhite));
                // These defaults match the else branch below, so a view from XML without these
                // attributes looks like one made in code.
                outerAlpha = a.getInteger(R.styleable.CircleView_outerCircleAlpha, 80);
                middleAlpha = a.getInteger(R.styleable.CircleView_middleCircleAlpha, 110);
                innerAlpha = a.getInteger(R.styleable.CircleView_innerCircleAlpha, 255);
                innerPadding = a.getInteger(R.styleable.CircleView_innerPadding, 18);
                outerPadding = a.getInteger(R.styleable.CircleView_outerPadding, 10);
                iconPadding = a.getInteger(R.styleable.CircleView_centerIconPadding, 10);
                ic_default = a.getResourceId(R.styleable.CircleView_centerIcon, R.drawable.ic_app_lock_d);
                enableColorFilter = a.getBoolean(R.styleable.CircleView_enableColorFilter, true);

            } finally {
                a.recycle();
            }
        } else {
            // circleColor is not assigned on this path, so it stays 0 until setColor is called.
            outerAlpha = 80;
            middleAlpha = 110;
            innerAlpha = 255;
            innerPadding = 18;
            outerPadding = 10;
            iconPadding = 10;
            ic_default = R.drawable.ic_app_lock_d;
            tintIcon = getResources().getColor(R.color.colorWhite);
            enableColorFilter = true;
        }
        // The icon is decoded once here; createBitmap only scales this bitmap for each draw.
        originalBitmap = getBitmap(getContext(),ic_default);
        // SRC_IN keeps the icon's alpha shape and replaces its colours with tintIcon.
        colorFilter = new PorterDuffColorFilter(tintIcon, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        circle1Paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Radii come from the shorter side so the circles fit in both directions; a 400x300 view
        // gives minSide 300 and an outer radius of 150 px.
        int minSide = width > height ? height : width;
        // The shared paint still holds the icon's filter from the previous draw, so it is cleared
        // before the circles are drawn.
        circle1Paint.setColorFilter(null);
        circle1Paint.setColor(circleColor);
        // setAlpha must come after setColor, because setColor also replaces the alpha with the
        // colour's own alpha byte.
        circle1Paint.setAlpha(outerAlpha);
        canvas.drawCircle((width >> 1), (height >> 1), (minSide >> 1), circle1Paint);
        circle1Paint.setAlpha(middleAlpha);
        // Each smaller radius subtracts the total padding so far: at density 2 with default
        // paddings, the 300 px view gets radii 150, 150 - 20 = 130 and 150 - 56 = 94 px.
        canvas.drawCircle((width >> 1), (height >> 1), (minSide >> 1) - dpToPx(outerPadding), circle1Paint);
        circle1Paint.setAlpha(innerAlpha);
        canvas.drawCircle((width >> 1), (height >> 1), (minSide >> 1) - dpToPx((innerPadding + outerPadding)), circle1Paint);
        // The icon is drawn at full paint alpha whatever innerAlpha is, and it is tinted only
        // while enableColorFilter is set.
        circle1Paint.setColorFilter(enableColorFilter ? colorFilter : null);
        circle1Paint.setStyle(Paint.Style.STROKE);
        circle1Paint.setAlpha(255);
        // Scaling here rather than once picks up any size change since the last frame.
        createBitmap();
        // Subtracting the bitmap size before halving centers it; the right shifts are integer
        // halving.
        canvas.drawBitmap(centerBitmap, (width - centerBitmap.getWidth()) >> 1, (height - centerBitmap.getHeight()) >> 1, circle1Paint);
    }


    /**
     * Scales by the display density, so 10 dp is 20 px on a density 2 screen.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * returns bitmap of vector, png, jpg etc
     * @param context
     * @param mIcon
     * @return bitmap
     */
    public Bitmap getBitmap(Context context, int mIcon) {
        // Stays null when the resource does not load or is neither a BitmapDrawable nor a vector
        // drawable.
        Bitmap mBitmap = null;
        Drawable d = ContextCompat.getDrawable(context, mIcon);
        // Before Lollipop the platform may not load vector resources, so the compat class is tried
        // as a fallback.
        if (d == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            d = VectorDrawableCompat.create(getResources(), mIcon, getContext().getTheme());
        }
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
            // Raster images use their decoded bitmap as is; vectors are rendered by the overloads
            // below at their intrinsic size.
            mBitmap = bitmapDrawable.getBitmap();
        } else if (d instanceof VectorDrawableCompat) {
            VectorDrawableCompat vectorDrawableCompat = (VectorDrawableCompat) d;
            mBitmap = getBitmap(vectorDrawableCompat);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && d instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) d;
            mBitmap = getBitmap(vectorDrawable);
        }
        return mBitmap;
    }

    /**
     * returns bitmap of vector for android >= 5.0
     * @param vectorDrawable
     * @return bitmap
     */
    private Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // The vector is rasterised at its intrinsic pixel size into an ARGB_8888 bitmap, so
        // transparent areas stay transparent for the SRC_IN tint.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the vector fills it.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * returns bitmap of compat vector, used for android < 5.0
     * @param vectorDrawable
     * @return bitmap
     */

    private Bitmap getBitmap(VectorDrawableCompat vectorDrawable) {
        // Same rendering as the platform overload, for the compat vector class.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * creating icon bitmap which will be drawn inside outer circle
     */
    private void createBitmap() {
        int width = getWidth();
        int height = getHeight();
        int minSide = width > height ? height : width;
        // The icon's own proportions decide the aspect ratio below.
        int widthY = originalBitmap.getWidth();
        int heightY = originalBitmap.getHeight();
        // Icon box is the inner circle's diameter minus iconPadding on each side and another 20
        // dp; a 400 px view at density 2 gives (200 - 76) * 2 - 40 = 208 px. The scaled size is
        // kept at least 1 px because createScaledBitmap throws when it is 0 or less.
        int newWidth = (int) ((((minSide >> 1) - dpToPx((innerPadding + outerPadding + iconPadding))) * 2) - dpToPx(20));
        int newHeight = newWidth;
        // The longer side keeps the box size and the other side shrinks in proportion: a 100x50
        // icon in a 208 px box becomes 208x104, and a square icon stays 208x208.
        if (heightY > widthY) {
            newWidth = (int) (newHeight * ((float) widthY / heightY));
        } else if (widthY > heightY) {
            newHeight = (int) (newWidth * ((float) heightY / widthY));
        }
        centerBitmap = Bitmap.createScaledBitmap(originalBitmap, Math.max(1, newWidth), Math.max(1, newHeight), true);
    }


    /**
     * setting alpha value of outer circle
     * @param outerAlpha
     */
    public void setOuterAlpha(int outerAlpha) {
        this.outerAlpha = outerAlpha;
        invalidate();
    }

    /**
     * setting alpha value of middle circle
     * @param middleAlpha
     */
    public void setMiddleAlpha(int middleAlpha) {
        this.middleAlpha = middleAlpha;
        invalidate();
    }

    /**
     * setting alpha value of inner circle
     * @param innerAlpha
     */
    public void setInnerAlpha(int innerAlpha) {
        this.innerAlpha = innerAlpha;
        invalidate();
    }

    /**
     * setColor is used to set color of the circles
     * @param color
     */
    public void setColor(int color) {
        this.circleColor = color;
        invalidate();
    }

    /**
     * setting inner padding
     * @param innerPadding
     */
    public void setInnerPadding(int innerPadding) {
        // The value is in dp; onDraw converts it, so a larger value shrinks both the inner circle
        // and the icon box.
        this.innerPadding = innerPadding;
        invalidate();
    }

    /**
     * allow to enable and disable color filter over center icon
     * @param enableColorFilter
     */
    public void setEnableColorFilter(boolean enableColorFilter) {
        this.enableColorFilter = enableColorFilter;
        invalidate();
    }

    /**
     * setting outer padding
     * @param outerPadding
     */
    public void setOuterPadding(int outerPadding) {
        // In dp; it sets the gap between the outer and middle circles and also shrinks the inner
        // circle and the icon box.
        this.outerPadding = outerPadding;
        invalidate();
    }

    /**
     * set center icon by resource id
     * @param icon
     */
    public void setCenterIcon(int icon) {
        // Decoded with getBitmap, so only bitmap and vector resources give an icon.
        this.originalBitmap = getBitmap(getContext(), icon);
        invalidate();
    }

    /**
     * set center icon by drawable
     * @param drawable
     */
    public void setCenterIcon(Drawable drawable) {
        // Rendered at the drawable's intrinsic size, then scaled like any other icon on the next
        // draw.
        this.originalBitmap = getBitmapFromDrawable(drawable);
        invalidate();
    }

    /**
     * set center icon tint
     * @param tintIcon
     */
    public void setTintIcon(int tintIcon) {
        this.tintIcon = tintIcon;
        // A new filter is needed because the old one keeps the previous tint colour.
        this.colorFilter = new PorterDuffColorFilter(tintIcon, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    /**
     * returns bitmap from drawable
     * @param drawable
     * @return bitmap
     */
    private static Bitmap getBitmapFromDrawable(Drawable drawable) {
        // The drawable must report a positive intrinsic width and height, because createBitmap
        // rejects sizes of 0 or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
