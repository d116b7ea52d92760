/*
 * Base activity that owns one presenter, made by the subclass's createPresenter and attached to
 * this activity when it is first requested. BaseActivity.onCreate calls initView and initData
 * before initPresenter runs here, so getPresenter also creates and attaches the presenter lazily
 * and those hooks can use it. onDestroy detaches it and drops the reference.
 */
package com.evvatra.yjqc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

public abstract class MvpActivity<P extends MvpPresenter> extends BaseActivity implements MvpView {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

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
     * Same as initPresenter, so a presenter asked for from initView or initData is attached first.
     */
    public P getPresenter() {
        return initPresenter();
    }

    public P getBasePresenter() {
        return initPresenter();
    }
}
