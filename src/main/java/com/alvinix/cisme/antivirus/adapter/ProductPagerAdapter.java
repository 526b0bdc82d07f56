/*
 * Pages a list of WelcomeBean entries in a ViewPager. Each page is inflated from welcome_pager_new
 * and filled with the entry's image, text and title. instantiateItem adds the page to the
 * container and returns the view itself as the page key. That is why isViewFromObject compares
 * with equals and destroyItem casts the key back to a View. A private helper draws a stacked card
 * bitmap with centered text.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.WelcomeBean;

import java.util.List;

public class ProductPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<WelcomeBean> welcomeBeanList;
    private final LayoutInflater mLayoutInflater;

    public ProductPagerAdapter(Context context, List<WelcomeBean> dashBoardItemList) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.welcomeBeanList = dashBoardItemList;

    }

    @Override
    public int getCount() {
        // The count is read from the list on each call, so any change to the list needs
        // notifyDataSetChanged to reach the pager.
        return welcomeBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflate call does not attach the page, so the explicit addView below is the only
        // attach, which destroyItem undoes.
        View view = mLayoutInflater.inflate(R.layout.welcome_pager_new, container, false);
        ImageView imageView = view.findViewById(R.id.imageview);
        imageView.setImageResource(welcomeBeanList.get(position).getImage());
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(welcomeBeanList.get(position).getText());

        TextView titleText = view.findViewById(R.id.title);
        titleText.setText(welcomeBeanList.get(position).getTitle());
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Draws two grey rounded cards and then a white one on top, each shorter and wider than the
     * last, so the grey edges show below the white card. For width 400 and height 300 the rects
     * span 40–345×0–280, 25–365×0–260 and 0–399×0–240, and the text is centered at x 190 with its
     * baseline at y 120. Below Lollipop the bitmap is returned transparent.
     */
    private Bitmap drawListRectRadius(int width, int height, String message) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);

        // the default paint color
        int defaultColor = Color.WHITE;

        Paint paint = new Paint();
        paint.setColor(defaultColor);
        // drawRoundRect with float bounds needs LOLLIPOP;
        // otherwise nothing is drawn
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // draw stacked rounded rectangles

            paint.setColor(ContextCompat.getColor(mContext, R.color.color_grey));
            canvas.drawRoundRect(
                    40, // left
                    0, // top
                    width - 55, // right
                    height - 20, // bottom
                    10, // rx
                    10, // ry
                    paint); // Paint

            paint.setColor(ContextCompat.getColor(mContext, R.color.color_grey_second));
            canvas.drawRoundRect(
                    25, // left
                    0, // top
                    width - 35, // right
                    height - 40, // bottom
                    10, // rx
                    10, // ry
                    paint); // Paint

            paint.setColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            canvas.drawRoundRect(
                    0, // left
                    0, // top
                    width - 1, // right
                    height - 60, // bottom
                    10, // rx
                    10, // ry
                    paint); // Paint

            Paint textPaint = new Paint();


            textPaint.setColor(Color.BLACK);

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
            textPaint.setTextSize(36);



            // text, x position, y position
            canvas.drawText(message, (width - 20) / 2.0F, (height - 60) / 2.0F, textPaint);
        }

        return bmp;
    }


}
