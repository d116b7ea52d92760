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
         * setTag searches for itemId with type as the page and pos as the page size; removeTag
         * sends a like/collect change for the item.
         */
        void setTag(String itemId, int type, int pos);

        void removeTag(String itemId, int type, int pos);
    }
}
