package com.evvatra.yjqc.ui.discover.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

/**
 * The view receives list data as untyped maps and errors as an int code. Lists are loaded per
 * circle with page and rows.
 */
public class DiscoverContract {
    /**
     * 接口主要是定义了发现页实现的功能
     */
    public interface DiscoverView extends MvpView {
        /**
         * 显示列表数据
         */
        void showList(Map<String,Object> data);
        /**
         * 加载更多
         */
        void showMore(Map<String,Object> data);
        /**
         * The join or leave request succeeded.
         */
        void onJoinStateChanged();
        /**
         * The like (type 0) or favourite (type 1) request finished, saved or not.
         */
        void onFavOrLikeDone(int type);
    }

    /**
     * 对应的p层，就是提供上些功能供v使用
     */
    public interface DiscoverPresenter extends MvpPresenter<DiscoverView> {
        /**
         * 加载列表数据方法
         *
         */
        void loadList(String circle,int page, int rows);
        /**
         * Sets (check 1) or undoes (check 0) a like (type 0) or favourite (type 1) of the post.
         */
        void updateFavOrLike(String dynamicId, int check, int type);

        void setFollowed(String circle, boolean read);
        /**
         * Loads the circles of a type (empty for all).
         */
        void loadCircleList(String type);
        /**
         * Loads one circle's detail.
         */
        void loadCircleDetail(String circleId);


    }
}
