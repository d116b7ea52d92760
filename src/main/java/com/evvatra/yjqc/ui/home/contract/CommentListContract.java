package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class CommentListContract {
    /**
     * 评论列表契约接口类
     */
    public interface CommentListView extends MvpView {

        /**
         * 展示评论列表
         *
         */
        void showResult(Map<String, Object> result);

        void showError();
        /**
         * Called when a submitted action has finished.
         */
        void onActionDone();
    }

    public interface CommentListPresenter extends MvpPresenter<CommentListView> {

        /**
         * Reports the post with the chosen reason.
         */
        void submitComplaint(String dynamicId, String labelValue);

        /**
         * Loads the reasons a post can be reported for.
         */
        void loadComplainReasons();

    }
}
