/*
 * A VideoView that records whether playback was started or paused and reports start and window
 * detachment to an optional listener. Detaching from the window pauses playback first, so isPaused
 * reads true afterwards.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SmartVideoView extends VideoView {

    private FullScreenVideoView.OnVideoListener listener;

    private boolean isPaused;

    private boolean isStarted;

    public SmartVideoView(Context context) {
        super(context);
    }

    public SmartVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDetachedListener(FullScreenVideoView.OnVideoListener onDetachedListener) {
        this.listener = onDetachedListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Goes through the overridden pause, so isPaused is updated before the listener runs.
        pause();
        if (listener != null) {
            listener.onDetachedFromWindow();
        }
    }

    @Override
    public void start() {
        super.start();
        this.isPaused = false;
        // isStarted is set only here and never cleared, so it stays true after a later pause.
        this.isStarted = true;
        if (listener != null) {
            listener.onVideoStart();
        }
    }


    @Override
    public void pause() {
        super.pause();
        this.isPaused = true;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public interface OnVideoListener {
        void onDetachedFromWindow();

        void onVideoStart();
    }
}
