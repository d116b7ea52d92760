/*
 * Base fragment that creates and attaches its presenter lazily on the first getPresenter or
 * initPresenter call, since nothing here calls them during creation. The presenter is detached and
 * dropped when the view is destroyed, so after the view is rebuilt the next call makes a fresh
 * one.
 */
package com.evvatra.yjqc.base;

import android.content.Context;
import android.support.annotation.NonNull;

public abstract class MvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {

    private P presenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public Context getContext2() {
        return this.getContext();
    }

    /**
     * Creates the presenter.
     */
    @NonNull
    public abstract P createPresenter();

    protected P initPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Same as initPresenter.
     */
    public P getPresenter() {
        return initPresenter();
    }
}
