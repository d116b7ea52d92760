/*
 * Extends BaseView with showData2, which DetailPresenter uses for the role list.
 */
package com.evvatra.yjqc.jc.mvp.seckill;

import com.zenredor.commonlibrary.view.BaseView;

public interface DetailView<T> extends BaseView<T> {
    void showData2(T data);
}
