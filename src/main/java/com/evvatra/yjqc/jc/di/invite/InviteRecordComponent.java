package com.evvatra.yjqc.jc.di.invite;

import com.evvatra.yjqc.ui.mine.activity.InviteRecordActivity;

/**
 * Injects the HistoryPresenter into InviteRecordActivity.
 */
public interface InviteRecordComponent {

    /**
     * Fills the given InviteRecordActivity's injected members from a built component.
     */
    void inject(InviteRecordActivity target);
}
