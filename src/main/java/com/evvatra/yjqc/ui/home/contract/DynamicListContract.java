package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class DynamicListContract {
    /**
     * 动态列表契约接口类
     */
    public interface DynamicListView extends MvpView {

        /**
         * 动态列表
         *
         * @param item 动态主题
         */
        void showList(Map<String, Object> item);

        /**
         * Called when there is nothing to list.
         */
        void showEmpty();
        /**
         * Called when a submitted action has finished.
         */
        void onActionDone();
    }

    public interface DynamicListPresenter extends MvpPresenter<DynamicListView> {

        //获取动态列表数据
        void loadList(String pageNo);

        //进行点赞
        void likeItem(String itemId, String state);

        //增加评论
        void addItem(String itemId, String content,String commentId);
    }

}
