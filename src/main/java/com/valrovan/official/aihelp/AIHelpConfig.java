/*
 * Holds AIHelp settings with one getter and setter per field and no checks. AiHelpManager.init
 * hands key, domain, id and language to AIHelpSupport.init.
 */
package com.valrovan.official.aihelp;

/**
 * AIHelp 客服配置，取自融合配置的 aihelp_* 项。
 */
public class AIHelpConfig {

    private String appId;
    private String appKey;
    private String appDomain;
    /**
     * AiHelpManager.show uses this when it is called with an empty entrance id.
     */
    private String entryId;
    private String language;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
