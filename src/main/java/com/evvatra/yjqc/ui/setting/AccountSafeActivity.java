/*
 * Account-and-security screen that shows the stored mobile number and sends taps to the bind-phone
 * and change-password screens. initWidget looks up the views and registers this activity as the
 * click listener. initData writes the number from UserPrefs into tvPersonalPhone, so it needs
 * initWidget to have run first. onNewIntent reruns initData so that a reused instance shows the
 * current number.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;

/**
 * 功能: 账号与安全<br>
 */
public class AccountSafeActivity extends BaseCommonActivity implements View.OnClickListener {

    private TextView tvPersonalPhone;

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }
    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    /**
     * Rereads the number when an existing instance receives a new intent; without this a reused
     * screen would keep showing the value from its first initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("账号与安全");

        tvPersonalPhone = (TextView) findView(R.id.tv_personal_phone);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.ll_personal_phone).setOnClickListener(this);
        findView(R.id.ll_personal_pwd).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The text comes from UserPrefs each time, so it matches whatever mobile is stored at that
        // moment.
        tvPersonalPhone.setText(UserPrefs.getInstance().getMobile());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object data) {

    }

    /**
     * Any view id not matched below is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_personal_phone:
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.ll_personal_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }
}
