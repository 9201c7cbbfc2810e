// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player.IMediaController): playback controls a video
// view drives; the view gives itself to the controller as its MediaPlayerControl.
package com.pili.pldroid.player;

public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    /** What a controller can ask of the player. Times are in milliseconds. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }
}
