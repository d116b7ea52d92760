/*
 * Uploads two identity images and then submits their URLs together. uploadImages starts both
 * uploads at once. Each success stores its URL in firstImageUrl or lastImageUrl by index and
 * increments uploadCount, and the callback that brings the count to two joins the URLs with a
 * comma and calls submitImageUrls. That second request reports through onImagesUploaded. The three
 * fields are shared by both callbacks, so one batch has to finish before the next begins, or their
 * counts and URLs mix.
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
import com.evvatra.yjqc.ui.publish.contract.PublishImageContract;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.widget.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishImagePresenter extends BasePresenter<PublishImageContract.ImageUploadView>
        implements PublishImageContract.ImageUploadPresenter {
    /**
     * URL of the back image (index 0), filled when its upload succeeds.
     */
    String firstImageUrl;

    /**
     * URL of the front image (index 1), filled when its upload succeeds.
     */
    String lastImageUrl;

    /**
     * Successful uploads in the current batch; set to 0 when a batch starts and again after both
     * URLs are submitted.
     */
    int uploadCount = 0;

    @Override
    public void uploadImages(int role, int bizType, final Map<String, Object> paths) {
        // Back is added before front, which fixes index 0 as back and puts the back URL first in
        // the joined string; the map must contain both keys.
        List<String> paths1 = new ArrayList<>();
        paths1.add((String) paths.get("back"));
        paths1.add((String) paths.get("front"));
        uploadCount = 0;
        for (int i = 0; i < 2; i++) {
            final int index = i;
            String path = paths1.get(i);
            final File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            // Each upload gets its own dialog, closed by its own callback.
            final ProgressDialog progressDialog = new ProgressDialog(getView().getContext(), "");
            progressDialog.show();
            final ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {

                @Override
                public void onSuccess(Map<String, Object> data) {
                    // The URL is read from the data entry of the unwrapped reply.
                    String url = (String) data.get("data");
                    uploadCount++;
                    // Uploads may finish in either order, so the captured index, not arrival
                    // order, chooses the field.
                    if (index == 0) {
                        firstImageUrl = url;
                    } else {
                        lastImageUrl = url;
                    }
                    if (uploadCount == 2) {
                        // Example: back URL a and front URL b are joined into a,b.
                        String totalImageUrl = firstImageUrl + "," + lastImageUrl;
                        submitImageUrls(totalImageUrl);
                        // Resetting here means a later batch starts counting from zero.
                        uploadCount = 0;
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(String message) {
                    // A failed upload shows its message; the count then stays below two, so this
                    // batch never reaches submitImageUrls.
                    ToastUtils.show(message);
                    progressDialog.dismiss();
                }
            };

            addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class).uploadFile(role, bizType, part)
                    .compose(RxHelper.handleResult())
                    .subscribeWith(observer));
        }
    }

    /**
     * Posts the comma-joined URLs to submitPartnerAuth with no progress dialog and passes the
     * reply map to onImagesUploaded; errors are shown only as a toast.
     */
    public void submitImageUrls(String imageUrls) {
        final ApiObserver<Map<String, Object>> observer = new ApiObserver<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> list) {
                getView().onImagesUploaded(list);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        };

        addSubscription(App.getMainComponent().getRetrofit().create(ApiService.class).submitPartnerAuth(imageUrls)
                .compose(RxHelper.handleResult())
                .subscribeWith(observer));
    }
}
