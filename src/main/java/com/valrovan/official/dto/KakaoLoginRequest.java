/*
 * Holds access_token, time and kakao_token, set individually and exported only as a string map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class KakaoLoginRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String kakao_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setKakao_token(String kakao_token) {
        this.kakao_token = kakao_token;
    }

    /**
     * Returned keys sort as access_token, kakao_token, time; a fresh map is built each call, with
     * null for any field never set.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("kakao_token", kakao_token);
        return map;
    }
}
