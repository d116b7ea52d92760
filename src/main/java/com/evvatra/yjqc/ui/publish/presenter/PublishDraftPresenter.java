/*
 * Fetches the role list for the view. loadRoleAuth shows a progress dialog, calls listRoles
 * through the Retrofit service, unwraps the reply with RxHelper.handleResult and passes the
 * resulting map to onRoleAuthLoaded.
 */
package com.evvatra.yjqc.ui.publish.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.publish.contract.PublishDraftContract;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.util.Map;

public class PublishDraftPresenter extends BasePresenter<PublishDraftContract.DraftView>
        implements PublishDraftContract.DraftPresenter {

    @Override
    public void loadRoleAuth() {
        // A view must be attached, because getView() supplies the dialog's context.
        final ProgressDialog progressDialog = new ProgressDialog(getView().getContext(), "");
        progressDialog.show();
        final ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> roles) {
                getView().onRoleAuthLoaded(roles);
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                // On failure the dialog is closed but the view is not called, so it receives no
                // result.
                progressDialog.dismiss();
            }
        };

        // The request's subscription is handed to BasePresenter through addSubscription.
        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class).listRoles()
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }
}
