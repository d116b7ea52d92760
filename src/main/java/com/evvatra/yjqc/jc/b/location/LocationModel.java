/*
 * Wraps the ApiModel passed in so LocationPresenter can reach the API service through getModel().
 */
package com.evvatra.yjqc.jc.b.location;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class LocationModel extends ModelHolder<ApiModel> {

    public LocationModel(ApiModel apiModel) {
        super(apiModel);
    }
}
