/*
 * Shows a shop detail screen that sets a fixed title and closes when the back icon is tapped. The
 * cover, activity title and content views are bound but not filled in here.
 */
package com.evvatra.yjqc.ui.discover.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseActivity;

public class ShopDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_corver)
    ImageView ivCorver;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("店铺详情");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and onViewClicked through ShopDetailActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Title taps reach this case and have no effect.
            case R.id.tv_title:
                break;
        }
    }
}
