/*
 * Small replacement of youth Banner's ImageLoader (com.youth.banner), written for this app from the
 * calls its code makes. It is not the original library.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (a URL, resource or any model the subclass accepts) into a page. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // The library's createImageView returns a plain ImageView with no scale type set; this
        // stub also fixes CENTER_CROP.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
