/*
 * Privacy picker with three options: all, follow and fans. Each option has a check image shown
 * only when the current SecurityState matches it. The isSelect extra chooses one of two modes. In
 * select mode a tap returns the chosen state to the caller at once. Otherwise the tap asks the
 * injected SecurityPresenter to save the type and state pair, and the state is returned only when
 * showData sees code 200. initData injects the presenter before it reads the extras and draws the
 * marks.
 */
package com.evvatra.yjqc.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.injection.selsecurity.SelSecurityComponentImpl;
import com.evvatra.yjqc.jc.injection.selsecurity.SelSecurityModule;
import com.evvatra.yjqc.api2.module.security.SecurityPresenter;
import com.evvatra.yjqc.api2.module.security.SecurityView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.Map;

/**
 * 功能: 选择隐私隐私设置<br>
 */
public class SelSecurityActivity extends BaseCommonActivity<Map<String, Object>, SecurityPresenter>
        implements View.OnClickListener, SecurityView<Map<String, Object>> {

    private ImageView ivAll;
    private ImageView ivFocus;
    private ImageView ivFans;
    /**
     * The current choice. It starts from the "state" extra and is replaced on each tap before any
     * save or result.
     */
    private SetSecurityActivity.SecurityState state;
    /**
     * The "type" extra, passed unchanged to updateSecurity to say which setting the state applies
     * to.
     */
    private String type;
    /**
     * When true, taps only return the choice to the caller; when false, they save it through the
     * presenter first.
     */
    private boolean selectMode;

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
        return R.layout.activity_sel_security;
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("隐私设置");

        ivAll = (ImageView) findView(R.id.iv_all);
        ivFocus = (ImageView) findView(R.id.iv_focus);
        ivFans = (ImageView) findView(R.id.iv_fans);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.ll_all).setOnClickListener(this);
        findView(R.id.ll_focus).setOnClickListener(this);
        findView(R.id.ll_fans).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        SelSecurityComponentImpl
                .builder()
                .setModule(new SelSecurityModule(this))
                .setComponent(App.getMainComponent())
                .build()
                .inject(this);

        type = getIntent().getStringExtra("type");
        selectMode = getIntent().getBooleanExtra("isSelect", false);

        // A missing extra leaves state null, and updateStateViews then hides all three marks.
        state = (SetSecurityActivity.SecurityState) getIntent().getSerializableExtra("state");
        updateStateViews();
    }

    /**
     * A non-null state shows exactly one mark; null shows none.
     */
    public void updateStateViews() {
        ivAll.setVisibility(state == SetSecurityActivity.SecurityState.ALL ? View.VISIBLE : View.GONE);
        ivFocus.setVisibility(state == SetSecurityActivity.SecurityState.FOLLOW ? View.VISIBLE : View.GONE);
        ivFans.setVisibility(state == SetSecurityActivity.SecurityState.FANS ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            // The result reuses the launching intent with the state updated, so the caller also
            // receives its original extras.
            setResult(Activity.RESULT_OK, getIntent().putExtra("state", state));
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(SelSecurityActivity.this, LoginActivity.class));
        }else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_all:
                // The mark updates before the save, so in save mode it already shows the new
                // choice while the request is pending or if it fails.
                state = SetSecurityActivity.SecurityState.ALL;
                updateStateViews();
                if (selectMode) {
                    setResult(Activity.RESULT_OK, getIntent().putExtra("state", state));
                    finish();
                } else {
                    // No result is set here; the screen closes from showData once the presenter
                    // reports code 200.
                    presenter.updateSecurity(type, state);
                }
                break;
            case R.id.ll_focus:
                state = SetSecurityActivity.SecurityState.FOLLOW;
                updateStateViews();
                if (selectMode) {
                    setResult(Activity.RESULT_OK, getIntent().putExtra("state", state));
                    finish();
                } else {
                    presenter.updateSecurity(type, state);
                }
                break;
            case R.id.ll_fans:
                state = SetSecurityActivity.SecurityState.FANS;
                updateStateViews();
                if (selectMode) {
                    setResult(Activity.RESULT_OK, getIntent().putExtra("state", state));
                    finish();
                } else {
                    presenter.updateSecurity(type, state);
                }
                break;
        }
    }
}
