/*
 * Compound play button for list videos: a CircleProgressView ring with a play/pause icon, both
 * from an inflated layout. The owner calls setPlayStatus when playback toggles and setProgress as
 * the position changes; the view keeps no playback state of its own.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;

public class ListVideoButton extends RelativeLayout {
    private CircleProgressView progressView;
    private ImageView playStatus;

    public ListVideoButton(Context context) {
        this(context, null);
    }

    public ListVideoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_list_video_btn, this);
        progressView = findViewById(R.id.progress_view);
        playStatus = findViewById(R.id.play_status);
    }

    public ListVideoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void setPlayStatus(boolean isPlaying) {
        playStatus.setImageResource(isPlaying ? R.mipmap.ic_list_video_pause : R.mipmap.ic_list_video_play);
    }

    /**
     * The value is passed unchanged to CircleProgressView, which defines its expected range.
     */
    public void setProgress(float progress) {
        progressView.setProgress(progress);
    }
}
