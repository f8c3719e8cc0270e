/*
 * A single shared instance holds the timer, the current listener and timeLeft, so a rebuilt screen
 * can read the remaining time and attach a new listener. start discards any running timer before
 * creating a new one. reset stops the timer and also drops the listener, so the next screen must
 * call setCountdownListener again.
 */
package com.valrovan.official.logic;

import android.os.CountDownTimer;

/**
 * 短信验证码倒计时（单例）：start 开始 60 秒倒计时，每秒通过 CountdownListener 通知界面。
 * 单例保存剩余时间，界面重建（旋转）后仍可读取。
 */
public class SmsCountdownManager {
    private static final long TOTAL_MS = 60 * 1000L;
    private static final long INTERVAL_MS = 1000L;

    private static SmsCountdownManager sInstance;

    private CountDownTimer timer;
    private CountdownListener listener;
    /** 剩余毫秒数，0 表示未在倒计时 */
    private long timeLeft;

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private SmsCountdownManager() {
    }

    public static synchronized SmsCountdownManager getInstance() {
        if (sInstance == null) {
            sInstance = new SmsCountdownManager();
        }
        return sInstance;
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and ticks from the running
     * timer go to whichever is set at that moment.
     */
    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** 开始（或重新开始）倒计时 */
    public void start() {
        // Cancelling first prevents two timers from updating timeLeft at once when start is called
        // again mid-countdown.
        cancelTimer();
        // Set before the first tick so that isFinished is false as soon as start returns.
        timeLeft = TOTAL_MS;
        timer = new CountDownTimer(TOTAL_MS, INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // timeLeft moves only on ticks, so getTimeLeft can lag the real remaining time by
                // up to one interval.
                timeLeft = millisUntilFinished;
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timeLeft = 0;
                // Clearing the reference means a later cancelTimer finds nothing to cancel.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public boolean isFinished() {
        // Uses <= 0 so that a countdown never started, a finished one and a reset one all report
        // finished.
        return timeLeft <= 0;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    /** 停止倒计时并释放界面的监听 */
    public void reset() {
        cancelTimer();
        timeLeft = 0;
        listener = null;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
