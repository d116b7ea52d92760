package com.evvatra.yjqc.ui.home.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.home.contract.ProfileContract;

import java.util.Map;

public class SearchPresenter extends BasePresenter<ProfileContract.ProfileView> implements ProfileContract.ProfilePresenter {
    @Override
    public void setTag(String id, int step, int props) {
        // Failure shows the empty state through showEmpty rather than an error view.
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showInfo(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().showEmpty();
            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .searchContent(id + "", step, props)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }

    @Override
    public void removeTag(String id, int type, int value) {
        // As in PraisePresenter.clearState, value is shown whether the update succeeds or fails.
        // id must parse as a long.
        ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                getView().showTotal(value);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String message) {
                getView().showTotal(value);
            }
        };
        addSubscription(
                App.getMainComponent().getRetrofit().create(ApiService.class)
                        .updateCustom(Long.valueOf(id), type, value)
                        .compose(RxHelper.handleResult())
                        .subscribeWith(observer)
        );
    }
}
