/*
 * Pairs the form screen with its presenter: the presenter uploads one image or submits three
 * identity text fields, and the view receives each result as a map.
 */
package com.evvatra.yjqc.ui.publish.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class PublishFormContract {
    public interface FormView extends MvpView {
        void onFormSubmitted(Map<String, Object> result); // 提交表单结果

        void onImageUploaded(Map<String, Object> result); // 图片上传结果
    }

    public interface FormPresenter extends MvpPresenter<FormView> {
        void uploadImage(int role, int bizType, String path); // 单张图片

        void submitForm(String realName, String school, String studentCode);
    }
}
