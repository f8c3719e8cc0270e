/*
 * Singleton that writes a login-flow event code and its message, joined by one space, to the info
 * log under tag ReportGameLog; for example, report(100, "ok") logs "100 ok".
 */
package com.valrovan.official.google;

import com.valrovan.official.util.LogUtil;

/**
 * 登录流程的游戏日志：事件码与说明写入日志。
 */
public class ReportGameLogManager {

    private static final String TAG = "ReportGameLog";
    private static final ReportGameLogManager INSTANCE = new ReportGameLogManager();

    public static ReportGameLogManager getInstance() {
        return INSTANCE;
    }

    public void report(int code, String msg) {
        LogUtil.Info.i(TAG, code + " " + msg);
    }
}
