/*
 * Adds showDetail, which FavoritePresenter uses for appointment maps; room maps go through
 * BaseView's showData.
 */
package com.evvatra.yjqc.jc.b.favorite;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface FavoriteView<T> extends BaseView<T> {
    void showDetail(Map<String, Object> map);
}
