package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class PostContract {

    /**
     * 帖子 契约接口类
     */
    public interface PostView extends MvpView {
        /**
         * 显示结果
         *
         * @param result 返回结果
         */
        void showPost(Map<String, Object> result);

        /**
         * A like or favourite was saved.
         */
        void onFavOrLikeUpdated();
    }

    public interface PostPresenter extends MvpPresenter<PostView> {
        /**
         * Loads page current of the posts within distance of the given place.
         */
        void loadNearbyPosts(int current, String lng, String lat, String distance, int size);

        /**
         * Sets (check 1) or undoes (check 0) a like (type 0) or favourite (type 1) of the post.
         */
        void updateFavOrLike(String dynamicId, int check, int type);

        /**
         * Loads page current of the hot posts under one label.
         */
        void loadHotPosts(int current, int size, String labelValue);
    }

}
