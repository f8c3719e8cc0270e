/*
 * CallbackHelper holds the listener interfaces the game implements and the single user listener
 * that login and logout results go to. Each static notifier forwards to sOnUserListener only when
 * one is set, so events raised before setOnUserListener are dropped. A login success becomes the
 * account, union uid and login token of the UserBean; a login failure carries only a message and
 * always gets the code LOGIN_FAILED.
 */
package com.valrovan.official.open;

import com.valrovan.official.util.LogUtil;
import com.valrovan.official.vo.PayResult;
import com.valrovan.official.vo.UserBean;

import org.json.JSONObject;

/**
 * 官方 SDK 对外的回调接口与用户监听的登记处。
 */
public class CallbackHelper {

    private static final String TAG = "CallbackHelper";
    /** onLoginFailure 的错误码：登录界面只得到文字 */
    public static final int LOGIN_FAILED = -1;

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int errorCode, String msg);
    }

    public interface OnUserListener {
        void onLogout();

        void onLoginSuccess(String account, String uid, String token);

        void onLoginFailure(int code, String error);
    }

    public interface OnExitListener {
        void onGameExit();

        void onChannelExit();
    }

    public interface OnChargeListener {
        void onSuccess(PayResult payResult);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * One listener at a time: a later setOnUserListener replaces the earlier one, and null turns
     * notifications off.
     */
    private static OnUserListener sOnUserListener;

    public static void setOnUserListener(OnUserListener listener) {
        sOnUserListener = listener;
    }

    /** 登录完成（登录界面、绑定界面或静默登录），交给用户监听 */
    public static void onLoginSuccess(UserBean user) {
        if (sOnUserListener != null) {
            sOnUserListener.onLoginSuccess(user.getAccount(), user.getUnion_uid(), user.getLogin_token());
        }
    }

    public static void onLoginFailure(String msg) {
        if (sOnUserListener != null) {
            sOnUserListener.onLoginFailure(LOGIN_FAILED, msg);
        }
    }

    public static void onLogout() {
        if (sOnUserListener != null) {
            sOnUserListener.onLogout();
        }
    }

    /**
     * A new account was registered (the first guest login on the device, say); info says how.
     */
    public static void onRegisterSuccess(String account, JSONObject info) {
        // Only logged, and the log appears only while Constant.DEBUG is true.
        LogUtil.Info.i(TAG, "register success, account=" + account + " info=" + info);
    }
}
