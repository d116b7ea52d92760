/*
 * Extends BaseView with showDetail, which DetailPresenter.sendLetter calls with its result.
 */
package com.evvatra.yjqc.jc.mvp.detail;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface DetailView<T> extends BaseView<T> {

    void showDetail(Map<String,Object> object);

}
