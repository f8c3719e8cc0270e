package com.valrovan.sdk.dto;

import java.util.TreeMap;

public class FloatLinkRequest extends BaseRequest {
    private String appid;
    private String access_token;
    private String time;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("access_token", access_token);
        map.put("time", time);
        return map;
    }
}
