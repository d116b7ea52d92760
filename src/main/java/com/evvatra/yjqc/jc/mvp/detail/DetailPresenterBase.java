/*
 * Wraps an ApiModel so DetailPresenter can reach ApiService through getModel().
 */
package com.evvatra.yjqc.jc.mvp.detail;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class DetailPresenterBase extends ModelHolder<ApiModel> {

    public DetailPresenterBase(ApiModel model) {
        super(model);
    }
}
