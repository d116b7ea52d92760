/*
 * Pairs a share view that can only be told to close its dialog with a presenter that reports an
 * article share.
 */
package com.evvatra.yjqc.utils.share;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

public class ShareContract {
    public interface ShareView extends MvpView {
        void dismissDialog();
    }

    public interface SharePresenterContract extends MvpPresenter<ShareView> {
        void shareArticle(String articleId);
    }
}
