/*
 * Keeps the activity and builds the personal page objects on request. An ApiModel becomes a
 * DetailBasePresenter, and that plus the held activity become a DetailPresenter. Each call returns
 * a new object, and every presenter gets the same activity.
 */
package com.evvatra.yjqc.jc.personalpage;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.detail2.DetailBasePresenter;
import com.evvatra.yjqc.jc.detail2.DetailPresenter;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;

public class PersonalPageModule {

    private PersonalPageActivity activity;

    public PersonalPageModule(PersonalPageActivity activity) {
        this.activity = activity;
    }

    public DetailPresenter providePersonalPagePresenter(DetailBasePresenter detailBasePresenter) {
        return new DetailPresenter(activity, detailBasePresenter);
    }

    public DetailBasePresenter providePersonalPageRepository(ApiModel apiModel) {
        return new DetailBasePresenter(apiModel);
    }

}
