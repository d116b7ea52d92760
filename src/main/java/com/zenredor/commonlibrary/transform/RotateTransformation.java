/*
 * Glide transformation that rotates a bitmap by the fixed angle given at construction.
 */
package com.zenredor.commonlibrary.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片旋转
 */
public class RotateTransformation extends BitmapTransformation {
    private float degrees = 0f;

    public RotateTransformation(Context context, float angle) {
        super(context);
        this.degrees = angle;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a matrix, createBitmap sizes the output to the rotated bounds, so 90 degrees turns
        // 200x100 into 100x200; true turns on filtering.
        Bitmap bitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(), matrix, true);
        return bitmap;
    }

    @Override public String getId() {
        // The angle is part of the key, so each rotation is cached separately.
        return "rotate" + degrees;
    }
}
