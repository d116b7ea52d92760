/*
 * View contract for the detail presenter: showDetail gets follow results, showResult gets letter
 * results.
 */
package com.evvatra.yjqc.jc.detail2;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface DetailView<T> extends BaseView<T> {
    void showDetail(Map<String, Object> data);
    void showResult(Map<String, Object> data);
}
