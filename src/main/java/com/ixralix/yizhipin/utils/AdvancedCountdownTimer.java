/*
 * Counts down on the main looper through one Handler. start fixes an absolute stop time and posts
 * a tick, and each handled tick works out the time left again from that stop time, so late ticks
 * do not add up to drift. pause freezes the time left and removes queued ticks, and resume builds
 * a new stop time from it and posts a tick again. The fields mRunAtStart, mCancelled and
 * mPauseTimeRemaining together decide between running, paused and stopped, and start, cancel,
 * pause, resume and the handler all lock the timer instance.
 */
package com.ixralix.yizhipin.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Count-down timer that can be paused and resumed. onTick gets the time left and how far the
 * count has run in percent (0 at the start, 100 at the end); onFinish runs once at zero. Both
 * run on the main thread.
 */
public abstract class AdvancedCountdownTimer {

    private static final int MSG_TICK = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    /**
     * Absolute elapsedRealtime value at which the count reaches zero; it is only read while the
     * timer is running.
     */
    private long mStopTimeInFuture;
    /**
     * Time left that pause froze; a value above zero is what marks the timer as paused.
     */
    private long mPauseTimeRemaining;
    private boolean mRunAtStart;
    private boolean mCancelled;

    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();

    public final synchronized AdvancedCountdownTimer start() {
        mCancelled = false;
        mRunAtStart = true;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the stop
        // time stays valid.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mPauseTimeRemaining = 0;
        // Removing queued ticks first means a restart never runs two tick chains at once.
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        return this;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mRunAtStart = false;
        mHandler.removeMessages(MSG_TICK);
    }

    public synchronized void pause() {
        if (isRunning()) {
            mPauseTimeRemaining = timeLeft();
            mHandler.removeMessages(MSG_TICK);
        }
    }

    public synchronized void resume() {
        if (isPaused()) {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mPauseTimeRemaining;
            mPauseTimeRemaining = 0;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        }
    }

    public boolean isPaused() {
        return mRunAtStart && !mCancelled && mPauseTimeRemaining > 0;
    }

    public boolean isRunning() {
        return mRunAtStart && !mCancelled && mPauseTimeRemaining == 0;
    }

    public long timeLeft() {
        if (isPaused()) {
            return mPauseTimeRemaining;
        }
        return Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (AdvancedCountdownTimer.this) {
                // A tick that is still delivered after cancel or pause ends here without calling
                // onTick.
                if (mCancelled || isPaused()) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    mRunAtStart = false;
                    onFinish();
                    return;
                }
                // With 10000 ms in total and 2500 ms left, 2500*100/10000 is 25, so percent is 75.
                int percent = (int) (100 - millisLeft * 100 / mMillisInFuture);
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft, percent);
                // the time onTick took is taken off the wait for the next tick
                long delay = Math.min(millisLeft, mCountdownInterval) - (SystemClock.elapsedRealtime() - tickStart);
                // With an interval of 1000, 5000 ms left and an onTick that took 1300 ms, delay
                // starts at -300 and becomes 700, so the next tick falls back in step.
                while (delay < 0 && mCountdownInterval > 0) {
                    delay += mCountdownInterval;
                }
                sendMessageDelayed(obtainMessage(MSG_TICK), Math.max(0, delay));
            }
        }
    };
}
