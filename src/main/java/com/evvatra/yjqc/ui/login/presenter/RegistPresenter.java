/*
 * Sends registration and SMS-code requests through ApiService from the app component; each passes
 * through RxHelper.handleResult() and is observed by a BaseObserver handed to addSubscription. A
 * registration shows a progress dialog, which is dismissed on the first emitted item or on error,
 * and hands the result to the attached view's onRegistSuccess. Code requests only toast on
 * success.
 */
package com.evvatra.yjqc.ui.login.presenter;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.net.BaseObserver;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.login.contract.RegistContract;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.util.Map;

public class RegistPresenter extends BasePresenter<RegistContract.IRegistView> implements RegistContract.IRegistPresenter {


    @Override
    public void regist(String phone, String password, String code, String refereeCode) {
        // getView() must return an attached view, since it supplies the dialog's context.
        ProgressDialog progressDialog = new ProgressDialog(getView().getContext2(), "加载中...");
        progressDialog.show();
        BaseObserver<Map<String, Object>> observer = new BaseObserver<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                // Dismissed first, so the dialog is gone before onRegistSuccess finishes the host
                // activity.
                progressDialog.dismiss();
                getView().onRegistSuccess(stringObjectMap);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                // An error only closes the dialog, and the form stays as entered.
                progressDialog.dismiss();

            }
        };

        // The fourth argument carries whatever code the view passes; RegistFragment passes an
        // empty string.
        addSubscription(App.getMainComponent()
                .getAppComponent()
                .getService(ApiService.class)
                .register(phone,password,code,refereeCode)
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

            // Failures are silent here, and the fragment's countdown keeps running.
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
