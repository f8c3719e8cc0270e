/*
 * Carries access_token, account and time, set separately and read back only as a map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class QueryIsBindMobileRequest extends BaseRequest {
    private String access_token;
    private String account;
    private String time;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * access_token sorts before account because e < o at the fourth character; any null field
     * stays as a null value.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("account", account);
        map.put("time", time);
        return map;
    }
}
