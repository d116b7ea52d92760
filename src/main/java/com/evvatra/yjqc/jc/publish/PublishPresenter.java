/*
 * Uploads media and publishes posts, reporting each step to a PublishView. uploadVideo sends one
 * video file and hands the raw response to showResult; it does not call publishVideo itself.
 * uploadImages sends each image as its own request and records the server id by position. Once
 * every image has stored an id, it joins the ids with commas and calls publishGraphic. publishText
 * posts content with no files. Every request is built from the ApiService held by PublishBase,
 * runs on the io scheduler, delivers callbacks on the main thread and is handed to addDisposable.
 */
package com.evvatra.yjqc.jc.publish;

import android.content.Intent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * All observer callbacks run on the main thread, so after uploadImages assigns the batch fields
 * they are read and written only from there.
 */
public class PublishPresenter extends DefaultPresenter<PublishView<Map<String, Object>>, PublishBase> {

    /**
     * Batch state for uploadImages: the count of uploads that stored an id and the ids stored by image
     * position. Each call resets both, so only one image batch may be in flight at a time.
     */
    private int uploadedCount;
    private String[] imageIds;

    public PublishPresenter(PublishView<Map<String, Object>> view, PublishBase model) {
        super(view, model);
    }

    public void uploadVideo(String videoPath) {
        File videoFile = new File(videoPath);
        // The file at videoPath becomes a multipart part under the form field file, typed
        // video/mp4 and carrying the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", videoFile.getName(), body);

        ApiService service = model.getModel().getService(ApiService.class);
        // uploadFile gets the same two fixed arguments, 4 and 0, that uploadImages uses for each
        // image.
        Observable<Map<String, Object>> resultObservable = service.uploadFile(4, 0, part);

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        // An empty message goes to the view as the upload starts, before the
                        // server replies.
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the error path calls showEmpty here; a successful response goes
                        // straight to showResult.
                        view.showEmpty();

                        if (throwable instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(throwable.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    void showResult(Map<String, Object> values) {
                        // The whole response map is forwarded without reading code or data.
                        view.showResult(values);
                    }

                });
    }

    /**
     * 发布视频
     */
    public void publishVideo(Long circleId,
                             Double longitude,
                             Double latitude,
                             String address,
                             String content,
                             String fileIds,
                             Long videoId,
                             Long tagIds) {
        // All eight arguments go to saveVideoDynamic in this order, unvalidated.
        ApiService service = model.getModel().getService(ApiService.class);

        Observable<Map<String, Object>> resultObservable = service.saveVideoDynamic(circleId,
                longitude,
                latitude,
                address,
                content,
                fileIds,
                videoId,
                tagIds);

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Unlike the upload calls, no start message is sent here.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showEmpty();

                        if (throwable instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(throwable.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    void showResult(Map<String, Object> values) {
                        view.showEmpty();
                        view.showData(values);
                    }

                });
    }

