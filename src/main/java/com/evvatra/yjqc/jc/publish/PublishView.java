/*
 * Extends BaseView with showResult, which receives the raw video upload response.
 */
package com.evvatra.yjqc.jc.publish;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface PublishView<T> extends BaseView<T> {

    void showResult(Map<String, Object> values);

}
