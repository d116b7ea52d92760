/*
 * Sends a gender change to the server and passes the response map to the view. updateGender puts
 * the value into a request map for updateUserInfo. The observer marks the start with a blank
 * showMessage and ends each outcome with showEmpty, then calls showData on success or shows a
 * toast on failure.
 */
package com.evvatra.yjqc.jc.b.gender;

import com.evvatra.yjqc.api.ApiService;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.view.BaseView;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GenderPresenter extends DefaultPresenter<BaseView<Map<String, Object>>, GenderModel> {

    public GenderPresenter(BaseView<Map<String, Object>> view,
                           GenderModel model) {
        super(view, model);
    }

    /**
     * The gender string is sent as given under the single key "gender"; a null value goes into the
     * map too, since HashMap accepts null values.
     */
    public void updateGender(String gender) {
        Map<String, Object> map = new HashMap<>();
        map.put("gender", gender);
        // The request runs on an IO thread (Schedulers.io()), and the callbacks run on the
        // Android main thread, so the view calls below touch the UI thread.
        model.getModel().getService(ApiService.class)
                .updateUserInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the presenter's addDisposable before the view
                        // is touched, so it is recorded even if the view call below throws.
                        addDisposable(d);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEmpty();
                        // A NoNetworkException gets a fixed no-network toast; any other error
                        // shows its toString, which is the class name followed by the message when
                        // there is one.
                        if (e instanceof NoNetworkException){
                            //处理网络异常
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void onResult(Map<String, Object> result){
                        view.showEmpty();
                        view.showData(result);
                    }
                });

    }
}
