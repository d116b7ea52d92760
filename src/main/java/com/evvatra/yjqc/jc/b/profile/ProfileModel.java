/*
 * Wraps the ApiModel passed in so ProfilePresenter can reach the API service through getModel().
 */
package com.evvatra.yjqc.jc.b.profile;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ProfileModel extends ModelHolder<ApiModel> {

    public ProfileModel(ApiModel apiModel) {
        super(apiModel);
    }
}
