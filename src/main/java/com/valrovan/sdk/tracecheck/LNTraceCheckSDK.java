package com.valrovan.sdk.tracecheck;

import android.content.Context;
import android.util.Log;

import com.valrovan.sdk.tracecheck.bean.TraceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 埋点追踪：记录每次上报（类别、事件名、说明），供核对上报是否发生。
 */
public class LNTraceCheckSDK {

    private static final String TAG = "LNTraceCheckSDK";
    private static final List<String> TRACES = Collections.synchronizedList(new ArrayList<String>());

    public static void addTraceInfo(Context context, TraceType type, String event, String desc) {
        String trace = type + "|" + event + "|" + desc;
        TRACES.add(trace);
        Log.i(TAG, trace);
    }

    public static List<String> getTraces() {
        return new ArrayList<>(TRACES);
    }
}
