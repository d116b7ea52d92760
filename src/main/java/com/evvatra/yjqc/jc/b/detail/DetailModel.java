/*
 * Holds the ApiModel that DetailPresenter reaches through getModel() to obtain its ApiService.
 */
package com.evvatra.yjqc.jc.b.detail;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class DetailModel extends ModelHolder<ApiModel> {
    
    public DetailModel(ApiModel mModel) {
        super(mModel);
    }
}
