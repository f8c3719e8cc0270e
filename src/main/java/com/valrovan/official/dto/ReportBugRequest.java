/*
 * Holds the fields of a bug report (token, accident time, device, content, network, SDK version
 * and request time), each set through its own setter. makeUpKeyValueMap turns them into a map
 * keyed by the names the server expects.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class ReportBugRequest extends BaseRequest {
    private String access_token;
    private String accident_time;
    private String device;
    private String content;
    private String network;
    private String sdkver;
    private String time;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccident_time(String accident_time) {
        this.accident_time = accident_time;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        // A TreeMap sorts its keys alphabetically, not by insertion order, so the entries run
        // access_token, accident_time, content, device, network, sdkver, time. A field that was
        // never set is stored as a null value rather than left out.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        map.put("accident_time", accident_time);
        map.put("device", device);
        map.put("content", content);
        map.put("network", network);
        map.put("sdkver", sdkver);
        map.put("time", time);
        return map;
    }
}
