/*
 * Request for the Vietnamese real-name certification. It holds contact and identity data (mobile,
 * SMS code, real name, birthday) plus the role and server the player is on. Each field is set
 * separately and makeUpKeyValueMap copies all ten into one map under their wire names.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class VnCertRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String mobile;
    private String code;
    private String realname;
    private String birthday;
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;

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

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        // Because a TreeMap sorts its keys, the final order is access_token, birthday, code,
        // mobile, realname, role_id, role_name, server_id, server_name, time. A setter that was
        // never called leaves a null value under its key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("realname", realname);
        map.put("birthday", birthday);
        map.put("role_id", role_id);
        map.put("role_name", role_name);
        map.put("server_id", server_id);
        map.put("server_name", server_name);
        return map;
    }
}
