/*
 * Narrows RxJava error handling to a message string; subclasses implement onNext, onComplete and
 * onError(String).
 */
package com.evvatra.yjqc.net;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the results of RxHelper.handleResult() whose errors arrive as their message in
 * onError(String).
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onError(String msg);

    @Override
    public void onError(Throwable e) {
        // getMessage() can be null, for example on a bare NullPointerException, so onError(String)
        // must accept null.
        onError(e.getMessage());
    }
}
