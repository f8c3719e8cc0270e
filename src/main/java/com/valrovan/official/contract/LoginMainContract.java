/*
 * Pairs the login view with its presenter: presenter calls take an Activity and an int login type,
 * and the view receives a success with a UserBean, a failure message or a list of type names.
 */
package com.valrovan.official.contract;

import android.app.Activity;

import com.valrovan.official.vo.UserBean;

import java.util.List;

/**
 * 登录主界面与其 Presenter 的约定。
 */
public interface LoginMainContract {

    interface View extends IBaseView {
        void onLoginSuccess(UserBean userBean);

        void onLoginFailure(String msg);

        void showLoginTypes(List<String> loginTypes);
    }

    interface Presenter extends IBasePresenter {
        void doLogin(Activity activity, int loginType);

        void getLoginTypes(Activity activity);
    }
}
