/*
 * Defines how the profile screen's presenter and view work together: the presenter is asked to
 * load the screen's data or open a page, and the view receives each result as a string-keyed map.
 */
package com.evvatra.yjqc.ui.mine;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class MineContract {
    interface MinePresenter extends MvpPresenter<MineView> {

        void loadMineData();

        void openBeautyPage();
    }

    interface MineView extends MvpView {

        void onClockStatusLoaded(Map<String, Object> data);

        void onMessagesLoaded(Map<String, Object> data);

        void onLiveInfoLoaded(Map<String, Object> data);

        void onVipLevelLoaded(Map<String, Object> data);

    }
}
