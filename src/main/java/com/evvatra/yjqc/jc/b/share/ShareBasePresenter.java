/*
 * Holds the ApiModel from which SharePresenter obtains its ApiService.
 */
package com.evvatra.yjqc.jc.b.share;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ShareBasePresenter extends ModelHolder<ApiModel> {
    public ShareBasePresenter(ApiModel model) {
        super(model);
    }
}
