/*
 * Request for sending an SMS code: a token, the mobile number, a time value and a type string,
 * flattened by makeUpKeyValueMap into a key-sorted map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class SendSmsRequest extends BaseRequest {
    private String access_token;
    private String mobile;
    private String time;
    private String type;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        // The TreeMap orders the keys access_token, mobile, time, type; any field left unset is
        // stored as a null value.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("mobile", mobile);
        map.put("time", time);
        map.put("type", type);
        return map;
    }
}
