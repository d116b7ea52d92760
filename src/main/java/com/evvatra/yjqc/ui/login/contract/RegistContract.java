/*
 * Ties the registration screen to its presenter: the view requests a code or a registration, and
 * the presenter returns a successful response through onRegistSuccess.
 */
package com.evvatra.yjqc.ui.login.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class RegistContract {
    public interface IRegistPresenter extends MvpPresenter<IRegistView> {
        void regist(String phone, String password, String code, String inviteCode);

        void sendCode(String phone, int type);
    }

    public interface IRegistView extends MvpView {
        void onRegistSuccess(Map<String, Object> map);
    }
}
