/*
 * Base presenter that ties the lifetime of its subscriptions to destroy().
 */
package com.zenredor.commonlibrary.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP presenter holding its view and model. Every subscription added through addDisposable is
 * disposed in destroy().
 */
public class DefaultPresenter<V, M> implements BasePresenter {

    /**
     * Protected and non-final, so subclasses read and replace them directly.
     */
    protected V view;

    protected M model;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public DefaultPresenter(V view, M model) {
        this.view = view;
        this.model = model;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        // clear() disposes every held subscription but keeps the container open, so subscriptions
        // added afterwards are held rather than disposed at once.
        disposables.clear();
    }
}
