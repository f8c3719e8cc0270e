/*
 * Stores access_token, email, upass and time as strings; unlike EmailRegisterRequest, it has no
 * code field.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class EmailRegRequest extends BaseRequest {
    private String access_token;
    private String email;
    private String upass;
    private String time;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUpass(String upass) {
        this.upass = upass;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The TreeMap reorders the puts to access_token, email, time, upass; a setter never called
     * yields a null entry.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("email", email);
        map.put("upass", upass);
        map.put("time", time);
        return map;
    }
}
