/*
 * Draws a wifi-style icon as a filled dot with up to three stroked arcs above it, which appear one
 * by one as an animation runs. init builds four anti-aliased paints and starts a ValueAnimator
 * that counts from 0 to 400 every 2000 ms and repeats forever. Each update stores the value in
 * dotCurrentValue and invalidates the view, so onDraw runs again and shows another arc once the
 * value passes 100, 200 and 300. All sizes scale from the view's width and height through the
 * fraction helpers, and the colour is looked up from a resource id on every draw.
 */
package cms.com.wifisecurity.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cms.com.wifisecurity.R;

public class WifiAnimation extends View {

    /**
     * Latest animated value, 0 to 400; onDraw compares it with 100, 200 and 300 to decide how many
     * arcs are visible.
     */
    int dotCurrentValue;

    ValueAnimator arc1Animator;

    Paint dotPaint;
    Paint arc1Paint;
    Paint arc2Paint;
    Paint arc3Paint;
    /**
     * Holds a colour resource id, not a colour value; onDraw resolves it with
     * ContextCompat.getColor, so setIconColor must also receive a resource id.
     */
    private int iconColor =R.color.green;

    public WifiAnimation(Context context) {
        super(context);
        init();
    }

    public WifiAnimation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WifiAnimation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WifiAnimation(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        dotPaint = new Paint();
        arc1Paint = new Paint();
        arc2Paint = new Paint();
        arc3Paint = new Paint();
        dotPaint.setAntiAlias(true);
        arc1Paint.setAntiAlias(true);
        arc2Paint.setAntiAlias(true);
        arc3Paint.setAntiAlias(true);
        
        // The range splits into four bands of 100: dot only, then one, two and three arcs.
        arc1Animator = ValueAnimator.ofInt(0,400);
        arc1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The cast holds because ofInt animates Integer values.
                dotCurrentValue = (int)animation.getAnimatedValue();
                invalidate();
            }
        });

        arc1Animator.setDuration(2000);
        arc1Animator.setRepeatCount(ValueAnimator.INFINITE);
        // Starts at construction, before the view is attached or measured.
        arc1Animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rf = new RectF();
        getResources().getDisplayMetrics();
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        float radius = getRadius(w);
        // Stroke width equals the dot radius, e.g. 10.7 px each for a width of 200.
        float arcWidth = getRadius(w);
        int colorRes = ContextCompat.getColor(getContext(), iconColor);
        dotPaint.setColor(colorRes);
        dotPaint.setShadowLayer(3.0f,3.0f,3.0f, getResources().getColor(R.color.maccolor));
        // A software layer lets the shadow layers set on these paints show on the circle and arcs
        // under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE,dotPaint);
        // The dot centre sits at half the width and five eighths of the height, below the arcs'
        // centre at half the height.
        canvas.drawCircle(w / 2,h * 5 / 8,radius,dotPaint);

        arc1Paint.setColor(colorRes);
        arc1Paint.setStrokeWidth(arcWidth);
        arc1Paint.setStrokeCap(Paint.Cap.ROUND);
        arc1Paint.setStyle(Paint.Style.STROKE);
        arc1Paint.setShadowLayer(3, 3, 3, getResources().getColor(R.color.maccolor));

        // Example for a 200 by 200 view: bounds run from 76.4 to 123.6 across and from 95.8 to 127
        // down, and the arc sweeps 136 degrees clockwise from 203, across the top.
        if(dotCurrentValue > 100){
            float left = w / 2 - getArc1Distance(w);
            float top = h / 2 - getTop1Distance(h);
            float right = w / 2 + getArc1Distance(w);
            float bottom = h / 2 + getBottom1Distance(h);
            rf.set(left, top, right, bottom);
            canvas.drawArc(rf,203,136,false, arc1Paint);
        }

        arc2Paint.setColor(colorRes);
        arc2Paint.setStrokeWidth(arcWidth);
        arc2Paint.setStrokeCap(Paint.Cap.ROUND);
        arc2Paint.setStyle(Paint.Style.STROKE);
        arc2Paint.setShadowLayer(3, 3, 3, getResources().getColor(R.color.maccolor));

        // For 200 by 200 the bounds run from 55 to 145 across with the top at 74, and the arc
        // sweeps 120 degrees from 210.
        if(dotCurrentValue > 200){
            float left = w / 2 - getArc2Distance(w);
            float top = h / 2 - getTop2Distance(h);
            float right = w / 2 + getArc2Distance(w);
            float bottom = h / 2 + getArc2Distance(w);
            rf.set(left, top, right, bottom);
            canvas.drawArc(rf,210,120,false,arc2Paint);
        }
        arc3Paint.setColor(colorRes);
        arc3Paint.setStrokeWidth(arcWidth);
        arc3Paint.setStrokeCap(Paint.Cap.ROUND);
        arc3Paint.setStyle(Paint.Style.STROKE);
        arc3Paint.setShadowLayer(3, 3, 3, getResources().getColor(R.color.maccolor));

        // For 200 by 200 the bounds run from 32.5 to 167.5 across with the top at 52, giving the
        // widest and highest arc, 110 degrees from 215.
        if(dotCurrentValue > 300){
            float left = w / 2 - getArc3Distance(w);
            float top = h / 2 - getTop3Distance(h);
            float right = w / 2 + getArc3Distance(w);
            float bottom = h / 2 + getArc3Distance(w);
            rf.set(left, top, right, bottom);
            canvas.drawArc(rf,215,110,false,arc3Paint);
        }

    }


    public void setIconColor(int color) {
        this.iconColor=color;
        invalidate();
    }

    /**
     * Restarts arc1Animator from its start value.
     */
    public void startAnimation(View view){
        arc1Animator.start();
    }
    /**
     * Acts on the given view's own animations, not on arc1Animator, so the arc cycle keeps
     * running.
     */
    public void endAnimation(View view){
        view.clearAnimation();
        if(canCancelAnimation()){
            view.animate().cancel();
        }
    }
    /**
     * Every listener is removed before cancelling, so a later startAnimation runs the animator
     * without updating dotCurrentValue and the drawing stays frozen.
     */
    public void cancelAnimation() {
        Log.e("Running","Running");
        arc1Animator.removeAllListeners();;
        arc1Animator.removeAllUpdateListeners();
        arc1Animator.cancel();
    }
    /**
     * True on API level 14 and above.
     */
    public static boolean canCancelAnimation(){
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Each helper scales a width or height by a fixed fraction; the dot radius is 5.35 percent of
     * the width.
     */
    private float getRadius(int width){
        return width * 0.0535f;
    }
    private float getArc1Distance(int width){
        return width * 0.118f;
    }
    private float getArc2Distance(int width){
        return width * 0.225f;
    }
    private float getArc3Distance(int width){
        return width * 0.3375f;
    }
    private float getTop1Distance(int height){
        return height * 0.021f;
    }

    private float getTop2Distance(int height){
        return height * 0.13f;
    }
    private float getTop3Distance(int height){
        return height * 0.24f;
    }
    private float getBottom1Distance(int height){
        return height * 0.135f;
    }

    private float getBottom2Distance(int height){
        return height * 0.25f;
    }
    private float getBottom3Distance(int height){
        return height * 0.375f;
    }
}
