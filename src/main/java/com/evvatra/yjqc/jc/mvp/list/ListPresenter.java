/*
 * Pages through the follow list with listFollows and changes one user's follow state with
 * followUser, both through ApiService and both reporting to a PersonFocusView. Each request runs
 * on the io scheduler and calls back on the Android main thread, and its Disposable goes to
 * addDisposable. followUser returns its result together with the list position the caller gave.
 * The service call never sees that position.
 */
package com.evvatra.yjqc.jc.mvp.list;

import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.jc.mvp.personfocus.PersonFocusView;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.DefaultPresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Loads follow lists and changes follow state, passing raw response maps to PersonFocusView.
 */
public class ListPresenter extends DefaultPresenter<PersonFocusView<Map<String,Object>>, ListPresenterBase> {

    public ListPresenter(PersonFocusView<Map<String,Object>> view, ListPresenterBase model) {
        super(view, model);
    }

    /**
     * page and size are passed unchanged to listFollows, with no range check here. The whole
     * response map goes to showData.
     */
    public void loadList(int page, int size) {
        model.getModel().getService(ApiService.class)
                .listFollows(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike followUser, this calls no showMessage at subscribe time.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Map<String, Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets showLoading, then a fixed no-network toast for
                        // NoNetworkException, or the exception text otherwise.
                        view.showLoading();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast( "暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Data reaches the view before showLoading. This is the reverse of
                    // followUser, where showEmpty runs before the data.
                    private void handleResult(Map<String,Object> object) {
                        view.showData(object);
                        view.showLoading();
                    }
                });
    }

    /**
     * Sends followUser(userId, follow). position is not sent, so that showFollowResult knows which list
     * entry the result belongs to.
     */
    public void followUser(long userId, int follow, int position) {
        // The anonymous Observer captures position and only handleResult uses it. The request
        // carries userId and follow alone, and follow is sent unchanged.
        model.getModel().getService(ApiService.class)
                .followUser(userId, follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // This runs in onSubscribe, on the thread that called followUser, before
                        // the request starts.
                        view.showMessage("");
                    }

                    @Override
                    public void onNext(Map<String, Object> object) {
                        handleResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request calls showEmpty and toasts. showFollowResult is not
                        // called, so no position is reported for the failure.
                        view.showEmpty();
                        if (e instanceof NoNetworkException) {
                            ToastUtils.showShortToast( "暂无网络，请检查网络连接...");
                        } else {
                            ToastUtils.showShortToast(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(Map<String,Object> object) {
                        // showEmpty comes before showFollowResult. Example: followUser(42, 1, 3)
                        // sends followUser(42, 1) and, on success, calls showFollowResult(map, 3).
                        view.showEmpty();
                        view.showFollowResult(object, position);
                    }
                });
    }
}
