/*
 * Declares a view and presenter pair for comment work. The presenter loads one comment by id,
 * deletes a comment from a post, or adds one. The view receives a result map, an empty state or a
 * done signal.
 */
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

        void showEmpty();
        /**
         * Called when a submitted action has finished.
         */
        void onActionDone();
    }

    public interface DynamicListPresenter extends MvpPresenter<DynamicListView> {

        //获取评论详情
        void loadCommentDetail(String commentId);

        //删除评论
        void deleteComment(String commentId, String dynamicId);

        //增加评论
        void addComment(String dynamicId, String commentId, String content);
    }

}