    /**
     * 发布图文
     */
    public void uploadImages(List<String> imagePaths,
                             Long circleId,
                             Double longitude,
                             Double latitude,
                             String address,
                             String content,
                             String audit,
                             Long tagIds) {

        // A fresh array is sized to the image count. Each slot is written only by the upload for
        // that position, so the joined ids follow the order of imagePaths, not the order in which
        // uploads finish. An empty list starts no upload and never publishes.
        imageIds = new String[imagePaths.size()];
        uploadedCount = 0;

        // One service instance is shared by every request in the loop.
        ApiService service = model.getModel().getService(ApiService.class);

        for (int i = 0; i < imagePaths.size(); i++) {
            File imageFile = new File(imagePaths.get(i));

            // Each image is typed image/png whatever its file extension, and is sent under the
            // form field file with its own name.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), body);

            // This per-iteration copy of i is needed because the anonymous observer can only
            // capture an effectively final local. It fixes which imageIds slot this upload fills.
            int index = i;
            // The uploads are subscribed one after another without waiting. They run side by side
            // on io threads, and their callbacks reach the main thread in any order.
            service.uploadFile(4, 0, part).subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                    .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                    .subscribe(new Observer<Map<String, Object>>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                            // This is sent once per image, so a batch of three images sends three
                            // empty messages.
                            view.showMessage("");
                        }

                        @Override
                        public void onNext(Map<String, Object> values) {
                            showResult(values);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // This batch has no separate no-network message; every error shows the
                            // throwable's text.
                            view.showEmpty();
                            ToastUtils.showShortToast(throwable.toString());
                        }

                        @Override
                        public void onComplete() {
                            // This runs on the main thread, so the increment needs no locking. It
                            // counts only uploads that stored an id. Any other upload leaves the
                            // count short, and publishGraphic is not called for this batch.
                            if (imageIds[index] == null) {
                                // A null slot means showResult did not see code 200 for this
                                // image, so showEmpty is called and the count is not raised.
                                view.showEmpty();
                                return;
                            }
                            // Each counted upload raises the total by exactly one, so the check
                            // below sees the image count only after the last stored id.
                            uploadedCount++;

                            // once every image upload has completed, publish with the collected ids
                            if (uploadedCount == imagePaths.size()) {
                                // Reached once uploadedCount equals the image count.
                                StringBuffer sbIds = new StringBuffer();

                                for (int i = 0; i < imageIds.length; i++) {
                                    sbIds.append("," + imageIds[i]);
                                }

                                // Each id is prefixed with a comma, and the first comma is then
                                // removed. For example, ids 57 and 58 build ",57,58", which
                                // becomes "57,58".
                                String ids = sbIds.deleteCharAt(0).toString();
                                LogUtils.log("jc", "ids:" + ids);

                                // The circle, location, content, audit and tag arguments of this
                                // uploadImages call are captured by the observer and passed on,
                                // with the joined ids as fileIds.
                                publishGraphic(
                                        circleId,
                                        longitude,
                                        latitude,
                                        address,
                                        content,
                                        audit,
                                        ids,
                                        tagIds
                                );
                            }

                        }

                        void showResult(Map<String, Object> values) {
                            // The cast requires code to arrive as a Double; any other type, or a
                            // missing value, throws here.
                            double code = (double) values.get("code");
                            String msg = (values.get("msg") + "");

                            if (code == 200) {
                                // A numeric id arrives as a Double and is written as its whole
                                // value, for example "57". Any other value has ".0" removed. When
                                // the code is not 200, this slot is left unset.
                                Object rawData = values.get("data");
                                String data = rawData instanceof Double
                                        ? String.valueOf(((Double) rawData).longValue())
                                        : (rawData + "").replace(".0", "");
                                imageIds[index] = data;
                            } else if (code == 401) {
                                // For a 401, the server message is shown and LoginActivity is
                                // opened, using the view cast to PublishGraphicActivity as the
                                // context. This path therefore requires the view to be that
                                // activity.
                                ToastUtils.showShortToast(msg);
                                ((PublishGraphicActivity) view).startActivity(new Intent(((PublishGraphicActivity) view), LoginActivity.class));
                            } else {
                                // Other codes only toast msg; nothing else happens.
                                ToastUtils.showShortToast(msg);
                            }

                        }
                    });
        }
    }

    /**
     * 发布图文
     */
    public void publishGraphic(Long circleId,
                               Double longitude,
                               Double latitude,
                               String address,
                               String content,
                               String audit,
                               String fileIds,
                               Long tagIds) {
        // uploadImages calls this with the comma-joined ids as fileIds. Being public, it can also
        // be called directly with ids that are already known.
        ApiService service = model.getModel().getService(ApiService.class);

        Observable<Map<String, Object>> resultObservable = service.saveImageDynamic(circleId,
                longitude,
                latitude,
                address,
                content,
                audit,
                fileIds,
                tagIds);

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // showEmpty runs on both outcomes; only success forwards the response map
                        // through showData.
                        view.showEmpty();

                        if (throwable instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(throwable.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    void showResult(Map<String, Object> values) {
                        view.showEmpty();
                        view.showData(values);
                    }

                });
    }

    /**
     * Publishes the entry content without any file ids. A start message is sent first, then the
     * response map goes to view.showData after showEmpty.
     */
    public void publishText(Long circleId,
                          Double longitude,
                          Double latitude,
                          String address,
                          String content,
                          String audit,
                          Long tagIds) {
        // saveDynamicContent takes no fileIds argument, so no upload has to finish before this
        // call.
        ApiService service = model.getModel().getService(ApiService.class);

        Observable<Map<String, Object>> resultObservable = service.saveDynamicContent(
                circleId,
                longitude,
                latitude,
                address,
                content,
                audit,
                tagIds);

        resultObservable.subscribeOn(Schedulers.io()) // 订阅事件在 io 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 回调事件在主线程执行
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> values) {
                        showResult(values);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure clears the view with showEmpty and toasts, as the other
                        // publish calls do.
                        view.showEmpty();

                        if (throwable instanceof NoNetworkException) {
                            ToastUtils.showShortToast("暂无网络，请检查网络连接...");
                        }else {
                            ToastUtils.showShortToast(throwable.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    void showResult(Map<String, Object> values) {
                        view.showEmpty();
                        view.showData(values);
                    }

                });
    }
}
