/*
 * Implements the FunTap web-certification channel. It classifies JS bridge messages, pulls user
 * fields out of the same JSON value, and sends them to the server through UserManager.vnCertify.
 * Only the closeWindow command is recognised. parseCommandResult and extractUserInfo each parse
 * the value string on their own, so callers may use them in either order. Apart from the
 * singleton, no state is kept between calls.
 */
package com.valrovan.official.logic.funtap;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.valrovan.official.dto.VnCertResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.logic.webcert.WebCertChannel;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.GsonUtil;
import com.valrovan.official.util.LogUtil;

/**
 * FunTap 渠道的实名认证处理类（单例）。
 * 负责从 H5 的 JS 命令中解析用户信息，
 * 并将结果上报业务侧（调用 vnCertify）。
 */
public class FuntapCertManager implements WebCertChannel {
    private static final String TAG = "FuntapCertManager";

    /**
     * bridgeObjectName returns this name for the WebView to expose.
     */
    public static final String JS_BRIDGE_OBJECT = "JsHandler";

    // JS 命令常量
    private static final String JS_COMMAND_CLOSE_WINDOW = "closeWindow";
    /**
     * Compared exactly with the "action" field inside the closeWindow JSON value.
     */
    private static final String JS_ACTION_SKIP = "skip_profile";

    private static volatile FuntapCertManager sInstance;

    private FuntapCertManager() {
    }

    /**
     * Uses double-checked locking on the volatile sInstance, so the lock is taken only until the
     * first instance exists.
     */
    public static FuntapCertManager getInstance() {
        if (sInstance == null) {
            synchronized (FuntapCertManager.class) {
                if (sInstance == null) {
                    sInstance = new FuntapCertManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Result parseCommandResult(String action, String value) {
        // Any command other than closeWindow, including null, is INVALID before the value is
        // looked at.
        if (!JS_COMMAND_CLOSE_WINDOW.equals(action)) {
            return Result.INVALID;
        }
        JsonObject params = parseParams(value);
        if (params == null) {
            return Result.INVALID;
        }
        // An "action" key takes precedence over "user". {"action":"skip_profile"} gives SKIP,
        // while {"action":"other","user":{...}} gives INVALID.
        if (params.has("action")) {
            String jsAction = params.get("action").getAsString();
            return JS_ACTION_SKIP.equals(jsAction) ? Result.SKIP : Result.INVALID;
        }

        // Without an action, the result is SUCCESS only if "user" is a non-empty object.
        // {"user":{}} gives INVALID.
        JsonObject user = extractUser(params);
        return user != null ? Result.SUCCESS : Result.INVALID;
    }

    @Override
    public UserInfo extractUserInfo(String value) {
        // No command or action check happens here, so the result does not depend on
        // parseCommandResult. Returns null when the value is empty, cannot be parsed, or lacks a
        // usable user.
        JsonObject params = parseParams(value);
        if (params == null) {
            return null;
        }
        JsonObject user = extractUser(params);
        if (user == null) {
            return null;
        }
        // A missing or non-primitive field becomes "", so UserInfo fields built here are never
        // null. A numeric phone is converted to its string form.
        String fullName = getJsonString(user, "full_name");
        String phoneNumber = getJsonString(user, "phone");
        String birthday = getJsonString(user, "birthday");
        return new UserInfo(fullName, phoneNumber, birthday);
    }

    @Override
    public void reportCertInfo(Context context, UserInfo info, String roleId, String roleName,
                               String serverId, String serverName) {
        // A null info sends no request.
        if (info == null) {
            return;
        }
        // The server response is only logged, so the caller learns nothing about whether the
        // report succeeded.
        UserManager.getInstance(context).vnCertify(context, info.phone, "", info.fullName, info.birthday, roleId,
                roleName, serverId, serverName, new IResponse<VnCertResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(VnCertResponse result) {
                        LogUtil.Info.i(TAG, "reportCertInfo done");
                    }

                    @Override
                    public void onError(ValroVanException error) {
                        LogUtil.Info.e(TAG, "reportCertInfo onError: " + error.getMessage());
                    }
                });
    }

    @Override
    public String bridgeObjectName() {
        return JS_BRIDGE_OBJECT;
    }

    private JsonObject parseParams(String jsonParams) {
        if (TextUtils.isEmpty(jsonParams)) {
            return null;
        }
        // A null result here is treated by both public parse methods as invalid input.
        return GsonUtil.getInstance().parseIfNull(JsonObject.class, jsonParams);
    }

    private JsonObject extractUser(JsonObject params) {
        // The isJsonObject check makes a string or JSON null "user" yield null instead of failing
        // on getAsJsonObject.
        if (params.has("user") && params.get("user").isJsonObject()) {
            JsonObject user = params.getAsJsonObject("user");
            if (user != null && !user.entrySet().isEmpty()) {
                return user;
            }
        }
        return null;
    }

    private String getJsonString(JsonObject object, String key) {
        // The primitive check keeps getAsString off objects and arrays, which then fall back to
        // "".
        if (object.has(key) && object.get(key).isJsonPrimitive()) {
            return object.get(key).getAsString();
        }
        return "";
    }
}
