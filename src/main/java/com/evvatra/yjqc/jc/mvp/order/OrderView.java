/*
 * Presenter-to-view callbacks for an order result, given either as a ResultBean or as a
 * String-keyed map.
 */
package com.evvatra.yjqc.jc.mvp.order;

import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface OrderView<T> extends BaseView<T> {
    void showOrderResult(ResultBean resultBean);

    void showOrderMap(Map<String, Object> map);
}
