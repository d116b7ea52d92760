/*
 * Adds showInfo to BaseView for the response to a location update.
 */
package com.evvatra.yjqc.jc.b.location;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface LocationView<T> extends BaseView<T> {
    void showInfo(Map<String, Object> result);
}
