package com.ixralix.yizhipin.find.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.util.MediaController;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Full-screen player for one video address (works, company and teacher videos). Playback starts at
 * once; back stops it, and the replay icon shown after the end or a pause starts the clip again.
 */
public class PLVideoTextureActivity extends BaseNewActivity {

    public static final String VIDEO_URL = "url";

    private RelativeLayout mVideoLayout;
    private PLVideoTextureView mVideoView;
    private ImageView mPlayIcon;
    private MediaController mMediaController;
    private String mUrl;

    /**
     * Opens the player for url. An empty url only shows a tip. A context that is not an activity
     * (for example the application) gets a new task.
     */
    public static void luanchVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            T.showShort(context, "视频地址无效");
            return;
        }
        Intent intent = new Intent(context, PLVideoTextureActivity.class);
        intent.putExtra(VIDEO_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // black screen: light status bar icons
        isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_texture);
        mUrl = getIntent().getStringExtra(VIDEO_URL);

        mVideoLayout = (RelativeLayout) findViewById(R.id.video_layout_rl);
        mVideoView = (PLVideoTextureView) findViewById(R.id.video_player);
        mPlayIcon = (ImageView) findViewById(R.id.play_icon);
        ImageView backView = (ImageView) findViewById(R.id.back_iv);
        // the back arrow sits below the status bar
        UIUtil.setRelativeLayoutMargin(backView, 0, Utils.getStatusBarHeight(this), 0, 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlay();
                finish();
            }
        });
        mPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });

        if (TextUtils.isEmpty(mUrl)) {
            T.showShort(this, "视频地址无效");
            finish();
            return;
        }
        AVOptions options = new AVOptions();
        // 点播：不开启直播优化
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 2);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("timeout", 10 * 1000);
        if (getExternalCacheDir() != null) {
            options.setString("cache-dir", getExternalCacheDir().getAbsolutePath());
            // last path segment of the address, e.g. ".../v/clip.mp4" gives "clip.mp4"
            options.setString("cache-ext", mUrl.substring(mUrl.lastIndexOf("/") + 1));
        }
        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(1);
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mMediaController != null) {
                    mMediaController.refreshProgress();
                }
                mPlayIcon.setVisibility(View.VISIBLE);
            }
        });
        startPlay();
    }

    /**
     * Loads the clip from the start with a fresh controller over the video layout.
     */
    private void startPlay() {
        mPlayIcon.setVisibility(View.GONE);
        mMediaController = new MediaController(this, mVideoLayout);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoPath(mUrl);
        mVideoView.start();
    }

    private void stopPlay() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mMediaController != null) {
            mMediaController.clearProgress();
            mMediaController = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // leaving the screen stops the clip; the replay icon starts it again
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        stopPlay();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
    }
}
