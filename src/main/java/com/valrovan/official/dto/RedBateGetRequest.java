/*
 * Collects ten strings, among them access_token and f_access_token as separate keys, plus level,
 * ln_uid, role and server details, time and tk, and emits them only as a sorted map.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class RedBateGetRequest extends BaseRequest {
    private String access_token;
    private String level;
    private String ln_uid;
    private String server_name;
    private String role_name;
    private String role_id;
    private String server_no;
    private String time;
    private String tk;
    private String f_access_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLn_uid(String ln_uid) {
        this.ln_uid = ln_uid;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setServer_no(String server_no) {
        this.server_no = server_no;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public void setF_access_token(String f_access_token) {
        this.f_access_token = f_access_token;
    }

    /**
     * TreeMap order differs from the put order: access_token, f_access_token, level, ln_uid,
     * role_id, role_name, server_name, server_no, time, tk, so f_access_token, put last, comes
     * second; server_name precedes server_no since a < o, and tk follows time since i < k. Unset
     * fields stay as null values.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("level", level);
        map.put("ln_uid", ln_uid);
        map.put("server_name", server_name);
        map.put("role_name", role_name);
        map.put("role_id", role_id);
        map.put("server_no", server_no);
        map.put("time", time);
        map.put("tk", tk);
        map.put("f_access_token", f_access_token);
        return map;
    }
}
