/*
 * Holds the ApiModel that DetailPresenter reads through getModel to reach its ApiService.
 */
package com.evvatra.yjqc.jc.detail;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class DetailBase extends ModelHolder<ApiModel> {
    public DetailBase(ApiModel model) {
        super(model);
    }
}
