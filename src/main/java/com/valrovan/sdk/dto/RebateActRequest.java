package com.valrovan.sdk.dto;

import java.util.TreeMap;

public class RebateActRequest extends BaseRequest {
    private String appid;
    private String access_token;
    private String role_id;
    private String server_id;
    private String level;
    private String time;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("access_token", access_token);
        map.put("role_id", role_id);
        map.put("server_id", server_id);
        map.put("level", level);
        map.put("time", time);
        return map;
    }
}
