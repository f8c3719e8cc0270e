/*
 * Carries access_token, time, email and type as strings and offers them only as a key-value map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class EmailSendCodeRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String email;
    private String type;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Key order in the returned TreeMap is access_token, email, time, type; a null type is kept as
     * a null value.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("email", email);
        map.put("type", type);
        return map;
    }
}
