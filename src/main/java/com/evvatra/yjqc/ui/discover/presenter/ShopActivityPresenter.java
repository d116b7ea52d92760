/*
 * Serves a DiscoverView with circle requests: listing circles, loading one circle's details,
 * paging its dynamics, joining or leaving it, and updating a favourite or like. Each method builds
 * an ApiObserver that maps success and error onto view callbacks, runs the request through
 * RxHelper.handleResult and registers it with addSubscription. Every id parameter is parsed with
 * Long.valueOf before the request is built, so a non-numeric id throws right there.
 */
package com.evvatra.yjqc.ui.discover.presenter;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.discover.contract.DiscoverContract;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.util.Map;

import io.reactivex.Observable;

public class ShopActivityPresenter extends BasePresenter<DiscoverContract.DiscoverView> implements DiscoverContract.DiscoverPresenter{
    @Override
    public void loadCircleDetail(String circleId) {


        ApiObserver<Map<String, Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                getView().showMessage();
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().showMore(data);
            }
        };
        // circleId must parse as a long. Long.valueOf throws NumberFormatException on empty or
        // non-numeric text before any request is sent. The result goes to showMore, the same
        // callback loadCircleList uses.
        addSubscription(((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).getCircleDetails(Long.valueOf(circleId)).compose(RxHelper.<Map<String, Object>>handleResult()).subscribeWith(disposableObserver));

    }

    @Override
    public void setFollowed(String id, boolean leave) {
        ApiObserver<Map<String, Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                getView().showMessage();
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().onJoinStateChanged();
            }
        };
        Observable<Map<String, Object>> observable;
        // true calls leaveCircle and false calls joinCircle. Either way the view only gets
        // onJoinStateChanged on success; no data reaches it.
        if (leave) {
            // Long.valueOf runs in either branch before any request exists, so a bad id fails
            // before a join or leave call is made.
            observable = ((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).leaveCircle(Long.valueOf(id));
        } else {
            observable = ((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).joinCircle(Long.valueOf(id));
        }

        addSubscription(observable.compose(RxHelper.<Map<String, Object>>handleResult()).subscribeWith(disposableObserver));
    }

    @Override
    public void loadList(String id, int page, int size) {
        // The dialog uses the view's getContext2 and is shown before the request starts. Each
        // callback below dismisses it, so it stays up for the whole request.
        ProgressDialog progressDialog = new ProgressDialog(getView().getContext2(), getView().getContext2().getString(R.string.loading));
        progressDialog.show();
        ApiObserver<Map<String, Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                // The error path dismisses before showMessage, while success dismisses after
                // showList; either way the dialog closes once.
                progressDialog.dismiss();
                getView().showMessage();
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().showList(data);
                progressDialog.dismiss();
            }
        };
        // page and size reach listCircleDynamics unchanged. If id does not parse as a long,
        // NumberFormatException is thrown while the dialog is already showing.
        addSubscription(((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).listCircleDynamics(Long.valueOf(id), page, size).compose(RxHelper.<Map<String, Object>>handleResult()).subscribeWith(disposableObserver));
    }



    @Override
    public void loadCircleList(String type) {

        ApiObserver<Map<String, Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                getView().showMessage();
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().showMore(data);
            }
        };
        // Concatenating with "" leaves a String as it is, so CircleFragment's "" is sent as an
        // empty type, while a null type would be sent as the text "null".
        addSubscription(((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).listCirclesByType(""+type).compose(RxHelper.<Map<String, Object>>handleResult()).subscribeWith(disposableObserver ));

    }

    /**
     * check and type are passed straight to updateCustom, and type also comes back unchanged to
     * onFavOrLikeDone.
     */
    @Override
    public void updateFavOrLike(String id,int check,int type) {
        ApiObserver<Map<String, Object>> disposableObserver = new ApiObserver<Map<String, Object>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg) {
                getView().onFavOrLikeDone(type);

            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                getView().onFavOrLikeDone(type);
            }
        };
        // Both outcomes call onFavOrLikeDone with the type passed in.
        addSubscription(((ApiService) App.getMainComponent().getApiManager().create(ApiService.class)).updateCustom(Long.valueOf(id),check,type).compose(RxHelper.<Map<String, Object>>handleResult()).subscribeWith(disposableObserver ));

    }


}
