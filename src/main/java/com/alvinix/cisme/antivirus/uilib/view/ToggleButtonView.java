/*
 * ToggleButton subclass with only the XML inflation constructor and no behaviour of its own.
 */
package com.alvinix.cisme.antivirus.uilib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class ToggleButtonView extends ToggleButton
{
    public ToggleButtonView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }
}
