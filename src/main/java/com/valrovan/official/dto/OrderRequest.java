/*
 * Gathers twelve string fields, among them amount, cp_order_id, extension, sku and role details,
 * and exports them only as a sorted map; amount and level are strings, so their format is the
 * caller's choice.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

/**
 * No field is validated or defaulted here; a setter never called leaves its key mapped to null,
 * and calling one twice keeps only the last value.
 */
public class OrderRequest extends BaseRequest {
    private String access_token;
    private String amount;
    private String cp_order_id;
    private String extension;
    private String order_name;
    private String rolename;
    private String level;
    private String server_no;
    private String time;
    private String roleid;
    private String token;
    private String sku;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setServer_no(String server_no) {
        this.server_no = server_no;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Put order is not alphabetical; the TreeMap returns access_token, amount, cp_order_id,
     * extension, level, order_name, roleid, rolename, server_no, sku, time, token, so for example
     * level moves ahead of order_name and sku ahead of time.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("amount", amount);
        map.put("cp_order_id", cp_order_id);
        map.put("extension", extension);
        map.put("order_name", order_name);
        map.put("rolename", rolename);
        map.put("level", level);
        map.put("server_no", server_no);
        map.put("time", time);
        map.put("roleid", roleid);
        map.put("token", token);
        map.put("sku", sku);
        return map;
    }
}
