/*
 * Holds six string fields, set one by one, and hands them out together as a sorted map; no field
 * is checked or required here.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class BindEmailRequest extends BaseRequest {
    private String access_token;
    private String code;
    private String time;
    private String token;
    private String info;
    private String type;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keys are put in declaration order, but the TreeMap sorts them to access_token, code, info,
     * time, token, type, since "ti" < "to" < "ty".
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("code", code);
        map.put("time", time);
        map.put("token", token);
        map.put("info", info);
        map.put("type", type);
        return map;
    }
}
