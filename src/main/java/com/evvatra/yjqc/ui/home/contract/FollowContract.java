/*
 * Pairs a view that receives one result map with a presenter whose fetchAll takes no id or paging
 * arguments.
 */
package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class FollowContract {
    /**
     * 关注列表契约接口类
     */
    public interface FollowView extends MvpView {

        /**
         * 展示关注列表
         */
        void showAll(Map<String, Object> result);
    }

    public interface FollowPresenter extends MvpPresenter<FollowView> {
        void fetchAll();
    }
}
