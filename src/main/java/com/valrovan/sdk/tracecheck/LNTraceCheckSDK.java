/*
 * Logs each trace report at info level as one line, so AF_LOG, "pay", "ok" gives "AF_LOG|pay|ok";
 * nothing is stored or sent.
 */
package com.valrovan.sdk.tracecheck;

import android.content.Context;
import android.util.Log;

import com.valrovan.sdk.tracecheck.bean.TraceType;

/**
 * 埋点追踪：把每次上报（类别、事件名、说明）写入日志。
 */
public class LNTraceCheckSDK {

    private static final String TAG = "LNTraceCheckSDK";

    public static void addTraceInfo(Context context, TraceType type, String event, String desc) {
        Log.i(TAG, type + "|" + event + "|" + desc);
    }
}
