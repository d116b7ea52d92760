/*
 * Holds one AppointTimeActivity and creates the ticket model and presenter that the component's
 * factories ask for.
 */
package com.evvatra.yjqc.jc.di.component;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.b.ticket.TicketBasePresenter;
import com.evvatra.yjqc.jc.b.ticket.TicketPresenter;
import com.evvatra.yjqc.ui.mall.activity.AppointTimeActivity;

/**
 * Builds the TicketPresenter for one AppointTimeActivity.
 */
public class AppointModule {

    /**
     * Passed to every presenter this module creates.
     */
    private AppointTimeActivity activity;

    public AppointModule(AppointTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter bound to the constructor's AppointTimeActivity.
     */
    public TicketPresenter providePresenter(TicketBasePresenter model) {
        return new TicketPresenter(activity, model);
    }

    /**
     * Uses only the given ApiModel, so each call makes a new model with no tie to the screen.
     */
    public TicketBasePresenter provideModel(ApiModel apiModel) {
        return new TicketBasePresenter(apiModel);
    }
}
