/*
 * Holds access_token, time and facebook_token, each set separately and read back only through
 * makeUpKeyValueMap.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class FaceBookLoginRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String facebook_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFacebook_token(String facebook_token) {
        this.facebook_token = facebook_token;
    }

    /**
     * Sorted as access_token, facebook_token, time, since a < f < t; unset values map to null.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("facebook_token", facebook_token);
        return map;
    }
}
