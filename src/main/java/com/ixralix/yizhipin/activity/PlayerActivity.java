/*
 * Plays one video from a URL passed in the launch bundle, using a PLVideoTextureView with a
 * MediaController overlay. initParams stores the URL, then initView configures the player options,
 * attaches a controller and starts playback. A completion listener and the play icon let the user
 * restart. Back, onPause and onDestroy stop playback and drop the controller; onPause also shows
 * the play icon, and clicking it rebuilds the controller and restarts from the stored URL. An
 * inner orientation listener is enabled in initView, disabled in onDestroy, and shares the
 * orientation field with the activity.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.util.MediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class PlayerActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.play_icon)
    ImageView playIcon;
    private MyOrientationEventListener myOrientationEventListener;
    /**
     * Starts as the configuration orientation read in initView; the listener then overwrites it
     * with ActivityInfo request constants and skips its work while it equals
     * SCREEN_ORIENTATION_UNSPECIFIED.
     */
    private int orientation;
    @BindView(R.id.video_layout_rl)
    RelativeLayout videoLayoutRl;
    private MediaController mMediaController;
    @BindView(R.id.video_player)
    PLVideoTextureView videoPlayer;

    @Override
    public void initParams(Bundle bundle) {
        // Must run before initView, which reads video_url for the cache name and the video path; a
        // missing key leaves it null, and the substring call in initView would then throw.
        video_url = bundle.getString("video_url");
    }

    private String video_url;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        // The listener is enabled only when the device can report orientation, so without a sensor
        // onOrientationChanged never runs.
        myOrientationEventListener = new MyOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
        if (myOrientationEventListener.canDetectOrientation()) {
            myOrientationEventListener.enable();
        }
        // Seeds the shared field so the listener's first callback has a value to test.
        orientation = this.getResources().getConfiguration().orientation;

        AVOptions options = new AVOptions();
        // DNS 服务器地址
        options.setString("dns-server", "https://media.example");
        // 域名列表
        options.setStringArray("domain-list", new String[]{"https://media.example"});
        options.setInteger("mediacodec", 2);
        // 是否开启直播优化，1 为开启，0 为关闭
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 1000);
        options.setInteger("max-cache-buffer-duration", 30 * 1000);
        options.setString("cache-dir", getExternalCacheDir().getAbsolutePath());
        // The cache name is the URL's last path segment: for ".../videos/clip.mp4",
        // lastIndexOf("/") finds the final slash and +1 skips it, giving "clip.mp4"; a URL with no
        // slash gives -1 + 1 = 0, so the whole string is used.
        options.setString("cache-ext", video_url.substring(video_url.lastIndexOf("/") + 1));
        videoPlayer.setAVOptions(options);
        // The controller is laid over videoLayoutRl and must be attached before start so progress
        // shows from the first frame.
        mMediaController = new MediaController(this, videoLayoutRl);
        videoPlayer.setMediaController(mMediaController);
        videoPlayer.setVideoPath(video_url);
        videoPlayer.setOnCompletionListener(mOnCompletionListener);
        videoPlayer.setDisplayAspectRatio(1);
        videoPlayer.start();
        // The replay icon stays hidden while playing; completion and onPause show it again.
        playIcon.setVisibility(View.GONE);
    }

    /**
     * 播放结束回调
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // back, onPause and onDestroy null the controller, so the check avoids refreshing a
            // dropped one, and the icon is shown only while a controller still exists.
            if (mMediaController != null) {
                mMediaController.refreshProgress();
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({R.id.back_iv, R.id.play_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv: {
                if (videoPlayer != null) {
                    videoPlayer.stopPlayback();
                    mMediaController = null;
                }
                finish();
                break;
            }
            // A fresh controller is built because onPause and back discard the old one, and the
            // path is set again before start since stopPlayback ended the previous session.
            case R.id.play_icon: {
                if (videoPlayer != null) {
                    playIcon.setVisibility(View.GONE);
                    mMediaController = new MediaController(this, videoLayoutRl);
                    videoPlayer.setMediaController(mMediaController);
                    videoPlayer.setVideoPath(video_url);
                    videoPlayer.start();
                }
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_play;
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; playback is then stopped and the controller dropped,
        // as with the back icon.
        super.onBackPressed();
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
            mMediaController = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
            if (mMediaController != null) {
                // The progress is refreshed before the controller is dropped so the bar shows
                // where playback stopped, and the icon invites a restart on return.
                mMediaController.refreshProgress();
                mMediaController = null;
            }
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disabling stops sensor callbacks, which would otherwise keep calling
        // setRequestedOrientation on a destroyed activity.
        myOrientationEventListener.disable();
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
            mMediaController = null;
        }
    }

    class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context,
                                          int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientationn) { // 随手机拿的角度进行Activity的横竖屏切换
            // Example: a portrait start leaves the field at the configuration value, which passes
            // this test. The handler then requests SCREEN_ORIENTATION_USER and records LANDSCAPE
            // or PORTRAIT from the display size; a 1920x1080 display records LANDSCAPE. The
            // recorded value is read only by this test on the next callback.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                return;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_USER;
                setRequestedOrientation(orientation);
                Display display = getWindowManager().getDefaultDisplay();
                if (display.getWidth() > display.getHeight()) {// 横屏状态下转动横竖屏
                    // 设置横屏
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                } else {// 竖屏状态下转动横竖屏 设置成竖屏
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                }
            }
        }
    }
}
