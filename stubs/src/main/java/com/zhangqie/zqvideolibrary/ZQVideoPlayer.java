// Stand-in for ZQVideoPlayer (com.zhangqie.zqvideolibrary.ZQVideoPlayer, a JiaoZi-style player). No video
// decoding here: the player holds its URL and play state; one player plays at a time.
package com.zhangqie.zqvideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZQVideoPlayer extends FrameLayout {

    public interface OnVideoPlayingListener {
        void onVideoPlaying(int pos);
    }

    // the player that is playing (or paused), if any
    private static ZQVideoPlayer current;

    private String url;
    private int screen;
    private Object[] objects;
    private boolean playing;
    // told the player's id each time its video starts
    private OnVideoPlayingListener onVideoPlayingListener;

    public ZQVideoPlayer(Context context) {
        super(context);
    }

    public ZQVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the current player and forgets it. */
    public static void releaseAllVideos() {
        ZQVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.playing = false;
            player.onStateChanged();
        }
    }

    /** Sets the video; false if this URL is already set. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url != null && url.equals(this.url)) {
            return false;
        }
        if (current == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.screen = screen;
        this.objects = objects;
        playing = false;
        onStateChanged();
        return true;
    }

    public void setOnVideoPlayingListener(OnVideoPlayingListener listener) {
        onVideoPlayingListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays this player's video, stopping any other. */
    public void startVideo() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (current != this) {
            releaseAllVideos();
            current = this;
        }
        playing = true;
        onStateChanged();
        if (onVideoPlayingListener != null) {
            onVideoPlayingListener.onVideoPlaying(getId());
        }
    }

    /** Pauses the current player if it plays. */
    static void pauseCurrent() {
        ZQVideoPlayer player = current;
        if (player != null && player.playing) {
            player.playing = false;
            player.onStateChanged();
        }
    }

    /** For subclasses that show the state. */
    protected void onStateChanged() {
    }
}
