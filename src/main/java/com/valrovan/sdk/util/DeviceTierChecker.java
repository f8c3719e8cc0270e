/*
 * Decides low-end status from ActivityManager alone. The system low-RAM flag returns true at once;
 * otherwise total memory must be known (above 0) and below the threshold.
 */
package com.valrovan.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 按内存划分设备档位：系统标记为低内存设备，或总内存不足 3 GB（标称 3 GB 的机器实际不足 3 GB）算低端机。
 */
public class DeviceTierChecker {

    /**
     * 3 × 1024³ = 3,221,225,472 bytes, so a device reporting 2.8 GiB counts as low-end.
     */
    private static final long LOW_END_TOTAL_MEM = 3L * 1024 * 1024 * 1024;

    public static boolean isConsideredLowEnd(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        if (am.isLowRamDevice()) {
            return true;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem > 0 && info.totalMem < LOW_END_TOTAL_MEM;
    }
}
