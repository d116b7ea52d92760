/*
 * Holds the ApiModel that PublishPresenter reads through getModel to reach its ApiService.
 */
package com.evvatra.yjqc.jc.publish;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class PublishBase extends ModelHolder<ApiModel> {

    public PublishBase(ApiModel model) {
        super(model);
    }
}
