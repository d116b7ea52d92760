/*
 * Holds the ApiModel that AddressPresenter reads through getModel() to obtain its ApiService.
 */
package com.evvatra.yjqc.api2.module.address;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class AddressPresenterBase extends ModelHolder<ApiModel> {
    public AddressPresenterBase(ApiModel model) {
        super(model);
    }
}
