package com.valrovan.sdk.util;

/**
 * 融合层与官方 SDK 使用同一加密设置。
 */
public class MCrypt extends com.valrovan.official.util.MCrypt {
}
