/*
 * Adds email-code, account-password and token login to LoginMainPresenter. Each path sends a
 * login-type report through loginTypeReport ("4", "2" or "0"), calls UserManager, sends a numbered
 * game-log event, and passes the result to mView. doAccountLogin() may hand off to doTokenLogin()
 * with the last saved user. Otherwise it checks the account first and then the password. After a
 * successful account login, if the init result requires email and the user has none bound, it
 * opens EmailBindNewActivity instead of reporting success.
 */
package com.valrovan.official.contract.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.valrovan.official.activity.EmailBindNewActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.LoginMainNewContract;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.google.ReportGameLogManager;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

public class LoginMainNewPresenter extends LoginMainPresenter implements LoginMainNewContract.Presenter {

    private static final String TAG = "LoginMainNewPresenter";

    public LoginMainNewPresenter(Context context, boolean isSwitch, LoginMainNewContract.View view) {
        super(context, isSwitch, view);
    }

    /**
     * 邮箱验证码登录
     *
     * @param email 邮箱
     * @param code 验证码
     */
    @Override
    public void doEmailCodeLogin(String email, String code) {
        // The type code "4" marks an email-code login and is sent before the request starts.
        loginTypeReport(context,"4");
        mUserManager.doEmailCodeLogin(context, email, code, new IResponse<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UserBean userBean) {
                // The event codes come in pairs: 31 for success and 30 for failure here, 61 and 60
                // for account login, and 71 and 70 for token login.
                ReportGameLogManager.getInstance().report(31,"sdk_game email login success");
                mView.onLoginSuccess(userBean);
            }

            @Override
            public void onError(ValroVanException e) {
                ReportGameLogManager.getInstance().report(30,"sdk_game email login failed,msg:"+e.getMessage());
                mView.onLoginFailure(e.getMessage());
            }
        });
    }

    /**
     * 账号密码登录
     *
     * @param account            账号
     * @param psw                密码
     * @param useDefaultPassword 是否使用默认密码
     */
    @Override
    public void doAccountLogin(String account, String psw, boolean useDefaultPassword) {
        // Declared final so the callback below can read back the account that was typed in.
        final UserBean user;
        LogUtil.Info.i(TAG, "doLogin isSwitch:" + mIsSwitch + "，useDefaultPassword：" + useDefaultPassword);
        // 切换账号或使用默认密码时，尝试使用上次登录用户进行 token 登录
        if (mIsSwitch || useDefaultPassword) {
            UserBean lastLoginUser = getLastUser();
            // When switching accounts without the default password, token login is used only if
            // the account type is 5 or 6; type 1, for example, falls through to the normal checks.
            // When useDefaultPassword is true, token login is always used, whatever the type.
            if (lastLoginUser.getAccount_type() == 5 || lastLoginUser.getAccount_type() == 6 || useDefaultPassword) {
                ReportGameLogManager.getInstance().report(7,"sdk_game token login");
                doTokenLogin(lastLoginUser);
                return;
            }
        }

        // The account is checked before the password, so an empty account reports only the account
        // message.
        if (!checkAccount(account)) {
            return;
        }

        if (!checkPassword(psw)) {
            return;
        }

        // The new UserBean carries only the typed account and password.
        user = new UserBean();
        user.setAccount(account);
        user.setPassword(psw);
        loginTypeReport(context,"2");
        ReportGameLogManager.getInstance().report(6,"sdk_game account login");
        mUserManager.doLogin(context, user, new IResponse<UserBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UserBean userBean) {
                // Only this flow checks mView for null. The email-code and token callbacks call it
                // directly.
                if (mView != null) {
                    ReportGameLogManager.getInstance().report(61,"sdk_game account login success");
                    // The cast requires context to be an Activity, or it throws
                    // ClassCastException. In this branch onLoginSuccess is not called.
                    if (ValroVanContext.initResultBean.isEmail &&!userBean.isBindEmail()){
                        //绑定邮箱
                        EmailBindNewActivity.startBind((Activity) context,userBean,false,false);
                        return;
                    }
                    // Replaces the account in the server's reply with the one the user typed.
                    userBean.setAccount(user.getAccount());
                    mView.onLoginSuccess(userBean);
                }
            }

            @Override
            public void onError(ValroVanException e) {
                if (mView != null) {
                    // Adds the error code after a dash, so message "x" with code 5 is shown as
                    // "x-5".
                    mView.onLoginFailure(e.getMessage() + "-" + e.getErrorCode());
                }
                // The failure event is sent even when mView is null.
                ReportGameLogManager.getInstance().report(60,"sdk_game account login failed, msg:"+e.getMessage());
            }
        });
    }

    /**
     * 校验账号是否符合条件
     *
     * @param account 账号
     * @return true 符合条件 false 不符合条件
     */
    private boolean checkAccount(String account) {
        // A null account is only logged: the view gets no message and doAccountLogin() stops
        // without any feedback.
        if(account == null){
            LogUtil.Info.e(TAG, "account is null");
            return false;
        }
        if (account.isEmpty()) {
            // Only an empty string is rejected here; an account made of spaces passes.
            mView.onLoginFailure(ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString("ln_ovs_email_account_no_empty")));
            return false;
        }
        return true;
    }

    /**
     * 校验密码是否符合条件
     *
     * @param psw 密码
     * @return true 符合条件 false 不符合条件
     */
    @Override
    public boolean checkPassword(String psw) {
        // The rules live in UserManager.checkPassword. In the returned Pair, first is the pass
        // flag and second is the message shown when the check fails.
        Pair<Boolean, String> result = mUserManager.checkPassword(psw);
        if (!result.first) {
            mView.onLoginFailure(result.second);
            return false;
        }
        return true;
    }

    /**
     * token 登录
     *
     * @param userBean 用户信息
     */
    @Override
    public void doTokenLogin(UserBean userBean) {
        // The type code "0" marks a token login. It is sent both for direct calls and for the
        // hand-off from doAccountLogin().
        loginTypeReport(context, "0");
        // Uses the saved user's stored credentials through doAutoLogin, not a typed password.
        mUserManager.doAutoLogin(context, userBean, new IResponse<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(UserBean userBean) {
                ReportGameLogManager.getInstance().report(71,"sdk_game token login success");
                mView.onLoginSuccess(userBean);
            }

            @Override
            public void onError(ValroVanException e) {
                ReportGameLogManager.getInstance().report(70,"sdk_game token login failed, msg:"+e.getMessage());
                mView.onLoginFailure(e.getMessage());
            }
        });
    }

    /**
     * 获取本地最新登录用户
     *
     * @return 用户
     */
    @Override
    public UserBean getLastUser() {
        // Reads the last logged-in user that UserManager keeps for this context.
        return mUserManager.getLastLoginUser(context);
    }
}
