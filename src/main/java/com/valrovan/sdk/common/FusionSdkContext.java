package com.valrovan.sdk.common;

/**
 * 融合层进程内共享状态。
 */
public class FusionSdkContext {

    /* 融合服务器地址，来自融合配置 */
    public static String serverUrl;
}
