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
        void showLoadError();
    }

    public interface PostPresenter extends MvpPresenter<PostView> {
        /**
         * replyRole and type are passed through as plain ints.
         */
        void submitPost(int type, String title, String content, String topicId, int replyRole);

        /**
         * Takes the counts along with the id of the post being marked read.
         */
        void markRead(String dynamicId, int commentCount, int praiseCount);

        /**
         * 举报帖子或者评论
         *
         * @param type     类型
         * @param id       帖子或者评论id
         * @param complain 原因
         */
        void reportMedia(int type, int id, String complain);
    }

}
