package com.evvatra.yjqc.jc.clockin;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.presenter.clockin.ClockInBasePresenter;
import com.evvatra.yjqc.jc.presenter.clockin.ClockInPresenter;
import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;

/**
 * Keeps the activity for its whole lifetime and gives it to every ClockInPresenter built here, so
 * one module serves one activity.
 */
public class ClockInModule {

    private ClockInActivity activity;

    public ClockInModule(ClockInActivity activity) {
        this.activity = activity;
    }

    public ClockInPresenter provideInteractor(ClockInBasePresenter presenter) {
        return new ClockInPresenter(activity, presenter);
    }

    /**
     * Builds a new ClockInBasePresenter on each call; nothing caches it.
     */
    public ClockInBasePresenter providePresenter(ApiModel apiModel) {
        return new ClockInBasePresenter(apiModel);
    }
}
