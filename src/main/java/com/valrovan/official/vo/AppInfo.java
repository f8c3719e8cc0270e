/*
 * Values the game passes to valroVanInit. Init keeps the whole object in ValroVanContext.appInfo
 * and copies host and language into ValroVanContext; FusionSdkContext describes host as a HostList
 * key. Every field is a plain string with a getter and setter, and none is checked here.
 */
package com.valrovan.official.vo;

/**
 * 游戏传入的应用信息。
 */
public class AppInfo {
    private String appId;
    private String appSeceret;
    private String adVer;
    private String host;
    private String language;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSeceret() {
        return appSeceret;
    }

    public void setAppSeceret(String appSeceret) {
        this.appSeceret = appSeceret;
    }

    public String getAdVer() {
        return adVer;
    }

    public void setAdVer(String adVer) {
        this.adVer = adVer;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
