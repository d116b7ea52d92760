/*
 * Links the image-upload screen to a presenter that takes role, bizType and a map of image paths,
 * and reports a single combined result map to the view.
 */
package com.evvatra.yjqc.ui.publish.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class PublishImageContract {
    public interface ImageUploadView extends MvpView {
        // 结果
        void onImagesUploaded(Map<String, Object> result);
    }

    public interface ImageUploadPresenter extends MvpPresenter<ImageUploadView> {
        void uploadImages(int role, int bizType, Map<String, Object> paths); // 多张图片集合
    }
}
