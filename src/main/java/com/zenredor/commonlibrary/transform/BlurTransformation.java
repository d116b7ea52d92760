/*
 * Glide bitmap transformation that blurs each image with a box blur whose radius is rounded to
 * whole pixels.
 */
package com.zenredor.commonlibrary.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenredor.commonlibrary.util.BitmapUtils;

/**
 * 图片模糊
 */
public class BlurTransformation extends BitmapTransformation {
    private int radius;

    public BlurTransformation(Context context, float radius) {
        super(context);
        this.radius = Math.round(radius);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth, outHeight and the pool are not used; the result keeps the source's size.
        return BitmapUtils.blur(toTransform, radius);
    }

    @Override public String getId() {
        // The radius is part of the id, so images blurred with different radii get separate cache
        // entries.
        return "blur" + radius;
    }
}
