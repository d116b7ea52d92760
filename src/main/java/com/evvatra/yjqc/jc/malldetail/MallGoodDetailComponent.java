/*
 * Declares the single injection entry point for MallGoodDetailActivity.
 */
package com.evvatra.yjqc.jc.malldetail;

import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivity;

/**
 * 商品详情界面注入器
 * */

public interface MallGoodDetailComponent {

    void inject(MallGoodDetailActivity activity);
}
