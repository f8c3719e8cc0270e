package com.valrovan.sdk.dto;

import java.util.TreeMap;

/**
 * 融合登录：login_param 为平台 getLoginParam 给出的 JSON 文本。
 */
public class LoginRequest extends BaseRequest {
    private String appid;
    private String access_token;
    private String login_param;
    private String time;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setLogin_param(String login_param) {
        this.login_param = login_param;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("access_token", access_token);
        map.put("login_param", login_param);
        map.put("time", time);
        return map;
    }
}
