/*
 * Holds the ApiModel that OrderPresenter reaches through model.getModel() to get ApiService.
 */
package com.evvatra.yjqc.jc.appoint;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class OrderBasePresenter extends ModelHolder<ApiModel> {
    public OrderBasePresenter(ApiModel model) {
        super(model);
    }
}
