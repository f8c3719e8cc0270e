/*
 * Request for logging in with an SMS code: a token, a time value, the mobile number and the
 * received code, flattened by makeUpKeyValueMap into a key-sorted map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class SmsLoginRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String mobile;
    private String code;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        // The TreeMap orders the keys access_token, code, mobile, time whatever the put order;
        // unset fields stay in the map as null values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("mobile", mobile);
        map.put("code", code);
        return map;
    }
}
