package com.alvinix.idprotection.info;

import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

/**
 * A model class which contains all the UI data of the respective items in the {@link InfoAdapter},
 * for InfoActivity.
 */
public class InfoModel {

    /**
     * Background drawable of the text.
     */
    public int color;

    /**
     * Title of the text.
     */
    public String title;

    /**
     * Description of the text.
     */
    public String description;

    /**
     * Setting the text background.
     *
     * @param textView TextView whose background will be set.
     * @param color    Background drawable of the text.
     */
    @BindingAdapter("bgColor")
    public static void setTextBackground(TextView textView, @DrawableRes int color) {
        // Used from layouts through the bgColor attribute. The value is a drawable resource ID,
        // such as the rounded backgrounds set in InfoRepository, not an ARGB color.
        textView.setBackgroundResource(color);
    }

}
