package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class ProfileContract {

    public interface ProfileView extends MvpView {
        void showInfo(Map<String, Object> result);
        /**
         * Receives the number of posts as a plain count.
         */
        void showTotal(int postSize);
        void showEmpty();
    }

    public interface ProfilePresenter extends MvpPresenter<ProfileView> {

        /**
         * Same signature as DynamicActionPresenter.setState, with pos as the list position.
         */
        void setState(String itemId, int type, int pos);

        void clearState(String itemId, int type, int pos);
    }
}
