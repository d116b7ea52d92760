/*
 * Runs the phone login screen, which switches between a verification-code form and a password
 * form. Clicks go through onViewClicked. A code request checks the phone, asks the presenter for
 * an SMS and starts a 60-second countdown on the button. Submit checks the active form and calls
 * the presenter's login. On success, onLoginSuccess copies the response's user fields into
 * UserPrefs, then either opens account security or finishes the host activity with RESULT_OK, as
 * the fragment arguments decide.
 */
package com.evvatra.yjqc.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.login.contract.LoginContract;
import com.evvatra.yjqc.ui.login.presenter.LoginPresenter;
import com.evvatra.yjqc.ui.setting.AccountSafeActivity;
import com.evvatra.yjqc.utils.CountDownButtonTimer;
import com.evvatra.yjqc.utils.PhoneUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.UserPrefs;

import java.util.Map;

public class LoginFragment extends MvpFragment implements LoginContract.ILoginView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_verifi_login)
    LinearLayout llVerifiLogin;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_regist)
    TextView tvRegist;

    private CountDownButtonTimer countDownTimer;
    /**
     * Set from the fragment arguments in initData: changePwd and logout prefill the phone, and
     * changePhone picks the exit taken in onLoginSuccess.
     */
    private boolean changePwd;
    private boolean changePhone;
    private boolean logout;


    /**
     * switchLoginType flips this before the form is first shown, so the screen opens in mode 1.
     */
    int loginType = 0;   //0 验证码   1 密码

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        // Counts down 60 000 ms in 1 000 ms ticks on the get-code button, 60 ticks in all.
        countDownTimer = new CountDownButtonTimer(60 * 1000, 1000, tvGetCode);
        // loginType starts at 0, so this first call sets it to 1 and shows the password form with
        // the code-login toggle label.
        switchLoginType();
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here or this line throws; each flag defaults to false
        // when absent.
        changePwd = getArguments().getBoolean("isChangePwd",false);
        changePhone = getArguments().getBoolean("isChangePhone",false);
        logout = getArguments().getBoolean("logout",false);

        if (changePwd || logout){
            // The stored mobile must be non-null, since its length() puts the cursor after the
            // prefilled number.
            etPhone.setText(UserPrefs.getInstance().getMobile());
            etPhone.setSelection(UserPrefs.getInstance().getMobile().length());
        }
    }

    @NonNull
    public LoginContract.ILoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showMessage() {

    }

    @OnClick({R.id.tv_regist, R.id.tv_get_code, R.id.tv_login_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                // The tv_regist view is the submit button on this screen and runs login().
                login();
                break;
            case R.id.tv_get_code:
                String etPhoneStr = etPhone.getText().toString();
                if (etPhoneStr.isEmpty()) {
                    ToastUtils.show(getResources().getString(R.string.et_phone));
                } else {
                    if (!PhoneUtils.isPhoneNumber(etPhoneStr)) {
                        ToastUtils.show("请输入正确的手机号码");
                    }
                    else {
                        ((LoginContract.ILoginPresenter) getPresenter()).sendCode(etPhoneStr, 1);
                        countDownTimer.start();
                    }
                }

                break;
            case R.id.tv_login_type:
                switchLoginType();
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: empty phone, bad phone
     * format, then the field of the active mode.
     */
    private void login(){
        String phone = etPhone.getText().toString().trim();
        String verifiCode = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (phone.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_phone));
        }
        else if (!PhoneUtils.isPhoneNumber(phone)){
            ToastUtils.show("手机号码格式不正确");
        }
        else if (loginType == 0){
            etPwd.setText("");
            pwd = "";

            if (verifiCode.isEmpty()){
                ToastUtils.show(getResources().getString(R.string.et_code));
            }
            else {
                ((LoginContract.ILoginPresenter) getPresenter()).login(phone,loginType == 0 ? null : pwd,loginType != 1 ? verifiCode : null);
            }
        }
        else {
            etCode.setText("");
            verifiCode = "";

            if (pwd.isEmpty()){
                ToastUtils.show(getResources().getString(R.string.et_pwd));
            }
            else {
                ((LoginContract.ILoginPresenter) getPresenter()).login(phone,loginType == 0 ? null : pwd,loginType != 1 ? verifiCode : null);
            }
        }
    }

    //登录方式切换
    private void switchLoginType() {
        if (loginType == 0) {
            loginType = 1;
            etPwd.setText("");
            tvLoginType.setText("验证码登录");
            llPwdLogin.setVisibility(View.VISIBLE);
            llVerifiLogin.setVisibility(View.GONE);
        } else if (loginType == 1) {
            loginType = 0;
            etCode.setText("");
            tvLoginType.setText("账号密码登录");
            llPwdLogin.setVisibility(View.GONE);
            llVerifiLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginSuccess(Map<String, Object> map) {
        // Expects the payload under "data" as a map; if it is missing, the get calls that follow
        // throw NullPointerException.
        Map<String,Object> info = (Map<String, Object>) map.get("data");
        UserPrefs.getInstance().setAvatar((String)info.get("avatarUrl"));
        UserPrefs.getInstance().setNickname((String) info.get("nickName"));
        // The stored mobile is the field's current untrimmed text, not a value from the response.
        UserPrefs.getInstance().setMobile(etPhone.getText().toString());

        // Concatenation turns a null or absent address into "null", which is then stored as an
        // empty string.
        String address = info.get("address")+"";
        UserPrefs.getInstance().setAddress(address.equals("null") ? "" : address);

        UserPrefs.getInstance().setId(Long.valueOf(info.get("userId")+""));

        // gender and role must arrive as Double or these casts throw; gender 1 or 2 sets a value,
        // and any other value leaves the stored gender unchanged.
        double gender = (double) info.get("gender");
        if (gender == 1){
            UserPrefs.getInstance().setGender("男");
        }
        else if (gender == 2){
            UserPrefs.getInstance().setGender("女");
        }

        // The double is truncated to int, so 3.0 is stored as the role id "3".
        int role = (int) (double)info.get("role");
        UserPrefs.getInstance().setRoleId(role+"");
        UserPrefs.getInstance().setRefereeCode(info.get("refereeCode")+"");
        UserPrefs.getInstance().setLogin(true);
        // A login started for a phone change goes on to account security without finishing;
        // otherwise the host gets RESULT_OK and closes.
        if (changePhone){
            Intent intent=new Intent(getActivity(), AccountSafeActivity.class);
            startActivity(intent);
        }
        else{
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

}
