/*
 * Last step of a phone change. The screen shows the number received in the "phone" extra, takes
 * the SMS code and sends both through ApiService.changePhone. The request runs on the io scheduler
 * and delivers on the main thread. handleResponse reads the numeric code field: 200 moves to
 * ChangePhoneSuccessActivity, 401 toasts and opens LoginActivity, and any other code only toasts
 * the server's msg.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 功能: 输入验证码<br>
 */
public class BindPhoneCodeActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> implements View.OnClickListener {

    private TextView tvPhone;
    private EditText etCode;
    /**
     * The new number from the previous screen. It is displayed with a +86 prefix and submitted
     * together with the code.
     */
    private String phone;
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
        return R.layout.activity_bind_phone_code;
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("填写验证码");

        etCode = (EditText) findView(R.id.et_code);

        tvPhone = (TextView) findView(R.id.tv_phone);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra is missing, phone is null; the label then reads "+86 null" and null is sent
        // to changePhone.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText("+86 " + phone);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // An empty code never reaches the network. Any non-empty text, including spaces,
                // is sent as typed.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showShortToast("请先输入验证码");
                } else {
                    submitCode();
                }
                break;
        }
    }

    private void submitCode() {
        // A fresh ApiService is created from the app component's Retrofit instance on every
        // submit.
        ApiService apiService = App.getMainComponent().retrofit().create(ApiService.class);
        apiService.changePhone(phone, etCode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showMessage("");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object. The response must be a Map, or this
                        // cast throws ClassCastException.
                        handleResponse((Map<String, Object>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only calls showEmpty; no message is shown and the
                        // screen stays open for another try.
                        showEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void handleResponse(Map<String, Object> map) {
        showEmpty();
        // The code is unboxed as a Double, so a value of 200.0 matches 200. An Integer value or a
        // missing code throws here instead of reaching a branch.
        double state = (double) map.get("code");
        String msg = "" + map.get("msg");
        if (state == 200) {
            Intent intent = new Intent(BindPhoneCodeActivity.this, ChangePhoneSuccessActivity.class);
            startActivity(intent);
        } else if (state == 401) {
            ToastUtils.showShortToast(msg);
            // This screen is not finished, so it remains beneath LoginActivity.
            startActivity(new Intent(BindPhoneCodeActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }

    }


}
