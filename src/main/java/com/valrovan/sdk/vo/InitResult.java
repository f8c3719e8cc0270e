/*
 * Copies the six init answer fields unchanged as raw strings. The anti-addiction and silent-login
 * flags are turned into booleans that are true only for exactly "1". The two report flags are
 * returned as strings for the caller to read.
 */
package com.valrovan.sdk.vo;

import com.valrovan.sdk.dto.InitResponse;

/**
 * 融合初始化结果，由融合 initialize 应答填入；标志为 "0"/"1" 字符串。
 */
public class InitResult {
    private String access_token;
    private String login_notice;
    private String is_anti_addiction;
    private String is_silent_login;
    private String is_sdk_firebase_report;
    private String is_sdk_afpay_report;

    public InitResult() {
    }

    /**
     * data must not be null; any field it lacks stays null, which the boolean getters read as
     * false.
     */
    public InitResult(InitResponse.Data data) {
        access_token = data.getAccess_token();
        login_notice = data.getLogin_notice();
        is_anti_addiction = data.getIs_anti_addiction();
        is_silent_login = data.getIs_silent_login();
        is_sdk_firebase_report = data.getIs_sdk_firebase_report();
        is_sdk_afpay_report = data.getIs_sdk_afpay_report();
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getLoginNotice() {
        return login_notice;
    }

    public boolean isAntiAddiction() {
        return "1".equals(is_anti_addiction);
    }

    public boolean getIsSilentLogin() {
        return "1".equals(is_silent_login);
    }

    public String getIs_sdk_firebase_report() {
        return is_sdk_firebase_report;
    }

    public String getIs_sdk_afpay_report() {
        return is_sdk_afpay_report;
    }
}
