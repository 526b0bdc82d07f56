/*
 * Applies the shared circular crop in Glide; equals, hashCode and the disk cache key together let
 * Glide reuse cached circular results.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that crops the avatar to the largest centred circle. */
public class GlideCircleTransformation extends BitmapTransformation {

    private static final byte[] ID = "com.alvinix.cisme.antivirus.util.GlideCircleTransformation".getBytes(StandardCharsets.UTF_8);

    public GlideCircleTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop's size follows the smaller side of the source bitmap.
        return CircleTransform.Circles.crop(toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class-name bytes form the disk cache key, so the output of every instance counts as
        // the same.
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, in line with the constant hashCode, so Glide's memory cache
        // keys match across instances.
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return GlideCircleTransformation.class.getName().hashCode();
    }
}
