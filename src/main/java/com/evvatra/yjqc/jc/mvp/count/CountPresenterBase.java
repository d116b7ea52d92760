/*
 * Wraps an ApiModel in a ModelHolder so CountPresenter can reach ApiService through getModel().
 */
package com.evvatra.yjqc.jc.mvp.count;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class CountPresenterBase extends ModelHolder<ApiModel> {

    public CountPresenterBase(ApiModel model) {
        super(model);
    }
}
