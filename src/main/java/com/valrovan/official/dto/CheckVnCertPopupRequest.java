/*
 * Carries server and role strings plus access_token and time, exported only through
 * makeUpKeyValueMap; role_level stays a string, so any number formatting belongs to the caller.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class CheckVnCertPopupRequest extends BaseRequest {
    private String access_token;
    private String time;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String role_level;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    /**
     * Sorted keys: access_token, role_id, role_level, role_name, server_id, server_name, time;
     * after "role_" the letters i, l, n decide the order. Calling a setter again simply
     * overwrites, so the map reflects the last value set.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("time", time);
        map.put("server_id", server_id);
        map.put("server_name", server_name);
        map.put("role_id", role_id);
        map.put("role_name", role_name);
        map.put("role_level", role_level);
        return map;
    }
}
