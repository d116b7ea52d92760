/*
 * Holds the ApiModel that WalletPresenter reaches through getModel() for its ApiService.
 */
package com.evvatra.yjqc.api2.module.wallet;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class WalletPresenterBase extends ModelHolder<ApiModel> {
    public WalletPresenterBase(ApiModel model) {
        super(model);
    }
}
