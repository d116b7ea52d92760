/*
 * Shows the merchant entry notice in a WebView and moves to the next step on tv_next, while the
 * back arrow closes the screen. The notice is a string resource rendered as HTML in initData.
 */
package com.evvatra.yjqc.ui.shopauth;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseActivity;

/**
 * First step of the merchant onboarding: it shows the entry notice, and next opens
 * ShopAuthTwoActivity. ShopAuthFourActivity finishes it once the application is submitted.
 */
public class ShopAuthOneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.web_content)
    WebView webContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_auth_one;
    }

    @Override
    protected void initView() {
        tvTitle.setText("商家入驻");
    }

    @Override
    protected void initData() {
        // The notice is an HTML text of the app's own resources.
        webContent.loadDataWithBaseURL(null, getResources().getString(R.string.shop_auth_notice),
                "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewClicked receives the two clicks only after this binding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                navigateTo(ShopAuthTwoActivity.class);
                break;
        }
    }
}
