/*
 * Wraps a MineOrderActivity and creates the order model and presenter. Every call returns a new
 * object, and the presenter always pairs the wrapped activity with the model it is given.
 */
package com.evvatra.yjqc.jc.a.mineorder;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.order.OrderContext;
import com.evvatra.yjqc.jc.order.OrderPresenter;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;

public class MineOrderModule {
    private MineOrderActivity activity;

    public MineOrderModule(MineOrderActivity activity) {
        this.activity = activity;
    }

    public OrderPresenter providePresenter(OrderContext mineInfoModel) {
        return new OrderPresenter(activity, mineInfoModel);
    }

    public OrderContext provideModel(ApiModel apiModel) {
        return new OrderContext(apiModel);
    }
}
