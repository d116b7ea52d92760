package com.evvatra.yjqc.base;

import android.support.annotation.UiThread;

/**
 * MvpActivity and MvpFragment attach once on creation and detach on destroy.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Attaches presenter to passed View. In this method Presenter gains access to it's view.
     *
     * @param view View to attach
     */
    @UiThread
    void attachView(V view);

    /**
     * Called when view should be detached from presenter.
     */
    @UiThread
    void detachView();
}
