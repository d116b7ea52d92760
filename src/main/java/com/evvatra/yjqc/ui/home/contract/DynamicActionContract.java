package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class DynamicActionContract {
    /**
     * 动态点赞/收藏 契约接口类
     */
    public interface DynamicActionView extends MvpView {
        /**
         * 显示结果
         *
         * @param result 返回结果
         */
        void showData(Map<String, Object> result);

        /**
         * The like (type 0) or favourite (type 1) request finished, saved or not.
         */
        void onFavOrLikeDone(int type);

        /**
         * The list request failed.
         */
        void onLoadFailed();

    }

    public interface DynamicActionPresenter extends MvpPresenter<DynamicActionView> {

        /**
         * Loads page current of the posts the user liked (id "PraiseActivity") or of the posts
         * of the followed authors (id a followed user's id, or empty for all of them).
         */
        void loadDynamicList(String id, int current, int size);

        /**
         * Sets (check 1) or undoes (check 0) a like (type 0) or favourite (type 1) of the post.
         */
        void updateFavOrLike(String dynamicId, int check, int type);
    }
}
