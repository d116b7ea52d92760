/*
 * Holds the ApiModel in a ModelHolder so ListPresenter can reach the API service through it.
 */
package com.evvatra.yjqc.jc.list;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ListContext extends ModelHolder<ApiModel> {

    public ListContext(ApiModel model) {
        super(model);
    }
}
