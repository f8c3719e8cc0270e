package com.valrovan.sdk.open;

import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

/**
 * 融合层把结果交给游戏：游戏通过 setOnUserListener / setOnCompatListener 登记监听，
 * init、exit、pay 的监听随调用传入。
 */
public class CallbackHandler {

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int errorCode, String msg);
    }

    public interface OnExitListener {
        void onGameExit();

        void onChannelExit();
    }

    public interface OnChargeListener {
        void onSuccess(PayResult payResult);

        void onFailure(int errorCode, String errorMsg);
    }

    public interface OnUserListener {
        void onLoginSuccess(String account, String uid, String token);

        void onLoginFailure(int code, String error);

        void onLogout();
    }

    /** Answers of invokeMethod: label is the channel label, className who answers, method the method name. */
    public interface OnCompatListener {
        void onCompat(String label, String className, String method, JSONObject result);
    }

    private static OnUserListener sOnUserListener;
    private static OnCompatListener sOnCompatListener;

    public static void setOnUserListener(OnUserListener listener) {
        sOnUserListener = listener;
    }

    public static void setOnCompatListener(OnCompatListener listener) {
        sOnCompatListener = listener;
    }

    public static void onLoginSuccess(String account, String uid, String token) {
        if (sOnUserListener != null) sOnUserListener.onLoginSuccess(account, uid, token);
    }

    public static void onLoginFailure(int code, String error) {
        if (sOnUserListener != null) sOnUserListener.onLoginFailure(code, error);
    }

    public static void onLogoutSuccess() {
        if (sOnUserListener != null) sOnUserListener.onLogout();
    }

    public static void compatCallback(String label, String className, String method, JSONObject result) {
        if (sOnCompatListener != null) sOnCompatListener.onCompat(label, className, method, result);
    }
}
