/*
 * Holds the ApiModel that ProfilePresenter reaches through getModel() to obtain its ApiService.
 */
package com.evvatra.yjqc.jc.b.profile3;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ProfileModel extends ModelHolder<ApiModel> {
    
    public ProfileModel(ApiModel mModel) {
        super(mModel);
    }
}
