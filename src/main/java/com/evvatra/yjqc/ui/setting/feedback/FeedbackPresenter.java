/*
 * Presenter for the feedback screen. It receives the content, phone and image path from
 * FeedbackActivity's submit step.
 */
package com.evvatra.yjqc.ui.setting.feedback;

import com.evvatra.yjqc.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    int count = 0;
    @Override
    public void submitFeedback(String content, String tel,String imgUrl) {
    }


}
