package com.evvatra.yjqc.jc.mvp.status;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

/**
 * Adds callbacks that take a position; StatusPresenter fills them from updateCustom and
 * deleteDynamic.
 */
public interface StatusView<T> extends BaseView<T> {

    void showItems(Map<String,Object> object, int position);

    void showDetails(Map<String,Object> object, int position);

    void showCount(Map<String,Object> object, int position);

}
