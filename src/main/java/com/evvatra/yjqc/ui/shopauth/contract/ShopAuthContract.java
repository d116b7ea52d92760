/*
 * Defines the presenter–view pair for shop authentication: the presenter uploads an image and
 * submits the authentication, and the view receives each server response as a key-value map.
 */
package com.evvatra.yjqc.ui.shopauth.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class ShopAuthContract {

    public interface Presenter extends MvpPresenter<View2> {

        void uploadImage(int enterpriseId,int type, String filePath);

        void submitAuth(String enterpriseId);
    }

    public interface View2 extends MvpView {

        void onImageUploaded(Map<String, Object> data);

        void onAuthSubmitted(Map<String, Object> data);
    }

}
