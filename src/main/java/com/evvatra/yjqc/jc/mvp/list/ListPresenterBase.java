/*
 * Wraps an ApiModel so ListPresenter can reach ApiService through getModel().
 */
package com.evvatra.yjqc.jc.mvp.list;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ListPresenterBase extends ModelHolder<ApiModel> {

    public ListPresenterBase(ApiModel model) {
        super(model);
    }
}
