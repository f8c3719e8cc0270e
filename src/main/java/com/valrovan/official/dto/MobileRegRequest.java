/*
 * Collects access_token, mobile, code, upass and time as raw strings with no checks, exposed only
 * through the map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class MobileRegRequest extends BaseRequest {
    private String access_token;
    private String mobile;
    private String code;
    private String upass;
    private String time;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUpass(String upass) {
        this.upass = upass;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Puts run in field order, but the TreeMap yields access_token, code, mobile, time, upass; a
     * new map per call means callers cannot alter these fields through it.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("upass", upass);
        map.put("time", time);
        return map;
    }
}
