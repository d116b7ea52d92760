/*
 * Shows the mall page layout under a transparent status bar, with its order and appointment
 * sections hidden and a back arrow shown. It loads no data, and its data and loading callbacks are
 * empty. ClockInActivity opens it from its mall entry.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.view.View;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

/**
 * description ：积分商城页面
 */
public class IntegralMallActivity extends BaseCommonActivity {
    @Override
    protected boolean isStatusBarColorEnabled() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initWidget() {
        // Both sections are hidden on this page, so of these three views only the back arrow is
        // shown.
        findView(R.id.ll_order).setVisibility(View.GONE);
        findView(R.id.ll_appoint).setVisibility(View.GONE);
        findView(R.id.iv_back).setVisibility(View.VISIBLE);
        //设置全屏，不要状态栏
        StatusBarUtils.setTransparent(this,null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showLoading() {

    }
}
