/*
 * Holds the ApiModel that ListPresenter reaches through getModel() to obtain its ApiService.
 */
package com.evvatra.yjqc.jc.b.list;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ListModel extends ModelHolder<ApiModel> {
    
    public ListModel(ApiModel mModel) {
        super(mModel);
    }
}
