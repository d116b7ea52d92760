/*
 * Makes the two network calls of shop authentication for a View2: a multipart image upload and the
 * final merchant submission. Each call shows a progress dialog on the view's context and builds an
 * ApiService from the app component's Retrofit. It passes the result through RxHelper.handleResult
 * and registers the subscription with addSubscription. A success hands the response map to the
 * view and closes the dialog, while a failure only closes it. submitAuth sends the values stored
 * in ShopAuthBean, so those fields must be filled first.
 */
package com.evvatra.yjqc.ui.shopauth.presenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.model.ShopAuthBean;
import com.evvatra.yjqc.ui.shopauth.contract.ShopAuthContract;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.io.File;
import java.util.Map;

public class ShopAuthPresenter extends BasePresenter<ShopAuthContract.View2> implements ShopAuthContract.Presenter {


    @Override
    public void uploadImage(int enterpriseId, int type, String filePath) {
        File file = new File(filePath);
        // The body reads the file from disk when the request is written; the media type is fixed
        // at image/png and the form field is named file, carrying the file's own name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // getView() must return an attached view here; the dialog is shown before the request
        // starts, so it covers the whole upload.
        ProgressDialog progressDialog = new ProgressDialog(getView().getContext2(),"加载中...");
        progressDialog.show();
        ApiObserver<Map<String,Object>> subscriber = new ApiObserver<Map<String,Object>>() {
            @Override
            public void onSuccess(Map<String, Object> object) {
                getView().onImageUploaded(object);
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

        };
        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class)
                .uploadFile(enterpriseId,type,body)
                .compose(RxHelper.handleResult())
                .subscribeWith(subscriber));
    }

    // The form data is taken from ShopAuthBean; the argument is not used.
    @Override
    public void submitAuth(String data) {
        ProgressDialog progressDialog = new ProgressDialog(getView().getContext2(),"加载中...");
        progressDialog.show();
        ApiObserver<Map<String,Object>> subscriber = new ApiObserver<Map<String,Object>>() {
            @Override
            public void onSuccess(Map<String, Object> object) {
                getView().onAuthSubmitted(object);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

        };
        // Thirteen values are read from ShopAuthBean's static fields and passed by position, so
        // their order must match the parameters of submitMerchant; any field that no earlier
        // screen has set is sent with whatever ShopAuthBean currently holds.
        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class)
                .submitMerchant(ShopAuthBean.enterpriseName,ShopAuthBean.storeName,ShopAuthBean.type,ShopAuthBean.legal,ShopAuthBean.realName,ShopAuthBean.idcard,ShopAuthBean.idcardFronturl,ShopAuthBean.idcardBackurl,ShopAuthBean.mobile,ShopAuthBean.registNumber,ShopAuthBean.orgCode,ShopAuthBean.licenseUrl,ShopAuthBean.businessLicenseNumber)
                .compose(RxHelper.handleResult())
                .subscribeWith(subscriber));
    }

}
