/*
 * Static screen with a fixed title and two buttons: back closes it and tv_go opens
 * SeckillActivity. It declares no data or presenter type, loads nothing in initData, and its
 * showLoading and showData callbacks do nothing.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.seckill.SeckillActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;

public class RushTimeActivity extends BaseCommonActivity implements View.OnClickListener {
    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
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
        return R.layout.activity_rush_time ;
    }

    @Override
    protected void initWidget() {
        ((TextView)findView(R.id.tv_title)).setText("入场券抢购时间");
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_go).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Calling finish after startActivity removes this screen from the back stack, so
            // leaving SeckillActivity does not return here.
            case R.id.tv_go:
                startActivity(new Intent(this,SeckillActivity.class));
                finish();
                break;
        }
    }
}
