/*
 * Holds the ApiModel that StatusPresenter reaches through getModel() to obtain ApiService.
 */
package com.evvatra.yjqc.jc.mvp.status;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class StatusPresenterBase extends ModelHolder<ApiModel> {

    public StatusPresenterBase(ApiModel model) {
        super(model);
    }
}
