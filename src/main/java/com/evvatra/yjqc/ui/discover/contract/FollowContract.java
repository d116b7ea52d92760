package com.evvatra.yjqc.ui.discover.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class FollowContract {
    public interface FollowView extends MvpView {
        void showFollows(Map<String,Object> data);

    }

    public interface FollowPresenter extends MvpPresenter<FollowView> {
        /**
         * loadFollows pages by page and rows; showFollows receives an untyped map.
         */
        void loadFollows(int page, int rows);
    }
}
