package com.evvatra.yjqc.ui.discover.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class FollowContract {
    public interface FollowView extends MvpView {
        void showStoreDynamics(Map<String,Object> data);

    }

    public interface FollowPresenter extends MvpPresenter<FollowView> {
        /**
         * loadStoreDynamics pages by page and rows; showStoreDynamics receives an untyped map.
         */
        void loadStoreDynamics(int page, int rows);
    }
}
