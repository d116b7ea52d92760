/*
 * Holds an ApiModel for OrderPresenter, which pulls its ApiService from it on each request.
 */
package com.evvatra.yjqc.jc.b.order;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class OrderBasePresenter extends ModelHolder<ApiModel> {
    public OrderBasePresenter(ApiModel model) {
        super(model);
    }
}
