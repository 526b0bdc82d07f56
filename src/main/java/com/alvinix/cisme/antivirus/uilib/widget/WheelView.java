package com.alvinix.cisme.antivirus.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker view named by OnWheelChangedListener and OnWheelScrollListener.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
