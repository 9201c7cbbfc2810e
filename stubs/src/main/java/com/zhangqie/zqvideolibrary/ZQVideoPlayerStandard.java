// Stand-in for ZQVideoPlayer (com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard): the player with a
// thumbnail and a play/pause button. No video decoding: the thumbnail stays in place while "playing".
package com.zhangqie.zqvideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * Play and pause only switch the state and the button icon; unlike the real player's standard
 * view, there is no progress bar, full-screen button or other controls.
 */
public class ZQVideoPlayerStandard extends ZQVideoPlayer {
    public ImageView thumbImageView;
    private ImageView startButton;

    public ZQVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public ZQVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Pauses the video that is playing, if any. */
    public static void goOnPlayOnPause() {
        pauseCurrent();
    }

    private void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    goOnPlayOnPause();
                } else {
                    startVideo();
                }
            }
        });
        onStateChanged();
    }

    @Override
    protected void onStateChanged() {
        if (startButton != null) {
            startButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }
}
