/*
 * Contract a screen implements so that loading, data of type T, messages, network errors with a
 * retry listener and an empty state can be shown.
 */
package com.zenredor.commonlibrary.view;

import android.view.View;

/**
 * View side of the MVP pair used by BaseCommonActivity and BaseCommonFragment.
 */
public interface BaseView<T> {

    void showLoading();

    void showData(T data);

    void showMessage(String message);

    void hideLoading();

    void showNetError(View.OnClickListener onClickListener);

    void showEmpty();
}
