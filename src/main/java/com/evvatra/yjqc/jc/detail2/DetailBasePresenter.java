/*
 * Wraps an ApiModel in ModelHolder to serve as the detail screen's model.
 */
package com.evvatra.yjqc.jc.detail2;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class DetailBasePresenter extends ModelHolder<ApiModel> {
    public DetailBasePresenter(ApiModel model) {
        super(model);
    }
}
