/*
 * Final screen after a phone change. initData clears the login flag, and the only action opens
 * LoginActivity with isChangePhone set to true. The back arrow is hidden and the system back key
 * does nothing, so the screen offers no way back into the change flow.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.view.View;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;

/**
 * 功能: 更换手机成功<br>
 */
public class ChangePhoneSuccessActivity extends BaseCommonActivity implements View.OnClickListener {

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
        return R.layout.activity_change_phone_success;
    }

    @Override
    protected void initWidget() {
        findView(R.id.iv_back).setVisibility(View.GONE);

        // The listener is attached to a view that is hidden, and onClick has no case for its id,
        // so it has no effect.
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The logout is recorded as soon as the screen initialises, before the user taps finish.
        UserPrefs.getInstance().setLogin(false);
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
            case R.id.tv_finish:
                // This screen is not finished here, so it stays beneath LoginActivity.
                startActivity(new Intent(ChangePhoneSuccessActivity.this, LoginActivity.class).
                        putExtra("isChangePhone", true));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled; the user must log in again
    }
}
