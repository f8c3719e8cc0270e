/*
 * Exposes current-user details to the float-icon web page through a JavaScript interface.
 * getUserInfo reads the user that UserManager's login records in ValroVanContext and returns the
 * account, uid, token and language as a JSON string.
 */
package com.valrovan.official.jsbridge.logic;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.valrovan.official.common.ValroVanContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浮标网页可调用的 SDK 接口（由 RxUtil 注册到网页）。
 */
public class HwLnSdkJsApiAdapter {

    private static HwLnSdkJsApiAdapter sInstance;

    /**
     * Lazily creates one shared instance under the class lock.
     */
    public static synchronized HwLnSdkJsApiAdapter getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new HwLnSdkJsApiAdapter();
        }
        return sInstance;
    }

    /** 当前登录用户与语言，网页用来识别用户。 */
    @JavascriptInterface
    public String getUserInfo() throws JSONException {
        JSONObject json = new JSONObject();
        // currentUser is dereferenced directly, so the page should call this only after a login
        // has completed and set ValroVanContext.currentUser.
        json.put("account", ValroVanContext.currentUser.getAccount());
        json.put("uid", ValroVanContext.currentUser.getUnion_uid());
        json.put("token", ValroVanContext.currentUser.getLogin_token());
        json.put("language", ValroVanContext.language);
        return json.toString();
    }
}
