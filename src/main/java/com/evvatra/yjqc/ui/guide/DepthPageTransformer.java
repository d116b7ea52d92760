/*
 * ViewPager calls transformPage for every attached page during a swipe, with position relative to
 * the current page: 0 is centered, -1 is one page to the left, 1 is one page to the right.
 */
package com.evvatra.yjqc.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页切换动画：向左滑出的页面正常移动，向右的页面淡出并缩小，像是沉到下一页下面
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    /**
     * Smallest scale, reached by a page a full width to the right.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // 完全在屏幕左侧之外
            page.setAlpha(0f);
        } else if (position <= 0) {
            // 向左滑出的页面：默认移动方式
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // 右侧的页面：淡出，抵消默认平移，并按距离缩小
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);
            // Scale is linear from MIN_SCALE at position 1 to 1 at position 0; e.g. position 0.5
            // gives 0.75 + 0.25 × 0.5 = 0.875, with alpha 0.5 and translationX of -0.5 × width.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // 完全在屏幕右侧之外
            page.setAlpha(0f);
        }
    }
}
