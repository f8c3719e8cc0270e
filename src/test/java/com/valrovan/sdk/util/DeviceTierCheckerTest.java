/*
 * Checks that DeviceTierChecker.isConsideredLowEnd follows the device's total memory and the
 * system's low-RAM flag. The test uses Robolectric's ActivityManager shadow and one MemoryInfo
 * object that it changes and installs again before each check.
 */
package com.valrovan.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceTierCheckerTest {

    /**
     * Bytes in one GiB, as a long so the product cannot overflow int.
     */
    private static final long GB = 1024L * 1024 * 1024;

    @Test
    public void tierFollowsMemory() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowActivityManager am = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // The same MemoryInfo object is reused, and each case installs it again with setMemoryInfo
        // before checking.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();

        // 标称 4 GB 的机器实际约 3.7 GB：高端
        info.totalMem = 3700L * 1024 * 1024;
        am.setMemoryInfo(info);
        // 3700 MiB is 3,879,731,200 bytes and counts as not low end, while 2800 MiB below does
        // count as low end. The cut-off lies between the two.
        assertFalse(DeviceTierChecker.isConsideredLowEnd(context));

        // 标称 3 GB：低端
        info.totalMem = 2800L * 1024 * 1024;
        am.setMemoryInfo(info);
        assertTrue(DeviceTierChecker.isConsideredLowEnd(context));

        // 系统标记的低内存设备，内存再大也是低端
        info.totalMem = 8 * GB;
        am.setMemoryInfo(info);
        // The flag is set last and overrides an 8 GiB total.
        am.setIsLowRamDevice(true);
        assertTrue(DeviceTierChecker.isConsideredLowEnd(context));
    }
}
