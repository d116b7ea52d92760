/*
 * Holds the ApiModel in a ModelHolder so UserInfoPresenter can reach the API service through it.
 */
package com.evvatra.yjqc.jc.userinfo;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class UserInfoContext extends ModelHolder<ApiModel> {

    public UserInfoContext(ApiModel model) {
        super(model);
    }
}
