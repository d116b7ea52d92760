/*
 * Extends BaseView with OrderPresenter's callbacks: an OrderBean for a fetched order, and maps for
 * cancel and prepay results.
 */
package com.evvatra.yjqc.jc.order;

import com.evvatra.yjqc.model.OrderBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface OrderView<T> extends BaseView<T> {

    void showOrder(OrderBean orderBean);
    void showOrderData(Map<String, Object> orderDetailBean);
    void showOrderResult(Map<String, Object> data);
}
