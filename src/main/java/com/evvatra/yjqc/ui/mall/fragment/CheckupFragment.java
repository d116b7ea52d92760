/*
 * Shows a screen with no header or loading view whose only action is the checkup button, which
 * starts ApplyCheckupActivity; initData, showLoading and showData are empty because nothing is
 * loaded here.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.mall.activity.ApplyCheckupActivity;
import com.zenredor.commonlibrary.BaseCommonFragment;

public class CheckupFragment extends BaseCommonFragment {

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
        return R.layout.fragment_checkup;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // findViewById searches the inflated fragment_checkup layout, so tv_checkup must exist in
        // it for the listener to attach.
        findViewById(R.id.tv_checkup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApplyCheckupActivity.class));
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object o) {

    }
}
