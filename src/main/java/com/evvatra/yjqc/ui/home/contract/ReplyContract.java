/*
 * Pairs a presenter that forwards a post by dynamicId with content text, and a view told of
 * completion only through onSent.
 */
package com.evvatra.yjqc.ui.home.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

public class ReplyContract {

    public interface ReplyView extends MvpView {
        void onSent();
    }

    public interface ReplyPresenter extends MvpPresenter<ReplyView> {
        void forwardDynamic(String dynamicId, String content);
    }
}
