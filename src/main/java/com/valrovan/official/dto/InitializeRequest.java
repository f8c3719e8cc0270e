/*
 * Collects twenty device and app descriptor strings, such as appid, imei, mac, screen, uuid and
 * oaid, through setters and emits them together as one sorted map. Among the request classes here
 * it alone has no access_token key, while InitializeResponse.Data declares an access_token field.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

/**
 * All values are plain strings and nothing is read from the device in this class, so the caller
 * supplies every value, and any it skips, idfa or idfv for instance, stays null.
 */
public class InitializeRequest extends BaseRequest {
    private String appid;
    private String device;
    private String imei;
    private String imsi;
    private String mac;
    private String model;
    private String network;
    private String screen;
    private String sdkver;
    private String ver;
    private String serial;
    private String sysname;
    private String time;
    private String udid;
    private String idfa;
    private String idfv;
    private String uuid;
    private String version;
    private String packagever;
    private String oaid;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackagever(String packagever) {
        this.packagever = packagever;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * The TreeMap sorts the twenty keys to appid, device, idfa, idfv, imei, imsi, mac, model,
     * network, oaid, packagever, screen, sdkver, serial, sysname, time, udid, uuid, ver, version;
     * ver precedes version because it is a prefix of it. Unset fields still produce keys with null
     * values.
     */
    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("device", device);
        map.put("imei", imei);
        map.put("imsi", imsi);
        map.put("mac", mac);
        map.put("model", model);
        map.put("network", network);
        map.put("screen", screen);
        map.put("sdkver", sdkver);
        map.put("ver", ver);
        map.put("serial", serial);
        map.put("sysname", sysname);
        map.put("time", time);
        map.put("udid", udid);
        map.put("idfa", idfa);
        map.put("idfv", idfv);
        map.put("uuid", uuid);
        map.put("version", version);
        map.put("packagever", packagever);
        map.put("oaid", oaid);
        return map;
    }
}
