/*
 * Stores access_token, time, naver_token and refresh_token; refresh_token is just another string
 * entry placed alongside naver_token.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class NaverLoginRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String naver_token;
    private String refresh_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNaver_token(String naver_token) {
        this.naver_token = naver_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * Sorted output: access_token, naver_token, refresh_token, time; each key is present even when
     * its field is null, since TreeMap accepts null values.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("naver_token", naver_token);
        map.put("refresh_token", refresh_token);
        return map;
    }
}
