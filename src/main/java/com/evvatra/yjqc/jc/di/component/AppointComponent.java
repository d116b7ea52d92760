package com.evvatra.yjqc.jc.di.component;

import com.evvatra.yjqc.ui.mall.activity.AppointTimeActivity;

/**
 * Injects the TicketPresenter into AppointTimeActivity.
 */
public interface AppointComponent {

    /**
     * Fills the given AppointTimeActivity's injected members from a built component.
     */
    void inject(AppointTimeActivity target);
}
