/*
 * Supplies the two objects of the address-list graph: a RecordBasePresenter built on an ApiModel,
 * and a RecordPresenter built from that model plus the activity stored here.
 */
package com.evvatra.yjqc.jc.addresslist;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.record.RecordBasePresenter;
import com.evvatra.yjqc.jc.mvp.record.RecordPresenter;
import com.evvatra.yjqc.ui.mine.activity.AddressListActivity;

/**
 * 在这个类中提供了两个方法
 * providePresenter返回的是AddressPresenter，传递的参数为addressModel（RecordBasePresenter）
 * provideAddressModel返回的是AddressModel，传递的参数为apiModel（ApiModel）
 */
public class AddressListModule {

    /**
     * Every RecordPresenter made by providePresenter is bound to this activity, not to whatever
     * activity is later passed to inject, so a module should be built for the activity it will
     * serve.
     */
    private AddressListActivity activity;

    public AddressListModule(AddressListActivity activity) {
        this.activity = activity;
    }

    public RecordPresenter providePresenter(RecordBasePresenter model) {
        return new RecordPresenter(activity, model);
    }

    /**
     * Builds a new RecordBasePresenter on every call; nothing here caches it.
     */
    public RecordBasePresenter provideAddressModel(ApiModel apiModel) {
        return new RecordBasePresenter(apiModel);
    }
}
