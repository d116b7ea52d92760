/*
 * Runs the registration screen: phone, SMS code, password entered twice, and an agreement toggle
 * whose linked titles open web pages. onViewClicked handles code requests, the agreement toggle, a
 * detail page and submit. regist() checks the fields in order before asking the presenter to
 * register. On success, onRegistSuccess copies the response's user fields into UserPrefs, marks
 * the user logged in, finishes the host activity and calls navigateTo with MainActivity. The
 * agreement image's selected state is the only record of consent, and its background is kept in
 * step with it.
 */
package com.evvatra.yjqc.ui.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.login.contract.RegistContract;
import com.evvatra.yjqc.ui.login.presenter.RegistPresenter;
import com.evvatra.yjqc.utils.CountDownButtonTimer;
import com.evvatra.yjqc.utils.PhoneUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.UserPrefs;

import java.util.Map;

public class RegistFragment extends MvpFragment implements RegistContract.IRegistView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Built in initView and started on every accepted code request.
     */
    private CountDownButtonTimer countDownTimer;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
            return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    protected void initView(View view) {
        // The image ends selected with the pitch background, so the agreement starts accepted;
        // pitch means selected and pitch1 unselected throughout.
        ivAgree.setBackgroundResource(R.mipmap.pitch1);

        ivAgree.setSelected(false);

        initAgreementText();

        countDownTimer = new CountDownButtonTimer(60 * 1000, 1000, tvGetCode);
        ivAgree.setSelected(true);
        ivAgree.setBackgroundResource(R.mipmap.pitch);
    }

    /**
     * Builds the agreement sentence with two tappable orange titles; span bounds are character
     * offsets into str, so editing the sentence means moving them.
     */
    private void initAgreementText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String str = "我已阅读并同意《会员服务协议》和《隐私政策》并同意自动注册成为会员";
        spannableString.append(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openUrl(getActivity(), "https://app.example/h5/page/user_agree.html");
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openUrl(getActivity(), "https://app.example/h5/page/Privacy.html");
            }
        };

//给SpannableString对象设置 clickSpan 对象
        spannableString.setSpan(clickableSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//给SpannableString对象设置 clickSpan2 对象
        spannableString.setSpan(clickableSpan2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is set here and again at the end; the final call carries both the click and the
        // colour spans.
        tvDesc.setText(spannableString);
//设置 ForegroundColorSpan 对象
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff9423"));
//给SpannableString对象设置字体前景色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff9423"));

        // Range [7,15) covers the first bracketed title with its brackets (8 characters) and
        // [16,22) the second (6 characters), skipping the joining character at 15; the click spans
        // above use the same ranges.
        spannableString.setSpan(colorSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//设置TextView可点击
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just above, is what delivers taps to the ClickableSpans.
        tvDesc.setText(spannableString);
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it after the base class's
     * teardown, and unbind() may run only once.
     */
    Unbinder unbinder6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's fields and click handlers to the view returned by the base class.
        unbinder6 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder6.unbind();
    }

    @NonNull
    public RegistContract.IRegistPresenter newPresenter() {
        return new RegistPresenter();
    }

    @Override
    public void showMessage() {

    }


    @OnClick({R.id.tv_regist, R.id.tv_get_code, R.id.iv_agree, R.id.tv_detail, 2131231025})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regist:
                regist();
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
                        ((RegistContract.IRegistPresenter) getPresenter()).sendCode(etPhoneStr, 0);
                        countDownTimer.start();
                    }
                }
                break;
            // Flips the selected state and swaps the background to match, so selected with pitch
            // becomes unselected with pitch1.
            case R.id.iv_agree:
                boolean agree = ivAgree.isSelected();
                if(agree)
                {
                    ivAgree.setBackgroundResource(R.mipmap.pitch1);
                }
                else
                {
                    ivAgree.setBackgroundResource(R.mipmap.pitch);
                }
                ivAgree.setSelected(!agree);
                break;
            // Opens a fixed detail page in WebActivity.
            case R.id.tv_detail:
                WebActivity.openUrl(getActivity(), "https://app.example/h5/page/check_details.html");
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: empty phone, phone
     * format, empty code, empty password, mismatch, then agreement. Both passwords are trimmed
     * first, so " abc" and "abc" match while "abc" and "abd" do not. The invite code is always
     * sent as an empty string.
     */
    private void regist(){
        String phone = etPhone.getText().toString().trim();
        String verifiCode = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();

        if (phone.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_phone));
        }
        else if (!PhoneUtils.isPhoneNumber(phone)){
            ToastUtils.show("请输入正确的手机号码");
        }
        else if(verifiCode.isEmpty()){
            ToastUtils.show(getResources().getString(R.string.et_code));
        }
        else if(pwd.isEmpty()){
            ToastUtils.show(getResources().getString(R.string.et_pwd));
        }
        else if(!pwd.equals(pwd2)){
            ToastUtils.show("两次密码输入不一致");
        }
        else if(!ivAgree.isSelected())
        {
            ToastUtils.show("请同意注册协议");
        }
        else {
            ((RegistContract.IRegistPresenter) getPresenter()).regist(phone,pwd,verifiCode,"");
        }
    }

    @Override
    public void onRegistSuccess(Map<String, Object> map) {
        // Reads the payload under "data"; a missing map makes the get calls below throw
        // NullPointerException.
        Map<String,Object> info = (Map<String, Object>) map.get("data");

        UserPrefs.getInstance().setAvatar((String)info.get("avatarUrl"));
        UserPrefs.getInstance().setNickname((String) info.get("nickName"));
        UserPrefs.getInstance().setMobile(etPhone.getText().toString());
        // The address goes in as its string form, so a null or absent value is stored as the text
        // "null".
        UserPrefs.getInstance().setAddress(info.get("address")+"");
        UserPrefs.getInstance().setRefereeCode(info.get("refereeCode")+"");
        UserPrefs.getInstance().setId(Long.valueOf(info.get("userId")+""));

        // gender and role must be Double or these casts throw; gender 1 or 2 sets a value, and any
        // other value leaves the stored gender as it was.
        double gender = (double) info.get("gender");
        if (gender == 1){
            UserPrefs.getInstance().setGender("男");
        }
        else if (gender == 2){
            UserPrefs.getInstance().setGender("女");
        }

        // Truncates the double role, so 1.0 becomes the id "1".
        int role = (int) (double)info.get("role");
        UserPrefs.getInstance().setRoleId(role+"");
        UserPrefs.getInstance().setLogin(true);
        // The host activity is finished and navigateTo is then called with MainActivity.
        getActivity().finish();
        navigateTo(MainActivity.class);

    }

}
