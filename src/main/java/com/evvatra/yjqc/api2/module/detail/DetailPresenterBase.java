/*
 * Holds the ApiModel from which DetailPresenter obtains its ApiService via getModel().
 */
package com.evvatra.yjqc.api2.module.detail;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class DetailPresenterBase extends ModelHolder<ApiModel> {
    public DetailPresenterBase(ApiModel model) {
        super(model);
    }
}
