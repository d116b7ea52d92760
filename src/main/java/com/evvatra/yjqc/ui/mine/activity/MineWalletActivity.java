/*
 * Shows the user's gold, silver and copper coin balances and opens the recharge, withdraw and
 * ChangeBalanceActivity screens. initData injects a UserInfoPresenter and calls loadWallet, and
 * showData then reads the response map into the three balance texts. On code 401 it opens login
 * for a result, and onActivityResult reloads the wallet once login returns RESULT_OK.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.minewallet.MineWalletComponent;
import com.evvatra.yjqc.jc.minewallet.MineWalletModule;
import com.evvatra.yjqc.jc.userinfo.UserInfoPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.Map;

public class MineWalletActivity extends BaseCommonActivity<Map<String, Object>, UserInfoPresenter>
        implements View.OnClickListener {

    TextView goldText;
    TextView silverText;
    TextView copperText;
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
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void initWidget() {
        // After the status bar is made transparent, the fake_status_bar view is sized to the
        // status bar height so the layout below it starts beneath the bar.
        StatusBarUtils.setTransparent(this, null);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight((Context) this));
        findViewById(R.id.fake_status_bar).setLayoutParams(lParams);
        goldText = (TextView) findView(R.id.tv_gold);
        silverText = (TextView) findView(R.id.tv_silver);
        copperText = (TextView) findView(R.id.tv_copper);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.iv_tip).setOnClickListener(this);
        findView(R.id.tv_detail).setOnClickListener(this);
        findView(R.id.ll_recharge).setOnClickListener(this);
        findView(R.id.ll_withdraw).setOnClickListener(this);
        findView(R.id.ll_change).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        MineWalletComponent.builder()
                .setModule(new MineWalletModule(this))
                .setAppComponent(App.getMainComponent())
                .build()
                .inject(this);
        // Must follow inject, since presenter is set only by the injection.
        presenter.loadWallet();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {
        // The cast requires the code to be a Double; 200 fills the balances, and 401 opens login
        // with request code 1.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            Map resultMap = (Map) data.get("data");
            // Coin values arrive as doubles and are truncated to int for display; for example,
            // 12.0 shows as "12" and 12.7 also shows as "12".
            goldText.setText("" + (int)((double) resultMap.get("goldCoin")));
            silverText.setText("" + (int)((double) resultMap.get("silverCoin")));
            copperText.setText("" + (int)((double) resultMap.get("copperCoin")));
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivityForResult(new Intent(MineWalletActivity.this, LoginActivity.class), 1);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tip:
                WebActivity.openUrl(this, "https://apiv1.example/h5/page/plan.html");
                break;
            case R.id.ll_recharge:
                startActivity(new Intent(MineWalletActivity.this, RechargeActivity.class));
                break;
            case R.id.ll_change:
                startActivity(new Intent(MineWalletActivity.this, ChangeBalanceActivity.class));
                break;
            case R.id.ll_withdraw:
                startActivity(new Intent(MineWalletActivity.this, WithdrawActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the login started from showData (request code 1) returns RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.loadWallet();
        }
    }
}
