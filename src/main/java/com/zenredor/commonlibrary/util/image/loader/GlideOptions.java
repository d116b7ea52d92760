/*
 * Holds the settings that DefaultCacheStrategy.applyOptions reads when building a Glide request.
 * Outside this class, instances come only from builder().build(), because both constructors are
 * private. The private constructor copies each Builder field through its setter. Builder offers
 * public methods only for placeholder(int) and centerCrop(), so other values keep their Java
 * defaults (0, false or null) unless set later through the public setters.
 */
package com.zenredor.commonlibrary.util.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.zenredor.commonlibrary.BaseApplication;

/**
 * @Description: app 图片加载默认配置参数，用户可根据具体需求在此进行修改
 *
 */
public class GlideOptions {
    /**
     * Used by applyOptions only when placeholderRes is 0.
     */
    private Drawable placeholder; //默认图
    /**
     * Nonzero takes precedence over the placeholder Drawable.
     */
    private int placeholderRes; //默认图
    /**
     * 0 means no error image.
     */
    private int errorRes; //加载错误显示图
    /**
     * When true, roundedRadius is ignored.
     */
    private boolean circleCrop; //是否显示为圆形图
    /**
     * When true, centerInside is ignored.
     */
    private boolean centerCrop; //是否剪切为中心显示
    /**
     * 0 means square corners; any nonzero value adds a rounded-corner transformation unless
     * circleCrop is set.
     */
    private float roundedRadius;//圆角尺寸
    /**
     * 0 means no blur; any nonzero value adds a blur transformation after the crop step.
     */
    private float blurRadius; // 设置模糊图片
    /**
     * Width and height override the request size only when both are greater than 0.
     */
    private int width;
    private int height;
    private boolean dontAnimate; //是否使用动画渐现
    private boolean skipMemoryCache; //是否跳过内存缓存
    /**
     * 0 selects RESULT, 1 SOURCE, 2 NONE and 3 ALL. Other values leave Glide's default, and the
     * whole setting is ignored when skipMemoryCache is true.
     */
    private int diskCacheStrategy;//硬盘缓存策略
    private boolean centerInside; //是否将图片居中显示
    private boolean skipCrossFade;
    private boolean disallowTransform;
    private boolean preloadOnly;
    private Bitmap.Config bitmapConfig;

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }


    public boolean isCircleCrop() {
        return circleCrop;
    }

    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public float getRoundedRadius() {
        return roundedRadius;
    }

    public void setRoundedRadius(float roundedRadius) {
        this.roundedRadius = roundedRadius;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public void setDontAnimate(boolean dontAnimate) {
        this.dontAnimate = dontAnimate;
    }


    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }


    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public void setDiskCacheStrategy(int diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }


    public boolean isCenterInside() {
        return centerInside;
    }

    public void setCenterInside(boolean centerInside) {
        this.centerInside = centerInside;
    }

    public void setSkipCrossFade(boolean skipCrossFade) {

        this.skipCrossFade =skipCrossFade;
    }

    public void setDisallowTransform(boolean disallowTransform) {

        this.disallowTransform =disallowTransform;
    }

    public void setPreloadOnly(boolean preloadOnly) {

        this.preloadOnly =preloadOnly;
    }

    public void setBitmapConfig(Bitmap.Config config) {

        this.bitmapConfig =config;
    }


    private GlideOptions() {
    }

    /**
     * Copies each of the 17 Builder fields. A new option needs a field in both classes plus a line
     * here, or it silently stays at its default.
     */
    private GlideOptions(Builder builder) {

        setPlaceholder(builder.placeholder);
        setPlaceholderRes(builder.placeholderRes);
        setErrorRes(builder.errorRes);
        setCircleCrop(builder.circleCrop);
        setCenterCrop(builder.centerCrop);
        setRoundedRadius(builder.roundedRadius);
        setBlurRadius(builder.blurRadius);
        setWidth(builder.width);
        setHeight(builder.height);
        setDontAnimate(builder.dontAnimate);
        setSkipMemoryCache(builder.skipMemoryCache);
        setCenterInside(builder.centerInside);
        setDiskCacheStrategy(builder.diskCacheStrategy);
        setSkipCrossFade(builder.skipCrossFade);
        setDisallowTransform(builder.disallowTransform);
        setPreloadOnly(builder.preloadOnly);
        setBitmapConfig(builder.bitmapConfig);


    }

    /**
     * Each call returns a fresh Builder with every field at its Java default.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        Drawable placeholder;
        int placeholderRes;
        int errorRes;
        boolean circleCrop;
        boolean centerCrop;
        float roundedRadius;
        float blurRadius;
        int width;
        int height;
        boolean dontAnimate;
        boolean centerInside;
        boolean skipMemoryCache;
        int diskCacheStrategy;
        boolean skipCrossFade;
        boolean disallowTransform;
        boolean preloadOnly;
        Bitmap.Config bitmapConfig;

        /**
         * Evaluated each time a Builder is created, so every builder() call runs this lookup
         * through the application component.
         */
        CacheStrategy loader = BaseApplication.getAppComponent().getCacheManager().getDelegate();

        public Builder placeholder(@DrawableRes int res) {
            this.placeholderRes = res;
            return this;
        }



        /**
         * Once set, centerCrop cannot be turned back off through the Builder.
         */
        public Builder centerCrop() {
            centerCrop = true;
            return this;
        }

        /**
         * Field values are copied into the new object, so later changes to this Builder do not
         * affect it. A placeholder Drawable is shared by reference, not copied.
         */
        public GlideOptions build() {
            return new GlideOptions(this);
        }
    }


}
