/*
 * Stores access_token, time, google_uid and google_token as strings, exported through
 * makeUpKeyValueMap only.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class GoogleLoginRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String google_uid;
    private String google_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGoogle_uid(String google_uid) {
        this.google_uid = google_uid;
    }

    public void setGoogle_token(String google_token) {
        this.google_token = google_token;
    }

    /**
     * Sorted output: access_token, google_token, google_uid, time, as "google_t" precedes
     * "google_u"; a new map is created per call and unset fields appear as null.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("google_uid", google_uid);
        map.put("google_token", google_token);
        return map;
    }
}
