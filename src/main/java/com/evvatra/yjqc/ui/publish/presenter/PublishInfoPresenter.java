/*
 * Submits the info screen's eight text fields in one submitIdea request while a progress dialog is
 * shown. On success the view is told through onInfoSubmitted and the reply map is dropped; on
 * error only the dialog is closed.
 */
package com.evvatra.yjqc.ui.publish.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.publish.contract.PublishInfoContract;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.util.Map;

public class PublishInfoPresenter extends BasePresenter<PublishInfoContract.InfoView>
        implements PublishInfoContract.InfoPresenter {
    @Override
    public void submitInfo(String color, String contractTel, String linkman, String relationshipPhone, String useNum,
                           String prefectureBoutique, String imageUrl, String remark) {
        // getView() must be attached, since the dialog takes its context.
        final ProgressDialog progressDialog = new ProgressDialog(getView().getContext(), "");
        progressDialog.show();
        final ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> msg) {
                getView().onInfoSubmitted();
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
            }
        };

        // The argument order must match submitIdea's parameters; all eight are Strings, so a
        // swapped pair would still compile.
        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class).submitIdea(color, contractTel, linkman,
                relationshipPhone, useNum, prefectureBoutique, imageUrl, remark)
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }
}
