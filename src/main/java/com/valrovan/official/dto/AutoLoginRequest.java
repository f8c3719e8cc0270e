/*
 * Gathers access_token, time and token through setters and exposes them only through
 * makeUpKeyValueMap.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class AutoLoginRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Builds a fresh TreeMap per call, ordered access_token, time, token; an unset field appears
     * as a key with a null value.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("token", token);
        return map;
    }
}
