/*
 * Extends BaseView with three callbacks that DetailPresenter uses in place of showData, one for
 * each request it makes.
 */
package com.evvatra.yjqc.api2.module.detail;

import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface DetailView<T> extends BaseView<T> {
    void showResult(ResultBean data);
    void showPayOrder(Map<String, Object> data);
    void showPayDetail(Map<String, Object> data);
}
