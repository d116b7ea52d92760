/*
 * Adds to BaseView the two callbacks AddressPresenter uses for nickname and address update
 * responses.
 */
package com.evvatra.yjqc.jc.address;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface AddressView<T> extends BaseView<T> {
    void showNickNameResult(Map<String, Object> data);

    void showAddressResult(Map<String, Object> data);
}
