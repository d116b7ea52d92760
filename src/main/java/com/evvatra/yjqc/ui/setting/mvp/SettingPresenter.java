/*
 * Runs the settings screen's two network calls through Retrofit and RxJava. Each method builds an
 * ApiService from the app's shared Retrofit instance and sends the response through
 * RxHelper.handleResult. It then registers the subscription with addSubscription. On success,
 * logout calls onLogoutSuccess on the view, and checkUpdate calls showUpdate with the response
 * map.
 */
package com.evvatra.yjqc.ui.setting.mvp;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.utils.ToastUtils;

import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingContract.SettingView> implements SettingContract.Presenter {

    @Override
    public void logout() {
        // A new service proxy is created on every call from the app component's Retrofit instance;
        // nothing is cached.
        ApiService service = App.getMainComponent().getRetrofit().create(ApiService.class);
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // Only success reaches the view. onError and onFinish are empty here, so a failed
                // logout shows nothing.
                getView().onLogoutSuccess();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
            }
        };
        // The subscription is registered through addSubscription, which hands it to BasePresenter.
        addSubscription(service.logout().
                compose(RxHelper.handleResult()).
                subscribeWith(observer));
    }

    @Override
    public void checkUpdate() {
        ApiService service = App.getMainComponent().getRetrofit().create(ApiService.class);
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // The whole response map goes to the view unchanged. Any reading of version fields
                // happens in showUpdate.
                getView().showUpdate(data);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
                // Update-check failures are shown to the user as a toast with the message from
                // ApiObserver.
                ToastUtils.show(msg);
            }
        };
        // The request passes the literal "ANDROID" as its argument, and the result goes through
        // the same handleResult step as logout.
        addSubscription(service.getHairPlateTool("ANDROID").
                compose(RxHelper.handleResult()).
                subscribeWith(observer));
    }
}
