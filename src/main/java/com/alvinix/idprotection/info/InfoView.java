/*
 * Draws a half-ring diagram of four concentric filled circles centred on the bottom middle of the
 * view. Small dots on the rings are linked by leader lines to labels from the remote config (clean
 * web, deep web, dark web, stolen data), and a pin marker sits over the user label. init parses
 * the config once and sets up the paints, and onMeasure fixes the height from the width. onDraw
 * recomputes all geometry from the width on every pass, scaling it by width10, which is a quarter
 * of a third of the width.
 */
package com.alvinix.idprotection.info;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alvinix.idprotection.R;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class InfoView extends View {

    /**
     * This one paint is shared by the rings, dots and pin, and its colour is reassigned before
     * each shape, so the order of the draw calls decides what each shape looks like.
     */
    private final Paint paint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Path path = new Path();
    /**
     * Used only for the wrapped, multi-line stolenData text through a StaticLayout; the
     * single-line labels use textPaint.
     */
    private final TextPaint mTextPaint = new TextPaint();
    private StaticLayout mTextLayout;
    private InfoRemoteModel remoteModel;

    public InfoView(Context context) {
        super(context);
        init();
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Initialize paint and path objects
    private void init() {
        // This is the same parse as in InfoRepository; a null or empty config leaves remoteModel
        // null, and the label reads in onDraw would then throw.
        String response = PreferenceUtil.getRemoteConfig();
        remoteModel = new Gson().fromJson(response, new TypeToken<InfoRemoteModel>() {
        }.getType());
        // Circle paint
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.colorRed));

        // Line paint
        linePaint.setColor(getResources().getColor(R.color.colorGray));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpToPx(1));

        // Text paint
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(11));
        textPaint.setColor(getResources().getColor(R.color.colorPrimaryText));
        textPaint.setTypeface(Typeface.create("alike_angular", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);

        mTextPaint.setColor(getResources().getColor(R.color.colorPrimaryText));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dpToPx(11));
        mTextPaint.setTypeface(Typeface.create("alike_angular", Typeface.NORMAL));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores heightMeasureSpec and is the width divided by 3 (integer division)
        // plus 100dp. For example, 1080px at density 3 gives 360 + 300 = 660px.
        setMeasuredDimension(width, (int) (width / 3 + dpToPx(100)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is reset here because the user label at the end of the previous pass leaves
        // textPaint white.
        textPaint.setColor(getResources().getColor(R.color.colorPrimaryText));

        int vWidth = getWidth();
        int vHeight = getHeight();

        // The height is recomputed from the width with the onMeasure formula, not read from
        // getHeight. This puts the ring centre on the bottom edge, so only the upper halves of the
        // rings are visible.
        vHeight = vWidth / 3;
        vHeight = (int) (vHeight + dpToPx(100));

        // Example: width 1080 gives width10 = 90 and radius1 = 9, so the ring radii are 360, 270,
        // 180 and 90.
        int width10 = vWidth / 3 / 4;
        float radius1 = (float) (width10 * 0.1);

        // The rings are drawn from largest to smallest so each one paints over the middle of the
        // last, leaving coloured bands.
        paint.setColor(getResources().getColor(R.color.colorPrimaryText));
        canvas.drawCircle(vWidth / 2, vHeight, width10 * 4, paint);

        paint.setColor(getResources().getColor(R.color.colorAccent));
        canvas.drawCircle(vWidth / 2, vHeight, width10 * 3, paint);

        paint.setColor(getResources().getColor(R.color.colorBlue));
        canvas.drawCircle(vWidth / 2, vHeight, width10 * 2, paint);

        paint.setColor(getResources().getColor(R.color.switch_clr));
        canvas.drawCircle(vWidth / 2, vHeight, width10, paint);

        // Drawing line above the circles
        paint.setColor(Color.WHITE);
        float lineTopX = vWidth / 2;
        // The top point is 6*width10 above the centre; at 660px high that is 660 - 540 = 120. If
        // that point comes within 15dp of the top, the line end is held at 15dp so the label stays
        // on screen. Here 120 - 45 = 75 is above 0, so 120 is kept.
        float lineTopY = vHeight - (width10 * 2) - (width10 * 4);
        float lineEndY = lineTopY - dpToPx(15) <= 0 ? dpToPx(15) : lineTopY;
        // The stem starts at radius 1.75*width10, inside the second band, and rises to lineEndY.
        // The next line draws a 40dp crossbar at its top.
        canvas.drawLine(lineTopX, (float) (vHeight - width10 * 1.75), lineTopX, lineEndY, linePaint);
        canvas.drawLine(lineTopX - dpToPx(20), lineEndY, lineTopX + dpToPx(20), lineEndY, linePaint);

// Drawing circle at the start of the line
        paint.setColor(Color.WHITE);
        float circleX = lineTopX;
        float circleY = lineEndY;
        // The white dot marks the stem's foot on the ring.
        canvas.drawCircle(circleX, (float) (vHeight - width10 * 1.75), radius1, paint);

// Drawing text above the line
        String textAbove = remoteModel.cleanWeb;
        // The label is centred on the stem, since textPaint is centre-aligned, and sits 5dp above
        // the crossbar.
        canvas.drawText(textAbove, circleX, circleY - dpToPx(5), textPaint);

        // Drawing lines and circle on the left side
        float lineLeftX1 = (float) (vWidth / 2 - Math.abs((width10 * 3.5) * Math.cos(3.6651914291880923)));
        float lineLeftY1 = (float) (vHeight - Math.abs((width10 * 3.5) * Math.sin(3.6651914291880923)));

        float lineLeftX2 = (float) (vWidth / 2 - Math.abs((width10 * 5) * Math.cos(3.7524578917878086)));
        float lineLeftY2 = (float) (vHeight - Math.abs((width10 * 5) * Math.sin(3.7524578917878086)));

        canvas.drawLine(lineLeftX1, lineLeftY1, lineLeftX2, lineLeftY2, linePaint);

        // Draw the end at a 90-degree angle
        float lineEndX1 = lineLeftX2;
        float lineEndY1 = lineLeftY2;
        float lineEndX2 = lineLeftX2;
        // From the spoke's end the leader rises 30dp, then gets a 40dp crossbar with the label 5dp
        // above it.
        float lineEndY2 = lineLeftY2 - dpToPx(30);

        canvas.drawLine(lineEndX1, lineEndY1, lineEndX2, lineEndY2, linePaint);

        // Drawing line above the circles
        canvas.drawLine(lineEndX2 - dpToPx(20), lineEndY2, lineEndX2 + dpToPx(20), lineEndY2, linePaint);

        // Draw the circle on the left side
        canvas.drawCircle(lineLeftX1, lineLeftY1, radius1, paint);

        // Drawing text on the left side
        String textRight = remoteModel.darkWeb;
        canvas.drawText(textRight, lineEndX1, lineEndY2 - dpToPx(5), textPaint);

        // Drawing line and circle on the left side
        float lineLeftX3 = (float) (vWidth / 2 - Math.abs((width10 * 2.5) * Math.cos(4.1887902047863905)));
        float lineLeftY3 = (float) (vHeight - Math.abs((width10 * 2.5) * Math.sin(4.1887902047863905)));

        float lineLeftX4 = (float) (vWidth / 2 - Math.abs((width10 * 5) * Math.cos(4.1887902047863905)));
        float lineLeftY4 = (float) (vHeight - Math.abs((width10 * 5) * Math.sin(4.1887902047863905)));

        canvas.drawLine(lineLeftX3, lineLeftY3, lineLeftX4, lineLeftY4, linePaint);

        // Draw the end at a 90-degree angle
        lineEndX1 = lineLeftX4;
        lineEndY1 = lineLeftY4;
        lineEndX2 = lineLeftX4;
        lineEndY2 = lineLeftY4 - dpToPx(30);

        canvas.drawLine(lineEndX1, lineEndY1, lineEndX2, lineEndY2, linePaint);

        // Drawing line above the circles
        canvas.drawLine(lineEndX2 - dpToPx(20), lineEndY2, lineEndX2 + dpToPx(20), lineEndY2, linePaint);

        // Draw the circle on the left side
        canvas.drawCircle(lineLeftX3, lineLeftY3, radius1, paint);

        // Drawing text on the left side
        canvas.drawText(remoteModel.deepWeb, lineEndX2, lineEndY2 - dpToPx(5), textPaint);

        // Drawing line and circle on the right side
        float lineRightX1 = (float) (vWidth / 2 + Math.abs((width10 * 1.75) * Math.cos(5.497787143782138)));
        float lineRightY1 = (float) (vHeight - Math.abs((width10 * 1.75) * Math.sin(5.497787143782138)));

        float lineRightX2 = (float) (vWidth / 2 + Math.abs((width10 * 5) * Math.cos(5.497787143782138)));
        float lineRightY2 = (float) (vHeight - Math.abs((width10 * 5) * Math.sin(5.497787143782138)));

        canvas.drawLine(lineRightX1, lineRightY1, lineRightX2, lineRightY2, linePaint);

        // Draw the end at a 90-degree angle
        lineEndX1 = lineRightX2;
        lineEndY1 = lineRightY2 - dpToPx(35);

        canvas.drawLine(lineRightX2, lineRightY2, lineEndX1, lineEndY1, linePaint);

        // Drawing line above the circles
        canvas.drawLine(lineRightX2 - dpToPx(20), lineEndY1, lineRightX2 + dpToPx(20), lineEndY1, linePaint);


        canvas.drawCircle(lineRightX1, lineRightY1, radius1, paint);


        float x = lineRightX2;

        // Measure the height of the text using mTextLayout
        mTextLayout = new StaticLayout(remoteModel.stolenData, mTextPaint, vWidth / 3, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int textHeight = mTextLayout.getHeight();

        // Set the Y-coordinate for the text
        float y = lineRightY2 - dpToPx(40) - textHeight;
        canvas.save();
        canvas.translate(x, y);
        mTextLayout.draw(canvas);
        canvas.restore();

        // Drawing lines and circle on the extreme right side
        // Angle at which the inner circle is met at the same horizontal offset
        float angle = (float) Math.acos((float) Math.abs((width10 * 1.75) * Math.cos(5.497787143782138)) / (width10 * 2.5));
        float lineRightX3 = (float) (vWidth / 2 + Math.abs((width10 * 1.75) * Math.cos(5.497787143782138)));
        float lineRightY3 = (float) (vHeight - Math.abs((width10 * 2.5) * Math.sin(angle)));
        float lineRightX4 = (float) (vWidth / 2 + Math.abs((width10 * 5) * Math.cos(5.445427266222308)));
        float lineRightY4 = (float) (vHeight - Math.abs((width10 * 5) * Math.sin(5.445427266222308)));

// Same for the next ring
        float angle2 = (float) Math.acos((float) Math.abs((width10 * 1.75) * Math.cos(5.497787143782138)) / (width10 * 3.5));
        float lineRightY6 = (float) (vHeight - Math.abs((width10 * 3.5) * Math.sin(angle2)));

// Draw lines and circle
        canvas.drawLine(lineRightX3, lineRightY3, lineRightX4, lineRightY4, linePaint);
        canvas.drawLine(lineRightX4, lineRightY4, lineEndX1, lineEndY1, linePaint);
        canvas.drawCircle(lineRightX3, lineRightY3, radius1, paint);

        float lineRightX5 = (float) (vWidth / 2 + Math.abs((width10 * 5) * Math.cos(5.3930673886624785)));
        float lineRightY5 = (float) (vHeight - Math.abs((width10 * 5) * Math.sin(5.3930673886624785)));
// Draw lines and circles
        canvas.drawLine(lineRightX1, lineRightY6, lineRightX5, lineRightY5, linePaint);
        canvas.drawLine(lineRightX5, lineRightY5, lineEndX1, lineEndY1, linePaint);
        canvas.drawCircle(lineRightX1, lineRightY6, radius1, paint);

        // Drawing the user marker pin in the centre
        float lineCirc = radius1 + dpToPx(5);
        float circ = vHeight - ((lineCirc * 2) + dpToPx(15));
        if (circ < vHeight - width10) {
            circ = vHeight - (width10);
        }

        paint.setColor(getResources().getColor(R.color.colorPrimaryText));
        canvas.drawCircle(vWidth / 2, circ, lineCirc, paint);
        // The triangle's base corners lie on the head circle 45 degrees below-left and
        // below-right. The third vertex is at the middle, dropped by trX because tan of 45 degrees
        // is 1, which forms the pin's point below the head.
        float myPathX1 = (float) (vWidth / 2 - Math.cos(Math.PI / 4) * lineCirc);
        float myPathY1 = (float) (circ + Math.sin(Math.PI / 4) * lineCirc);

        float myPathX2 = (float) (vWidth / 2 + Math.cos(Math.PI / 4) * lineCirc);

        path.reset();
        path.moveTo(myPathX1, myPathY1);
        path.lineTo(myPathX2, myPathY1);
        float trX = (Math.abs(myPathX2) - Math.abs(myPathX1)) / 2;
        float trY = (float) (Math.abs(Math.tan(Math.PI / 4)) * trX);
        // Add the third vertex of the triangle
        path.lineTo(myPathX1 + trX, myPathY1 + trY);
        path.close();
        canvas.drawPath(path, paint);


        // A white dot is drawn in the middle of the pin head.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(vWidth / 2, circ, radius1, paint);

        textPaint.setColor(Color.WHITE);
        // The user label is drawn in white, 5dp above the bottom edge, over the inner ring.
        canvas.drawText(remoteModel.user, vWidth / 2, vHeight - dpToPx(5), textPaint);

    }

    /**
     * Scales dp by the screen density; at density 3, 15dp becomes 45px.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


}
