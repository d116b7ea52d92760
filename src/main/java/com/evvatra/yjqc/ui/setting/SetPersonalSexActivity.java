/*
 * Lets the user choose between two gender options and save the choice. initData marks the option
 * matching the "gender" extra from the caller. Taps on the two rows flip isMale and swap which
 * check image is visible, and the finish button sends "1" or "2" through presenter.updateGender.
 * On a 200 result, showData stores the matching string in UserPrefs, returns RESULT_OK and closes,
 * which is what SetPersonalInfoActivity waits for before refreshing its label.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.b.gender.GenderPresenter;
import com.evvatra.yjqc.jc.a.sexsetting.SexSettingComponent;
import com.evvatra.yjqc.jc.a.sexsetting.SexSettingModule;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.Map;

public class SetPersonalSexActivity extends BaseCommonActivity<Map<String, Object>, GenderPresenter>
        implements View.OnClickListener {

    /**
     * Holds the current choice, and the two check images always mirror it. It defaults to false,
     * so any incoming value other than the compared literal shows the second option.
     */
    private boolean isMale;
    private ImageView ivMale;
    private ImageView ivFemale;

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
        return R.layout.activity_set_personal_sex;
    }

    @Override
    protected void initWidget() {
        //男性选中
        ivMale = (ImageView) findView(R.id.iv_male);
        //女性选中
        ivFemale = (ImageView) findView(R.id.iv_female);
        //取消按钮
        findView(R.id.tv_cancel).setOnClickListener(this);
        //完成按钮
        findView(R.id.tv_finish).setOnClickListener(this);
        //男性
        findView(R.id.ll_male).setOnClickListener(this);
        //女性
        findView(R.id.ll_female).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //注入
        SexSettingComponent.builder()
                .setModule(new SexSettingModule(this))
                .setParentComponent(App.getMainComponent())
                .build()
                .injectActivity(this);
        //初始化性别
        String temp = getIntent().getStringExtra("gender");
        // The literal compared here is the same one showData writes to UserPrefs when isMale is
        // true, so a saved value round-trips to the same option.
        if (temp.equals("\u7537")) isMale = true;
        ivMale.setVisibility(isMale ? View.VISIBLE : View.GONE);
        ivFemale.setVisibility(isMale ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> map) {
        double code = (double) map.get("code");
        String code1 = map.get("msg") + "";
        if (code == 200) {
            ToastUtils.showShortToast("\u4fee\u6539\u6210\u529f");
            // UserPrefs is written only after the server confirms, so a failed update leaves the
            // stored gender unchanged.
            UserPrefs.getInstance().setGender(isMale ? "\u7537" : "\u5973");
            setResult(RESULT_OK);
            finish();
        } else if (code == 401) {//token失效
            ToastUtils.showShortToast(code1);
            // A 401 opens LoginActivity without finishing or returning a result, so the caller's
            // label stays as it was.
            startActivity(new Intent(this, LoginActivity.class));
        } else {//修改失败
            ToastUtils.showShortToast(code1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Sends "1" when isMale and "2" otherwise. Nothing is stored locally until showData
            // receives a 200.
            case R.id.tv_finish:
                //修改性别
                presenter.updateGender(isMale ? "1" : "2");
                break;
            case R.id.ll_male:
                // The guard skips redundant visibility changes when the tapped option is already
                // selected.
                if (!isMale) {
                    isMale = true;
                    ivMale.setVisibility(View.VISIBLE);
                    ivFemale.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_female:
                if (isMale) {
                    isMale = false;
                    ivMale.setVisibility(View.GONE);
                    ivFemale.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
