package com.evvatra.yjqc.base;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RetrofitClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * Held weakly so that a presenter outliving its activity or fragment does not keep it alive.
     * getView can then return null.
     */
    private WeakReference<V> viewRef;

    protected ApiService dataManager;

    protected CompositeDisposable compositeDisposable;

    /**
     * Attaches presenter to passed View. In this method Presenter gains access to it's view.
     *
     * @param view View to attach
     */
    @UiThread
    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        // A new ApiService is created on every attach.
        dataManager = RetrofitClient.getInstance()
                .create(ApiService.class);
    }

    protected void addSubscription(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected void unSubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Get attached view. Should be used any time presenter wants to access it's view, to ensure,
     * that view is attached to presenter. All presenter methods that are related to view should
     * checks, is view attached. When view is unavailable (not attached or destroyed) you should
     * notify user, that operation in progress view may be skipped.
     *
     * @return View or null, if view was not attached, or was detached.
     */
    @Nullable
    @UiThread
    public V getView() {
        // Null before attachView, after clearView, or once the view has been collected.
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Returns {@code true} if view is attached ot presenter, otherwise {@code false} is returned.
     *
     * @return true if view is attached ot presenter, otherwise {@code false}.
     */
    @UiThread
    public final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Clears the reference to the attached view.
     */
    @UiThread
    public void clearView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Called when view should be detached from presenter.
     */
    @UiThread
    @Override
    public void detachView() {
        // Does nothing once the view is gone, and then unSubscribe is not called either.
        if (isViewAttached()) {
            unSubscribe();
            clearView();
        }
    }
}
