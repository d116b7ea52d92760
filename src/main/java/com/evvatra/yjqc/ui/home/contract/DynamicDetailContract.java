package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

/**
 * 帖子详情Contract
 */
public class DynamicDetailContract {

    public interface DynamicDetailView extends MvpView {
        /**
         * 展示帖子详情
         *
         * @param result 返回结果
         */
        void showDynamicDetail(Map<String, Object> result);
        /**
         * Called when the detail request fails. The activity leaves its current content unchanged.
         */
        void onLoadFailed();
        void reloadDetail(); // 触发重新加载详情
    }

    public interface DynamicDetailPresenter extends MvpPresenter<DynamicDetailView> {
        /**
         * 加载帖子详情
         *
         * @param dynamicId 帖子 ID
         */
        void loadDetail(String dynamicId);
        /**
         * 关注/取关某用户
         */
        void toggleFollow(String userId, int follow);
        /**
         * 更新帖子点赞/收藏状态
         *
         * @param state 1 点赞/收藏  0 取消
         * @param type  0 点赞  1 收藏
         */
        void updateFavOrLike(String dynamicId, int state, int type);
        /**
         * 删除评论
         */
        void deleteComment(String commentId, String dynamicId);

        /**
         * 新增评论
         */
        void addComment(String dynamicId, String commentId, String content);
    }
}
