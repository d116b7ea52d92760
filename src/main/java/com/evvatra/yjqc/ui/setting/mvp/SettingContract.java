/*
 * Declares the settings screen's MVP contract: the presenter offers logout and update checking,
 * and the view receives the update data map or a logout-success callback.
 */
package com.evvatra.yjqc.ui.setting.mvp;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class SettingContract {

    public interface SettingView extends MvpView {

        void showUpdate(Map<String, Object> data);

        void onLogoutSuccess();
    }

    public interface Presenter extends MvpPresenter<SettingView> {
        void logout();

        void checkUpdate();
    }

}
