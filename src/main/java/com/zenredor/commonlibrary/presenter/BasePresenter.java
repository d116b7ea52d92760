/*
 * Single-method contract that views call to release a presenter's work.
 */
package com.zenredor.commonlibrary.presenter;

/**
 * Presenter contract of BaseCommonActivity and BaseCommonFragment: destroy() runs in their
 * onDestroy.
 */
public interface BasePresenter {

    void destroy();
}
