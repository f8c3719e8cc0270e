/*
 * Reuses the official SDK's LogUtil unchanged, so TikTokManager can log through LogUtil.Info.
 */
package com.valrovan.sdk.util;

public class LogUtil extends com.valrovan.official.util.LogUtil {
}
