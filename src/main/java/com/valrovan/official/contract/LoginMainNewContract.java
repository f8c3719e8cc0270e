package com.valrovan.official.contract;

import com.valrovan.official.vo.UserBean;

public interface LoginMainNewContract extends LoginMainContract {


    interface View extends LoginMainContract.View {

    }

    interface Presenter extends LoginMainContract.Presenter {

        /**
         * 邮箱验证码登录
         *
         * @param email 邮箱
         * @param code 验证码
         */
        void doEmailCodeLogin(String email, String code);

        /**
         * 账号密码登录
         *
         * @param account            账号
         * @param psw                密码
         * @param useDefaultPassword 是否使用默认密码
         */
        void doAccountLogin(String account, String psw, boolean useDefaultPassword);

        /**
         * Returns false after the failure reason has already been sent to the view.
         */
        boolean checkPassword(String password);

        /**
         * Logs in again with a saved user instead of a typed password.
         */
        void doTokenLogin(UserBean userBean);

        UserBean getLastUser();
    }
}
