/*
 * Holds the ApiModel in a ModelHolder so OrderPresenter can reach the API service through it.
 */
package com.evvatra.yjqc.jc.order;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class OrderContext extends ModelHolder<ApiModel> {

    public OrderContext(ApiModel model) {
        super(model);
    }
}
