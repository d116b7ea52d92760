/*
 * Holds the ApiModel from which TicketPresenter obtains its ApiService.
 */
package com.evvatra.yjqc.jc.b.ticket;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class TicketBasePresenter extends ModelHolder<ApiModel> {
    public TicketBasePresenter(ApiModel model) {
        super(model);
    }
}
