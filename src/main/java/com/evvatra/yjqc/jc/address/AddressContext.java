/*
 * Holds the ApiModel in a ModelHolder so AddressPresenter can reach the API service through it.
 */
package com.evvatra.yjqc.jc.address;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class AddressContext extends ModelHolder<ApiModel> {

    public AddressContext(ApiModel model) {
        super(model);
    }
}
