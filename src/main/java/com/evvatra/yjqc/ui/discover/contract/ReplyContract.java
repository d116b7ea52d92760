package com.evvatra.yjqc.ui.discover.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class ReplyContract {
    public interface ReplyView extends MvpView {
        void showActivities(Map<String,Object> data);
    }

    public interface ReplyPresenter extends MvpPresenter<ReplyView> {
        /**
         * loadActivities takes int ids and a page; replies reach the view as one untyped map.
         */
        void loadActivities(int circleId,int post,int page);

    }
}
