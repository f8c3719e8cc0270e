/*
 * Collects access_token, time, realname, mobile, idcard and type as raw strings; nothing is
 * trimmed, validated or formatted before they enter the map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class CertificationRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String realname;
    private String mobile;
    private String idcard;
    private String type;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * TreeMap order differs from put order: access_token, idcard, mobile, realname, time, type; a
     * setter never called leaves its key mapped to null rather than absent.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("realname", realname);
        map.put("mobile", mobile);
        map.put("idcard", idcard);
        map.put("type", type);
        return map;
    }
}
