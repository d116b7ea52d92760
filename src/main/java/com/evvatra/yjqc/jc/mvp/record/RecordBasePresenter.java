/*
 * Holds the ApiModel from which RecordPresenter obtains ApiService through model.getModel().
 */
package com.evvatra.yjqc.jc.mvp.record;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class RecordBasePresenter extends ModelHolder<ApiModel> {
    public RecordBasePresenter(ApiModel model) {
        super(model);
    }
}
