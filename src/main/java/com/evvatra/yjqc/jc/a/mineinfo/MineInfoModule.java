/*
 * Holds one MineInfoActivity and builds the address model and presenter for it. The presenter gets
 * the held activity plus whatever model the caller passes, and each call creates a new object.
 */
package com.evvatra.yjqc.jc.a.mineinfo;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.address.AddressContext;
import com.evvatra.yjqc.jc.address.AddressPresenter;
import com.evvatra.yjqc.ui.mine.activity.MineInfoActivity;

public class MineInfoModule {
    private MineInfoActivity activity;

    public MineInfoModule(MineInfoActivity activity) {
        this.activity = activity;
    }

    public AddressPresenter providePresenter(AddressContext mineInfoModel) {
        return new AddressPresenter(activity, mineInfoModel);
    }

    public AddressContext provideModel(ApiModel apiModel) {
        return new AddressContext(apiModel);
    }

}
