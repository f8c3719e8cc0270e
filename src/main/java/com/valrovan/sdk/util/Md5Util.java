/*
 * Reuses the official SDK's Md5Util in this package with no additions.
 */
package com.valrovan.sdk.util;

public class Md5Util extends com.valrovan.official.util.Md5Util {
}
