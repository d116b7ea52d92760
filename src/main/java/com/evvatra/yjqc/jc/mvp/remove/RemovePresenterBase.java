/*
 * Wraps an ApiModel so RemovePresenter can reach ApiService through getModel().
 */
package com.evvatra.yjqc.jc.mvp.remove;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class RemovePresenterBase extends ModelHolder<ApiModel> {

    public RemovePresenterBase(ApiModel model) {
        super(model);
    }
}
