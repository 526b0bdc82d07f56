/*
 * Button subclass that records a type code, taken from a constructor argument or an XML attribute,
 * and on creation sets a minimum width of 80 dp converted to pixels.
 */
package com.alvinix.cisme.comodolib.comodonavigationdrawer.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.alvinix.cisme.comodolib.R;

public class ButtonView extends Button {

    private final Context mContext;
    private int mType;

    public static final int TYPE_DEFAULT = 0x00;
    public static final int TYPE_POSITIVE = 0x01;
    public static final int TYPE_NEGATIVE = 0x02;


    public ButtonView(Context context, int type) {
        super(context);

        mType = type;
        mContext = context;
        init();
    }

    /*Constructor used when declare in XML*/
    public ButtonView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // mContext is assigned before obtainStyledAttributes and init because both read it.
        mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,R.styleable.ButtonView);
        // Index 0 is the first attribute of the ButtonView styleable, and TYPE_DEFAULT is used
        // when it is absent; recycle must come after the read.
        mType = typedArray.getInteger(0, TYPE_DEFAULT);
        typedArray.recycle();

        init();
    }


    public void setType(int type){
        mType = type;
    }

    private void init(){
        final Resources res = mContext.getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();
        int minWidth;

        minWidth = 80;
        // Converts dp to pixels with rounding: at density 2.0, 80 * 2.0 + 0.5 = 160.5, truncated
        // to 160.
        minWidth = (int) (minWidth * metrics.density + 0.5F);
        setMinimumWidth(minWidth);

        setBackground();

    }

    private void setBackground() {
    }
}
