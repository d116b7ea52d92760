/*
 * Change-password screen. It checks that the old, new and confirmation fields are all filled and
 * that the new password matches the confirmation, then calls presenter.changePassword. initData
 * builds a Dagger component with this activity passed to ChangePasswordModule and injects
 * presenter, so presenter is not set until initData has run. Results come back through showData.
 * Code 200 clears the login flag and restarts at LoginActivity, 401 opens LoginActivity, and any
 * other code only toasts the server's msg.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.changepassword.ChangePasswordModule;
import com.evvatra.yjqc.jc.changepassword.DaggerChangePasswordComponent;
import com.evvatra.yjqc.jc.b.share.SharePresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.Map;

/**
 * 功能: 修改密码<br>
 */
public class ChangePasswordActivity extends BaseCommonActivity<Map<String, Object>, SharePresenter> implements View.OnClickListener {

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdConfirm;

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
        return R.layout.activity_change_pasword;
    }

    @Override
    protected void initWidget() {
        etOldPwd = (EditText) findView(R.id.et_old_pwd);
        etNewPwd = (EditText) findView(R.id.et_new_pwd);
        etNewPwdConfirm = (EditText) findView(R.id.et_new_pwd2);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Supplies the app component and a module tied to this activity, then injects this
        // instance; the presenter used in onClick comes from here.
        DaggerChangePasswordComponent.builder()
                .module(new ChangePasswordModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> map) {
        // The code must be a Double; an Integer or a missing value throws on unboxing.
        double code = (double) map.get("code");
        String msg = "" + map.get("msg");
        if (code == 200) {
            ToastUtils.showShortToast("密码修改成功");
            // Opens LoginActivity with isChangePwd set to true. The login flag is then cleared and
            // this screen finished, so back does not return to the form.
            startActivity(new Intent(this, LoginActivity.class).putExtra("isChangePwd", true));
            UserPrefs.getInstance().setLogin(false);
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            // Unlike the success branch, this screen is not finished and remains behind
            // LoginActivity.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // The empty check runs before the match check, so a blank confirmation shows the
                // fill-in message rather than the mismatch one.
                if (TextUtils.isEmpty(etOldPwd.getText().toString()) ||
                        TextUtils.isEmpty(etNewPwd.getText().toString()) ||
                        TextUtils.isEmpty(etNewPwdConfirm.getText().toString())) {
                    ToastUtils.showShortToast("请先完善信息");
                } else {
                    if (!etNewPwd.getText().toString().equals(etNewPwdConfirm.getText().toString())) {
                        ToastUtils.showShortToast("确认密码与新密码不一致");
                    } else {
                        // The confirmation text is sent as the new password; at this point it
                        // equals etNewPwd.
                        presenter.changePassword(etOldPwd.getText().toString(), etNewPwdConfirm.getText().toString());
                    }
                }
                break;
        }
    }
}
