package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class ProfileContract {

    public interface ProfileView extends MvpView {
        void showInfo(Map<String, Object> result);
        /**
         * The like (type 0) or favourite (type 1) request finished, saved or not.
         */
        void onFavOrLikeDone(int type);

        /**
         * The search request failed.
         */
        void onSearchFailed();
    }

    public interface ProfilePresenter extends MvpPresenter<ProfileView> {

        /**
         * Loads page current of the posts whose content holds the keyword.
         */
        void searchDynamics(String keyword, int current, int size);

        /**
         * Sets (check 1) or undoes (check 0) a like (type 0) or favourite (type 1) of the post.
         */
        void updateFavOrLike(String dynamicId, int check, int type);
    }
}
