/*
 * Declares the role-authorization screen's contract: the presenter loads role data and hands the
 * resulting map back to the view.
 */
package com.evvatra.yjqc.ui.publish.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class PublishDraftContract {
    public interface DraftView extends MvpView {
        // 结果
        void onRoleAuthLoaded(Map<String, Object> roles);
    }

    public interface DraftPresenter extends MvpPresenter<DraftView> {
        void loadRoleAuth();
    }
}
