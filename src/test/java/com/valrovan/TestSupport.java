package com.valrovan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrovan.official.oknet.OkHttpAsyncTask;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Runs the main looper until an asynchronous answer has arrived. */
public class TestSupport {

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs an action that sends a request and waits until every request sent has been answered and handled. */
    public static void settle(Runnable sendsOne) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) OkHttpAsyncTask.EXECUTOR;
        long done = pool.getCompletedTaskCount();
        sendsOne.run();
        await(() -> pool.getCompletedTaskCount() > done && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
