/*
 * Screen that shows the bound mobile number with its middle digits masked and offers a button to
 * change it. initWidget reads the number from UserPrefs, builds the masked label and wires back
 * and change. The change button opens ChangePhoneActivity.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;

/**
 * 功能: 绑定手机号<br>
 */
public class BindPhoneActivity extends BaseCommonActivity implements View.OnClickListener {

    private TextView tvPhone;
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
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("绑定手机号");

        tvPhone = (TextView) findView(R.id.tv_phone);
        // For the eleven-digit value 12345678901, substring(0, 3) gives 123 and substring(7) gives
        // 8901, so the label ends in 123****8901. A number shorter than 7 characters throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        String phone = UserPrefs.getInstance().getMobile();
        // Mask the middle digits of the bound number
        tvPhone.setText("你的手机号：" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_change).setOnClickListener(this);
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
            // This screen is not finished, so it stays on the back stack under the change-phone
            // flow.
            case R.id.btn_change:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
        }
    }
}
