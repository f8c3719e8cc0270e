package com.valrovan.sdk.dto;

import java.util.TreeMap;

public class InitializeRequest extends BaseRequest {
    private String appid;
    private String ver;
    private String language;
    private String uuid;
    private String time;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("ver", ver);
        map.put("language", language);
        map.put("uuid", uuid);
        map.put("time", time);
        return map;
    }
}
