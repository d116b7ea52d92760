/*
 * First step of a phone change. The screen validates the typed number, requests an SMS code
 * through ApiService.sendSms and, on success, opens BindPhoneCodeActivity with the number in the
 * "phone" extra. Control runs from onClick to requestCode, where the request goes out on the io
 * scheduler and the result comes back on the main thread, and then to handleResponse.
 * handleResponse branches on the response code: 200 moves on, 401 opens LoginActivity, and any
 * other code toasts the server's msg.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ValidationUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 功能: 更换手机号<br>
 */
public class ChangePhoneActivity extends BaseCommonActivity implements View.OnClickListener {
    private TextView tvCountryNum;
    private EditText etPhone;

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
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initWidget() {
        etPhone = (EditText) findView(R.id.et_phone);

        tvCountryNum = (TextView) findView(R.id.tv_country_num);

        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.tv_next).setOnClickListener(this);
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
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next:
                // ValidationUtils validates the number before any SMS request, so an invalid one never
                // reaches the server.
                if (!ValidationUtils.isValidPhone(etPhone.getText().toString())) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                } else {
                    requestCode();
                }
                break;
        }
    }

    private void requestCode() {
        ApiService apiService = App.getMainComponent().retrofit().create(ApiService.class);
        // A new ApiService is created from the app component's Retrofit instance on every request.
        // The number is sent exactly as typed.
        apiService.sendSms(etPhone.getText().toString(), 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showMessage("");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response must be a Map, or this cast throws ClassCastException.
                        handleResponse((Map<String, Object>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only calls showEmpty, with no message, so the user can
                        // tap next again.
                        showEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void handleResponse(Map<String, Object> map) {
        showEmpty();
        // The code is unboxed as a Double; a value of 200.0 matches 200. An Integer or a missing
        // code throws here.
        double state = (double) map.get("code");
        String msg = "" + map.get("msg");
        if (state == 200) {
            ToastUtils.showShortToast("验证码发送成功");
            Intent intent = new Intent(ChangePhoneActivity.this, BindPhoneCodeActivity.class);
            // The number is read from the field again when the response arrives. If the text is
            // edited while the request is running, the edited value is what gets passed on.
            intent.putExtra("phone", etPhone.getText().toString());
            startActivity(intent);
        } else if (state == 401) {
            ToastUtils.showShortToast(msg);
            // This screen is not finished, so it stays beneath LoginActivity.
            startActivity(new Intent(ChangePhoneActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }

    }
}
