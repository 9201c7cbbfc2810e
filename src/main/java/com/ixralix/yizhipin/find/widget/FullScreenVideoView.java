/*
 * A VideoView that fills the space its parent gives it and reports playback start and window
 * detachment to one listener. start and pause keep two flags that callers can query, and detaching
 * from the window pauses playback before the listener is told.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {


    private boolean isPaused;
    private boolean isStarted;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize with a default of 0 takes the parent's size for EXACTLY and AT_MOST specs and
     * 0 for UNSPECIFIED, so the video's own aspect ratio plays no part.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

    private OnVideoListener listener;

    public void setOnDetachedListener(OnVideoListener onDetachedListener) {
        this.listener = onDetachedListener;
    }

    /**
     * Pausing here sets isPaused before the listener hears of the detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
        if (listener != null) {
            listener.onDetachedFromWindow();
        }
    }

    public interface OnVideoListener {
        void onVideoStart();

        void onDetachedFromWindow();
    }

    /**
     * isStarted is set on start and nothing in this class clears it; isPaused is cleared on each
     * start.
     */
    @Override
    public void start() {
        super.start();
        isPaused = false;
        isStarted = true;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        isPaused = true;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStarted() {
        return isStarted;
    }
}
