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
         * 显示结果
         *
         * @param pos 位置
         */
        void showCount(int pos);

        /**
         * Lets the view end any loading indicator once a request finishes.
         */
        void hideLoading();

    }

    public interface DynamicActionPresenter extends MvpPresenter<DynamicActionView> {

        /**
         * setState sets and clearState clears a state of the given type for the item at list
         * position pos.
         */
        void setState(String addItemId, int type, int pos);

        void clearState(String deleteItemId, int type, int pos);
    }
}
