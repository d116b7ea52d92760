/*
 * Holds the ApiModel from which ProfilePresenter obtains its ApiService on each request.
 */
package com.evvatra.yjqc.jc.b.profile2;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class ProfileBasePresenter extends ModelHolder<ApiModel> {
    public ProfileBasePresenter(ApiModel model) {
        super(model);
    }
}
