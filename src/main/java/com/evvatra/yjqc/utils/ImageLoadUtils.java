/*
 * Glide uses the ImageView's own context. Because placeholder and error are the same resource, a
 * slow, failing or null url all end on one image.
 */
package com.evvatra.yjqc.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image url into an ImageView, showing placeholderRes while loading and on failure.
 */
public class ImageLoadUtils {

    public static void loadImage(String url, ImageView imageView, int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
