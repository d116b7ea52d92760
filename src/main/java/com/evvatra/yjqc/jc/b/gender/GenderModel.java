/*
 * Wraps the ApiModel given to the constructor so GenderPresenter can reach the API service through
 * getModel().
 */
package com.evvatra.yjqc.jc.b.gender;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class GenderModel extends ModelHolder<ApiModel> {

    public GenderModel(ApiModel apiModel) {
        super(apiModel);
    }
}
