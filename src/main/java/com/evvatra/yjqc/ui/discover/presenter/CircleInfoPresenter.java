/*
 * Runs a circle search for a SearchView2 view. The content text goes to searchCircles, the result
 * passes through RxHelper.handleResult, and on success the whole map goes to showSearchResult. The
 * subscription is registered with addSubscription.
 */
package com.evvatra.yjqc.ui.discover.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.discover.contract.SearchContract;

import java.util.Map;

public class CircleInfoPresenter extends BasePresenter<SearchContract.SearchView2> implements SearchContract.SearchPresenter{

    @Override
    public void searchItems(String content, int pageNum , int limit) {

        ApiObserver<Map<String, Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().showSearchResult(data);
            }
        };
        addSubscription(((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).searchCircles(content)
                .compose(RxHelper.<Map<String, Object>>handleResult()).subscribeWith(disposableObserver));
    }
}
