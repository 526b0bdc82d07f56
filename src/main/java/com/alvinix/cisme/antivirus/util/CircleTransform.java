/*
 * Crops a bitmap to the largest circle centred in it: Picasso calls transform, which hands the
 * work to Circles.crop, the same crop the Glide transformation uses.
 */
package com.alvinix.cisme.antivirus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/** Picasso transformation that crops the avatar to the largest centred circle. */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = Circles.crop(source);
        if (circle != source) {
            // Picasso expects the source to be recycled when a different bitmap is returned, and
            // crop always makes a new one.
            source.recycle();
        }
        return circle;
    }

    @Override
    public String key() {
        // Picasso's cache uses this key to tell the transformation apart, and every instance
        // shares it.
        return "circle";
    }

    /** The circular crop both avatar transformations draw. */
    static final class Circles {
        static Bitmap crop(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            Canvas canvas = new Canvas(output);
            // Shifting by half the excess centres the square: a 200x100 source gives size 100 and
            // moves x by -50, so the circle drawn at (100, 50) with radius 50 lands in the middle
            // of the output.
            canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            float r = size / 2f;
            canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r, paint);
            return output;
        }
    }
}
