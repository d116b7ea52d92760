/*
 * Holds the ApiModel from which SummaryPresenter obtains ApiService through model.getModel().
 */
package com.evvatra.yjqc.jc.summary;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class SummaryBasePresenter extends ModelHolder<ApiModel> {
    public SummaryBasePresenter(ApiModel model) {
        super(model);
    }
}
