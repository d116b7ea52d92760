/*
 * Adds per-item result callbacks to BaseView. Each one gets the response map and the list position
 * that the originating StatusPresenter call carried.
 */
package com.evvatra.yjqc.jc.mvp.status;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface StatusView<T> extends BaseView<T> {

    void showPraiseResult(Map<String,Object> object, int position);

    void showCollectResult(Map<String,Object> object, int position);

    void showDeleteResult(Map<String,Object> object, int position);

}
