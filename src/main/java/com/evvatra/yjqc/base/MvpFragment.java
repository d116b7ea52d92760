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
     * Creates the presenter (the fragments' name for createPresenter; BaseFragment's private
     * isParentInvisible is a different method).
     */
    @NonNull
    public abstract P isParentInvisible();

    /**
     * Created on first call. onDestroyView drops it, so a recreated view gets a new presenter on
     * the next call. This is initPresenter under the fragments' name.
     */
    protected P isVisibleFlag() {
        if (presenter == null) {
            presenter = isParentInvisible();
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Same as isVisibleFlag.
     */
    public P getPresenter() {
        return isVisibleFlag();
    }
}
