/*
 * Keeps one InviteRecordActivity and builds the objects the invite-record factories request.
 * provideModel wraps an ApiModel in a new HistoryModel, and providePresenter joins a model with
 * the stored activity.
 */
package com.evvatra.yjqc.jc.di.invite;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.history.HistoryModel;
import com.evvatra.yjqc.jc.b.history.HistoryPresenter;
import com.evvatra.yjqc.ui.mine.activity.InviteRecordActivity;

/**
 * Builds the HistoryPresenter for one InviteRecordActivity.
 */
public class InviteRecordModule {

    private InviteRecordActivity activity;

    public InviteRecordModule(InviteRecordActivity activity) {
        // The activity is stored without a check, so a null here reaches every presenter that
        // providePresenter builds.
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's InviteRecordActivity.
     */
    public HistoryPresenter providePresenter(HistoryModel model) {
        return new HistoryPresenter(activity, model);
    }

    /**
     * Returns a new HistoryModel on every call, so two calls never share a model.
     */
    public HistoryModel provideModel(ApiModel apiModel) {
        return new HistoryModel(apiModel);
    }
}
