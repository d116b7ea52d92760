/*
 * Sends login and SMS-code requests through ApiService from the app component; each passes through
 * RxHelper.handleResult() and is observed by a BaseObserver handed to addSubscription. A login
 * shows a progress dialog, which is dismissed on the first emitted item or on error, and the
 * result goes to the attached view's onLoginSuccess. Code requests only report success with a
 * toast.
 */
package com.evvatra.yjqc.ui.login.presenter;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.net.BaseObserver;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.login.contract.LoginContract;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {
    @Override
    public void login(String phone, String password,String code) {
        // A view must be attached, since getView() supplies the dialog's context before anything
        // is sent.
        ProgressDialog progressDialog = new ProgressDialog(getView().getContext2(), "加载中...");
        progressDialog.show();
        BaseObserver<Map<String, Object>> observer = new BaseObserver<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                // The view handles the result before the dialog closes, even though onLoginSuccess
                // may finish the host activity.
                getView().onLoginSuccess(stringObjectMap);
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                // Only the dialog is dismissed; no message is shown from here.
                progressDialog.dismiss();
            }
        };

        addSubscription(App.getMainComponent()
                .getAppComponent()
                .getService(ApiService.class)
                .login(phone,password,code)
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }

    @Override
    public void sendCode(String phone, int type) {

        BaseObserver<Map<String, Object>> observer = new BaseObserver<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                ToastUtils.show("验证码发送成功");
            }

            @Override
            public void onComplete() {
                ToastUtils.show("验证码发送成功");
            }

            // Failures show nothing here, and the countdown the fragment started keeps running.
            @Override
            public void onError(String msg) {
            }
        };

        addSubscription(App.getMainComponent()
                .getAppComponent()
                .getService(ApiService.class)
                .sendSms(phone,type)
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }
}
