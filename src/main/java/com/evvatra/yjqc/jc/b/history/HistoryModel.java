/*
 * Holds the ApiModel that HistoryPresenter reaches through getModel() to obtain its ApiService.
 */
package com.evvatra.yjqc.jc.b.history;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class HistoryModel extends ModelHolder<ApiModel> {
    
    public HistoryModel(ApiModel mModel) {
        super(mModel);
    }
}
