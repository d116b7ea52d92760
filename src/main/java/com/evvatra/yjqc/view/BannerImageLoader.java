/*
 * Lets the banner library load each page image through Glide, passing the path object straight to
 * load() and showing the result in the given ImageView.
 */
package com.evvatra.yjqc.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * <pre>
 *       desc ：Banner 加载图片
 * </pre>
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
