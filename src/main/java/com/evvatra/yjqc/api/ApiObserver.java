/*
 * Turns RxJava's stream callbacks into message hooks, so subclasses must implement only onSuccess;
 * the string hooks are empty by default and can be overridden as needed.
 */
package com.evvatra.yjqc.api;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the results of RxHelper.handleResult(). A value goes to onSuccess; an error's message
 * goes to onError(String) and onFailure(String); onFinish follows either outcome.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public void onError(String msg) {
    }

    public void onFailure(String msg) {
    }

    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage() can return null, so the hooks may receive a null message.
        String msg = e.getMessage();
        onError(msg);
        onFailure(msg);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
