/*
 * ReflexUtil calls an optional report SDK by reflection. The singleton keeps the application
 * context rather than the caller's. reportMethod looks up REPORT_CLASS on each call: when the
 * class is absent it logs and returns. When the class is present, it calls the named static method
 * with the context and params. A missing method, or an exception inside the method, reaches the
 * caller as the reflection exception.
 */
package com.valrovan.official.util;

import android.content.Context;

/**
 * 通过反射调用可选的上报 SDK（REPORT_CLASS 的静态方法 method(Context, String)），
 * 官方层不必在编译时依赖它；未接入时只记日志。
 */
public class ReflexUtil {

    private static final String TAG = "ReflexUtil";
    private static final String REPORT_CLASS = "com.valrovan.report.ReportSdk";
    private static ReflexUtil sInstance;
    private final Context mContext;

    private ReflexUtil(Context context) {
        mContext = context;
    }

    public static synchronized ReflexUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReflexUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    public void reportMethod(String method, String params) throws Exception {
        Class<?> clazz;
        try {
            clazz = Class.forName(REPORT_CLASS);
        } catch (ClassNotFoundException e) {
            LogUtil.Info.i(TAG, "no report SDK, " + method + " " + params + " not reported");
            return;
        }
        // The null receiver means method must be static with parameters (Context, String).
        clazz.getMethod(method, Context.class, String.class).invoke(null, mContext, params);
    }
}
