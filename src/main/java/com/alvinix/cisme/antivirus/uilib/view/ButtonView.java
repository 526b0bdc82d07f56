/*
 * Button that gets an 80dp minimum width and a theme-chosen background when it is built with a
 * type or from XML. The XML constructor reads the type from the ButtonView styleable, defaulting
 * to TYPE_DEFAULT. The context-only constructor applies neither the width nor the background.
 */
package com.alvinix.cisme.antivirus.uilib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.alvinix.cisme.R;
import com.alvinix.cisme.antivirus.util.ThemeUtil;

public class ButtonView extends Button
{
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_POSITIVE = 1;
    public static final int TYPE_NEGATIVE = 2;

    private int mType;
    private final Context mContext;

    public ButtonView(Context context)
    {
        super(context);
        mContext = context;
    }

    public ButtonView(Context context, int type)
    {
        super(context);
        mType = type;
        mContext = context;
        init();
    }

    public ButtonView(Context context, AttributeSet attr)
    {
        super(context, attr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.ButtonView);
        // Index 0 is the first attribute of the ButtonView styleable. The array is recycled right
        // after the read because TypedArrays are pooled.
        mType = typedArray.getInteger(0, TYPE_DEFAULT);
        typedArray.recycle();
        init();
    }

    public void setType(int type)
    {
        mType = type;
    }

    private void init()
    {
        Resources r = mContext.getResources();

        // 80dp converted to pixels
        int px = (int) (80 * r.getDisplayMetrics().density + 0.5f);

        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, density 2.01
        // gives 160.8 + 0.5 = 161.3, which is stored as 161.
        setMinimumWidth(px);

        setBackground();
    }

    private void setBackground()
    {
        // The drawable resource id comes from ThemeUtil, so the background follows the theme it
        // reports.
        setBackgroundResource(ThemeUtil.getButtonBgResourceForPreLollipop());
    }
}
