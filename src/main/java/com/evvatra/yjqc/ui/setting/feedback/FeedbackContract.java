/*
 * Defines the feedback screen's MVP pair: a presenter that receives content, phone and image path,
 * and a view with no methods beyond MvpView.
 */
package com.evvatra.yjqc.ui.setting.feedback;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

public class FeedbackContract {
    public interface Presenter extends MvpPresenter<View> {
        void submitFeedback(String content, String tel,String imgUrl);
    }

    public interface View extends MvpView {
    }
}
