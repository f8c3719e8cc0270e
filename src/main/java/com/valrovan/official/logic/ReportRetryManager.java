/*
 * Schedules keyed repeating jobs on the main thread through one Handler. Each start replaces any
 * job under the same key and builds a Runnable that counts its own runs and reposts itself until
 * the count is reached. mTasks maps keys to their live Runnables, so cancel and destroy can remove
 * pending posts from the Handler. A job that finishes on its own also removes itself from the map.
 */
package com.valrovan.official.logic;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键名在主线程定时执行任务：每 periodMs 执行一次，共 count 次（-1 不限，直到 cancel）。
 */
public class ReportRetryManager {

    private static final ReportRetryManager INSTANCE = new ReportRetryManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The map is a plain HashMap with no locking; the Runnables update it on the main thread, so
     * start and cancel are meant to be called there too.
     */
    private final Map<String, Runnable> mTasks = new HashMap<>();

    public interface ScheduleListener {
        void schedule();
    }

    public static ReportRetryManager getInstance() {
        return INSTANCE;
    }

    /** immediately 为 true 时第一次马上执行，否则等一个周期；同名任务先被取消。 */
    public void start(final String key, final long periodMs, final int count, boolean immediately, final ScheduleListener listener) {
        // Cancelling first ensures only one Runnable exists per key.
        cancel(key);
        Runnable task = new Runnable() {
            // Per-task run counter, kept inside the Runnable so that each job counts
            // independently.
            private int mRuns;

            @Override
            public void run() {
                listener.schedule();
                mRuns++;
                // Example with count 3 and immediately true: the job runs at 0, periodMs and
                // 2×periodMs, then stops. A negative count repeats until cancelled, and a count of
                // 0 still runs once because the check happens after the first run.
                if (count < 0 || mRuns < count) {
                    mHandler.postDelayed(this, periodMs);
                } else {
                    // A job that reaches its count drops its own key, so a later cancel on that
                    // key does nothing.
                    mTasks.remove(key);
                }
            }
        };
        mTasks.put(key, task);
        // The first run comes after a delay of 0 or of one full period, depending on immediately.
        mHandler.postDelayed(task, immediately ? 0 : periodMs);
    }

    public void cancel(String key) {
        Runnable task = mTasks.remove(key);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }

    /**
     * Removes every pending job; the keys are forgotten, so later cancels on them do nothing.
     */
    public void destroy() {
        for (Runnable task : mTasks.values()) {
            mHandler.removeCallbacks(task);
        }
        mTasks.clear();
    }
}
