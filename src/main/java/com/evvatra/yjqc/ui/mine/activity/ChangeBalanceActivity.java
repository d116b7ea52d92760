/*
 * Screen with one amount field and a confirm button; confirm reads the text and shows a toast when
 * the amount is empty or parses to zero. initData and showData do nothing here, so no request is
 * sent from this screen.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.util.DecimalInputFilter;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.Map;

public class ChangeBalanceActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> implements View.OnClickListener{

    private EditText amountEdit;
    private String amountText = "";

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
        return R.layout.activity_change_balance;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("余额转银币");

        amountEdit = (EditText) findView(R.id.et_money);
        // The amount field takes its input through a DecimalInputFilter built with the argument 2.
        InputFilter[] filters = {new DecimalInputFilter(2)};
        amountEdit.setFilters(filters);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_confirm).setOnClickListener(this);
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
            case R.id.tv_confirm:
                amountText = amountEdit.getText().toString();
                // The empty check runs before Double.valueOf so the parse never sees an empty
                // string. Inputs such as "0" and "0.00" both parse to 0 and get the same toast.
                if (TextUtils.isEmpty(amountText)) {
                    ToastUtils.showShortToast("请输入有效金额");
                } else if (Double.valueOf(amountText) == 0) {
                    ToastUtils.showShortToast("请输入有效金额");
                }
                break;
        }
    }
}
