/*
 * Wraps the ApiModel passed in so WalletPresenter can reach the API service through getModel().
 */
package com.evvatra.yjqc.jc.b.wallet;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.model.ModelHolder;

public class WalletModel extends ModelHolder<ApiModel> {

    public WalletModel(ApiModel apiModel) {
        super(apiModel);
    }
}
