/*
 * ThridPartyPlatform is the base each channel platform extends: subclasses implement init, login,
 * logout, exit, role reporting, payment and the activity lifecycle hooks. The one shared method,
 * doFusionSdkLogin, takes the channel's login data and builds the request body with the subclass's
 * getLoginParam. It sends the body to the fusion server and wraps the caller's callback. When
 * notifyGame is set, the game also hears the result through CallbackHandler.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合层平台基类：游戏通过它调用渠道 SDK；融合登录把渠道登录结果交给融合服务器。
 */
public abstract class ThridPartyPlatform {

    public abstract void init(Activity activity, Properties extProps, CallbackHandler.OnInitListener onInitListener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void exit(Activity activity, CallbackHandler.OnExitListener onExitListener);

    public abstract void setRoleData(Context context, GameRoleBean gameRoleBean);

    /**
     * Receives the order result as a JsonObject and is expected to pay it through the channel.
     */
    public abstract void parseOrderAndPay(Context ctx, JsonObject result, CallbackHandler.OnChargeListener onChargeListener);

    public abstract Object invokeMethod(Activity activity, String methodName, String params);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    /** 渠道登录结果转成融合登录参数。 */
    protected abstract JSONObject getLoginParam(String... loginData) throws JSONException;

    /**
     * 融合登录：把 getLoginParam(loginData) 发给融合服务器，应答为 LoginResponse。
     * notifyGame 为 true 时，融合登录的账号、uid、token 经 CallbackHandler 交给游戏，失败亦然。
     */
    public void doFusionSdkLogin(Activity activity, final boolean notifyGame, final IResponse<LoginResponse> response, String... loginData) {
        String loginParam;
        try {
            // A JSONException here ends the login before any request; the caller gets error -304
            // and the game is not told, even when notifyGame is true.
            loginParam = getLoginParam(loginData).toString();
        } catch (JSONException e) {
            response.onError(new ValroVanFusionException(-304, e.getMessage()));
            return;
        }
        // The wrapper passes each event on to the caller's response and only then, when notifyGame
        // is true, to the game.
        new OkHttpAsyncTask<>(new IResponse<LoginResponse>() {
            @Override
            public void onStart() {
                response.onStart();
            }

            @Override
            public void onComplete(LoginResponse loginResponse) {
                response.onComplete(loginResponse);
                if (notifyGame) {
                    // The game gets the fusion server's account, uid and token, not the channel's
                    // login data.
                    CallbackHandler.onLoginSuccess(loginResponse.data.getAccount(), loginResponse.data.getUid(),
                            loginResponse.data.getToken());
                }
            }

            @Override
            public void onError(ValroVanFusionException e) {
                response.onError(e);
                if (notifyGame) {
                    // The game gets the same code and message the caller received.
                    CallbackHandler.onLoginFailure(e.getErrorCode(), e.getMessage());
                }
            }
        }, LoginResponse.class, activity).execute(NetMsgHandler.createLoginRequest(loginParam));
    }
}
