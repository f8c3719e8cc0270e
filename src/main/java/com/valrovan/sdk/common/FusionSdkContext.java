/*
 * Static state shared across the fusion layer. Fields are set from the fusion configuration and
 * the fusion initialization, and read wherever needed.
 */
package com.valrovan.sdk.common;

import com.valrovan.sdk.vo.InitResult;

/**
 * 融合层进程内共享状态。
 */
public class FusionSdkContext {

    /* 融合服务器地址，来自融合配置 */
    public static String serverUrl;

    /* 融合配置：应用 id、签名密钥与融合版本 */
    public static String appId;
    public static String appKey;
    public static String fusionVer;

    /* 官方服务器的 host 键（HostList）与语言，来自融合配置 */
    public static String host;
    public static String language;

    /* 融合初始化结果 */
    public static String isMail = "1";
    public static InitResult initResult = new InitResult();
}
