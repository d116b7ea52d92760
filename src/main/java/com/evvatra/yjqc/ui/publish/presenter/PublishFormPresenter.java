/*
 * Sends the form screen's two network requests. uploadImage wraps a local file as a multipart part
 * and posts it with role and bizType, while submitForm posts real name, school and student code.
 * Each shows a progress dialog while its request runs and unwraps the reply through
 * RxHelper.handleResult. A success forwards the map to the matching view callback, and an error
 * only dismisses the dialog.
 */
package com.evvatra.yjqc.ui.publish.presenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.publish.contract.PublishFormContract;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.io.File;
import java.util.Map;

public class PublishFormPresenter extends BasePresenter<PublishFormContract.FormView>
        implements PublishFormContract.FormPresenter {
    @Override
    public void uploadImage(int role, int bizType, String path) {
        final File file = new File(path);
        // The body is typed image/png and wraps the file itself, so the path must point at a
        // readable file when the request is sent.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        // The server receives the image under the form field name file, with the file's own name
        // as the filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // getView() must be non-null here, since the dialog takes its context.
        final ProgressDialog progressDialog = new ProgressDialog(getView().getContext(), "");
        progressDialog.show();
        final ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> imageUrl) {
                // The whole unwrapped reply map is forwarded, and the dialog closes after the view
                // has handled it.
                getView().onImageUploaded(imageUrl);
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                // Errors close the dialog without calling onImageUploaded.
                progressDialog.dismiss();
            }
        };

        // role and bizType go to uploadFile alongside the part, and the subscription is registered
        // with BasePresenter.
        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class).uploadFile(role, bizType, part)
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }

    @Override
    public void submitForm(String realName, String school, String studentCode) {
        // As with uploads, the view must be attached for the dialog's context.
        final ProgressDialog progressDialog = new ProgressDialog(getView().getContext(), "");
        progressDialog.show();
        final ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> msg) {
                getView().onFormSubmitted(msg);
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                // A failed submit leaves the view uncalled, so onFormSubmitted fires only on
                // success.
                progressDialog.dismiss();
            }
        };

        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class).submitStudentAuth(realName, school, studentCode)
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }
}
