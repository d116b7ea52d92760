package com.evvatra.yjqc.jc.clockin;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.profile2.ProfileBasePresenter;
import com.evvatra.yjqc.jc.b.profile2.ProfilePresenter;
import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;

/**
 * Keeps the activity for its whole lifetime and gives it to every ProfilePresenter built here, so
 * one module serves one activity.
 */
public class ClockInModule {

    private ClockInActivity activity;

    public ClockInModule(ClockInActivity activity) {
        this.activity = activity;
    }

    public ProfilePresenter provideInteractor(ProfileBasePresenter presenter) {
        return new ProfilePresenter(activity, presenter);
    }

    /**
     * Builds a new ProfileBasePresenter on each call; nothing caches it.
     */
    public ProfileBasePresenter providePresenter(ApiModel apiModel) {
        return new ProfileBasePresenter(apiModel);
    }
}
