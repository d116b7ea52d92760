/*
 * Ties the login screen to its presenter: the view requests a code or a login, and the presenter
 * returns a successful response through onLoginSuccess.
 */
package com.evvatra.yjqc.ui.login.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class LoginContract {

    public interface ILoginPresenter extends MvpPresenter<ILoginView> {
        void login(String phone, String password, String code);

        void sendCode(String phone, int type);
    }

    public interface ILoginView extends MvpView {
        void onLoginSuccess(Map<String, Object> map);
    }
}
