/*
 * Sends one privacy setting change to the server and reports the outcome to a SecurityView.
 * updateSecurity puts a single entry, keyed by the given field name, into a request map. It sends
 * the map through updatePrivacySettings on the IO scheduler, with callbacks on the Android main
 * thread. The view gets showMessage("") on subscribe, then either showEmpty and showData with the
 * response, or showEmpty and a toast on error.
 */
package com.evvatra.yjqc.api2.module.security;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.ui.setting.SetSecurityActivity;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SecurityPresenter extends DefaultPresenter<SecurityView<Map<String, Object>>, SecurityPresenterBase> {
    public SecurityPresenter(SecurityView<Map<String, Object>> view, SecurityPresenterBase model) {
        super(view, model);
    }

    public void updateSecurity(String fieldName, SetSecurityActivity.SecurityState scope) {
        Map<String, Object> parameters = new HashMap<>();
        // The state is sent as its string form through concatenation with "", so SecurityState's
        // toString supplies the value, and a null scope is sent as the text "null". A null
        // fieldName becomes a null key, which HashMap accepts.
        parameters.put(fieldName, scope+"");
        ApiService service = this.model.getModel().getService(ApiService.class);
        service.updatePrivacySettings(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> t) {
                        view.showEmpty();
                        view.showData(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
