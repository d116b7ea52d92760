/*
 * Presenter-to-view callbacks for orders: one answer arrives as a ResultBean, two as String-keyed
 * maps, on top of BaseView typed by T.
 */
package com.evvatra.yjqc.jc.mvp.appoint;

import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface OrderView<T> extends BaseView<T> {
    void showOrder(ResultBean result);

    void showOrders(Map<String, Object> result);

    /**
     * Receives the prepayAli response from payOrder.
     */
    void showOrderMap(Map<String, Object> result);
}
