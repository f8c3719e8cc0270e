/*
 * Info's i, w and e forward to Android's Log only while Constant.DEBUG is true; String.valueOf
 * turns a null message into "null".
 */
package com.valrovan.official.util;

import android.util.Log;

import com.valrovan.official.common.Constant;

/**
 * 日志工具：Constant.DEBUG 为 false 时不输出。
 */
public class LogUtil {

    public static final class Info {
        public static void i(String tag, String msg) {
            if (Constant.DEBUG) Log.i(tag, String.valueOf(msg));
        }

        public static void w(String tag, String msg) {
            if (Constant.DEBUG) Log.w(tag, String.valueOf(msg));
        }

        public static void e(String tag, String msg) {
            if (Constant.DEBUG) Log.e(tag, String.valueOf(msg));
        }
    }
}
