/*
 * A countdown that writes the remaining time into an optional TextView on each tick and notifies a
 * listener at fifteen seconds left and at the end. setOnFinishListener must be called before
 * either point is reached, because both callbacks use the listener without a null check.
 */
package com.ixralix.yizhipin.utils;

import android.widget.TextView;

public class CountDownTimerUtil extends AdvancedCountdownTimer {

    private String minute;
    private String second;

    private TextView textView;
    private OnFinishListener mOnFinishListener;
    private long millisInFuture;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished, int percent) {
        // Kept in the public millisUntilFinished field so other code can read the latest remaining
        // time.
        this.millisUntilFinished = millisUntilFinished;
        if (textView != null) {
            long totalSeconds = millisUntilFinished / 1000;

            // Example: 45000 ms shows "45S"; 125000 ms is 125 s, shown as "02:05".
            if (totalSeconds < 60) {
                textView.setText(totalSeconds + "S");
            } else {
                //大于等于60秒，显示为 分:秒
                long m = totalSeconds / 60;
                if (m < 10) {
                    minute = "0" + m;
                } else {
                    minute = m + "";
                }

                long ss = totalSeconds % 60;
                if (ss < 10) {
                    second = "0" + ss;
                } else {
                    second = ss + "";
                }
                textView.setText(minute + ":" + second);
            }
        }

        // This fires only when a tick lands exactly on 15000 ms; a tick schedule that skips that
        // value never calls onBeingFinish.
        if (millisUntilFinished == 15 * 1000) {
            mOnFinishListener.onBeingFinish();
        }
    }

    @Override
    public void onFinish() {
        mOnFinishListener.onFinish();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.mOnFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish();

        void onBeingFinish();
    }

    public long millisUntilFinished;
}
