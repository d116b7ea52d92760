/*
 * Loads images into ImageViews with Glide by turning a GlideOptions object into calls on the
 * request builder. Each load overload starts a request from its source, passes it through
 * applyOptions, and then calls into(). A view that is not an ImageView is ignored without error.
 * The shared transformations list is cleared at the start of every applyOptions call, so
 * transformations never carry over from one load to the next.
 */
package com.zenredor.commonlibrary.util.image.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.zenredor.commonlibrary.util.image.loader.CacheStrategy;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;
import com.zenredor.commonlibrary.transform.BlurTransformation;
import com.zenredor.commonlibrary.transform.CircleCropTransformation;
import com.zenredor.commonlibrary.transform.RoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultCacheStrategy implements CacheStrategy {

    /**
     * Instance-level scratch list that applyOptions refills on each call and then copies into an
     * array for the request.
     */
    private List<BitmapTransformation> transformations = new ArrayList<>();

    private RequestManager requestManager(Context context) {
        return Glide.with(context);
    }

    @Override
    public void load(Context context, View v, String url, GlideOptions options) {
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            DrawableTypeRequest builder = requestManager(context).load(url);
            applyOptions(context, builder, options).into(imageView);
        }
    }

    @Override
    public void load(Context context, View v, int resId, GlideOptions options) {
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            // Boxing to Integer selects Glide's load overload for resource ids.
            DrawableTypeRequest builder = requestManager(context).load(Integer.valueOf(resId));
            applyOptions(context, builder, options).into(imageView);
        }
    }

    @Override
    public void load(Context context, View v, File file, GlideOptions options) {
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            DrawableTypeRequest builder = requestManager(context).load(file);
            applyOptions(context, builder, options).into(imageView);
        }
    }

    /**
     * Mutates the given builder in place and returns that same builder, so callers can chain
     * into(). A null options object leaves the request untouched.
     */
    private DrawableTypeRequest applyOptions(Context context, DrawableTypeRequest builder, GlideOptions options) {
        transformations.clear();
        if (null != options) {
            // An explicit size is set only when both sides are positive; width 200 with height 0
            // keeps Glide's own sizing.
            if (options.getHeight() > 0 && options.getWidth() > 0) {
                builder.override(options.getWidth(), options.getHeight());
            }
            // centerCrop takes precedence: centerInside, which maps to FitCenter, is used only
            // when centerCrop is off.
            if (options.isCenterCrop()) { //是否剪切为中心显示
                transformations.add(new CenterCrop(context));
            } else {
                //是否将图片居中显示
                if (options.isCenterInside()) {
                    transformations.add(new FitCenter(context));
                }
            }

            //加载错误显示
            if (options.getErrorRes() != 0) {
                builder.error(options.getErrorRes());
            }
            //添加默认图
            if (options.getPlaceholderRes() != 0) {
                builder.placeholder(options.getPlaceholderRes());
                builder.crossFade();
            } else {
                if (options.getPlaceholder() != null) {
                    builder.placeholder(options.getPlaceholder());
                    builder.crossFade();
                }
            }

            //设置模糊图片
            if (options.getBlurRadius() != 0f) {
                transformations.add(new BlurTransformation(context, options.getBlurRadius()));
            }

            //设置圆形图片
            if (options.isCircleCrop()) {
                transformations.add(new CircleCropTransformation(context));
            } else {//设置圆角图片
                if (options.getRoundedRadius() != 0f) {
                    transformations.add(new RoundedCornersTransformation(context, options.getRoundedRadius()));
                }
            }

            //需要处理
            if (transformations.size() > 0) {
                builder.transform(transformations.toArray(new BitmapTransformation[transformations.size()]));
            }

            //是否使用渐现动画
            if (options.isDontAnimate()) {
                builder.dontAnimate();
            }
            builder.crossFade();

            //设置是否跳过内存缓存
            if (options.isSkipMemoryCache()) {
                builder.skipMemoryCache(true);
            } else {
                //设置硬盘缓存策略
                switch (options.getDiskCacheStrategy()) {
                    case 0://RESULT：表示仅缓存转换后的图像
                        builder.diskCacheStrategy(DiskCacheStrategy.RESULT);
                        break;
                    case 1://SOURCE：表示仅缓存原始未修改的图像
                        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                        break;
                    case 2://NONE：表示不进行任何形式的缓存
                        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
                        break;
                    case 3://ALL：表示缓存未经修改的原始图像和转换后的图像
                        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                        break;
                }
            }


        }
        return builder;
    }
}
