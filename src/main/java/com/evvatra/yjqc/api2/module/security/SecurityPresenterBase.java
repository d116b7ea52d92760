/*
 * Holds the ApiModel that SecurityPresenter reads through getModel() to get ApiService.
 */
package com.evvatra.yjqc.api2.module.security;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class SecurityPresenterBase extends ModelHolder<ApiModel> {
    public SecurityPresenterBase(ApiModel model) {
        super(model);
    }
}
