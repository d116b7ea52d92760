/*
 * Defines the info-submission contract: the presenter sends eight text fields in one call, and the
 * view is notified with no payload once the call succeeds.
 */
package com.evvatra.yjqc.ui.publish.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

public class PublishInfoContract {
    public interface InfoView extends MvpView {
        void onInfoSubmitted(); // 提交结果
    }

    public interface InfoPresenter extends MvpPresenter<InfoView> {
        // 提交信息
        void submitInfo(String color, String contractTel, String linkman, String relationshipPhone, String useNum,
                        String prefectureBoutique, String imageUrl, String remark);
    }
}
