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
         * 隐藏加载中动画
         */
        void hideLoading();
        /**
         * 显示错误
         */
        void showError(int errorCode);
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
         * 加载更多列表数据方法
         *
         */
        void loadPage(String circle, int page, int rows);

        void setFollowed(String circle, boolean read);
        /**
         * 查看详情
         */
        void loadDetail(String circle);
        /**
         * 搜索
         *
         */
        void search(String keywords);


    }
}
