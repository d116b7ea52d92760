/*
 * Withdrawal screen that reads a coin amount from a filtered input field and lets the user choose
 * between two payout icons. Confirm rejects an empty field or any amount not above 10000 with a
 * toast and otherwise reveals the success layout. All state is local: the alipaySelected flag and
 * the amount string read when confirm is pressed.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.util.DecimalInputFilter;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.Map;

/**
 * 提现
 */
public class WithdrawActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> implements View.OnClickListener {

    private ImageView alipayIcon;
    private ImageView wechatIcon;
    private EditText amountInput;
    private LinearLayout successLayout;
    private TextView successInfo;
    /**
     * True while the iv_zfb option is chosen; it starts selected and only the two icon clicks
     * change it.
     */
    private boolean alipaySelected = true;
    /**
     * Holds the raw text read from the amount field at the last confirm.
     */
    private String amount = "";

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
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("提现");
        alipayIcon = (ImageView) findView(R.id.iv_zfb);
        wechatIcon = (ImageView) findView(R.id.iv_wx);
        amountInput = (EditText) findView(R.id.et_money);
        successLayout = (LinearLayout) findView(R.id.ll_success);
        successInfo = (TextView) findView(R.id.tv_success_info);

        // Every edit to the amount field passes through a DecimalInputFilter built with the
        // argument 2.
        InputFilter[] filters = {new DecimalInputFilter(2)};
        amountInput.setFilters(filters);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_confirm).setOnClickListener(this);
        alipayIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_zfb:
                // Tapping the option that is already chosen leaves the flag unchanged.
                if (!alipaySelected)
                    alipaySelected = true;
                break;
            case R.id.iv_wx:
                if (alipaySelected)
                    alipaySelected = false;
                break;
            case R.id.tv_confirm:
                amount = amountInput.getText().toString();
                // An empty field is rejected before parsing, because Double.valueOf cannot parse
                // an empty string.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShortToast("请输入有效金币数量");
                    return;
                }
                // Values not above 10000 are rejected here, so only larger amounts reach the success view.
                if (Double.valueOf(amount) <= 10000) {
                    ToastUtils.showShortToast("请输入大于10000的有效数量");
                    return;
                }
                // For example, "10000" stops at the check above, while "10000.01" reaches this
                // point and shows the success layout.
                successLayout.setVisibility(View.VISIBLE);
                successInfo.setText("成功提现200元\n您的余额剩余300元");
                break;
        }
    }
}
