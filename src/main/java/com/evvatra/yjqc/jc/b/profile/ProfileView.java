/*
 * Adds two typed callbacks to BaseView: showResult for a submitted order and showInfo for payment
 * preparation.
 */
package com.evvatra.yjqc.jc.b.profile;

import com.evvatra.yjqc.model.ResultBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface ProfileView<T> extends BaseView<T> {
    void showResult(ResultBean result);
    void showInfo(Map<String, Object> result);
}
