/*
 * Process-wide flag for the fusion packaging mode: false until setRepackage sets it.
 */
package com.valrovan.sdk.agent;

/**
 * 融合层打包方式：重打包（repackage）时官方登录之后再走融合登录。由 ValroVanSdk 按融合配置设置。
 */
public class SdkAgent {

    private static boolean sRepackage;

    public static boolean isRepackage() {
        return sRepackage;
    }

    public static void setRepackage(boolean repackage) {
        sRepackage = repackage;
    }
}
