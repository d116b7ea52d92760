/*
 * Extends BaseView with showDetail for payOrder's map and showResult for submitForm's ResultBean.
 */
package com.evvatra.yjqc.jc.b.detail;

import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface DetailView<T> extends BaseView<T> {
    void showDetail(Map<String, Object> map);
    
    void showResult(ResultBean bean);
}
