/*
 * Lets the user record or pick a short video of themselves, compress it, upload it to cloud
 * storage and then save the uploaded file's key against a resume. initView binds the views and
 * creates the upload progress dialog, then starts two requests: initData loads any existing video
 * (setting videoStr, key and uploadSuccess), and the token request fills token for later uploads.
 * Both capture paths, the camera result in onActivityResult and the album pick in chooseVideo,
 * transcode the clip to a new .mp4 beside the source, set key to that file's name and upload under
 * key with token; only a successful upload sets uploadSuccess. saveEditRequest sends key only once
 * uploadSuccess is true. The volatile isCancelled flag, set in onDestroy, is read by every
 * upload's progress, completion and cancellation callbacks.
 */
package com.ixralix.yizhipin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.util.MediaController;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.T;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowYourselfActivity extends BaseActivity {
    private static final String TAG = ShowYourselfActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.activity_show_yourself_btn_next)
    TextView btn_next;
    @BindView(R.id.shoot_iv)
    ImageView shootIv;
    @BindView(R.id.video_player)
    PLVideoTextureView videoPlayer;

    /**
     * Request code that onActivityResult checks to pick out the camera app's result.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1101;
    /**
     * takeVideo first sets this to the app's external files directory and then to the target .mp4
     * handed to the camera; it is saved and restored across recreation so onActivityResult can
     * still find the recording.
     */
    private File video_path;


    @BindView(R.id.player_controlbar)
    LinearLayout playerControlbar;//播放器控制面板
    @BindView(R.id.shoot_play_iv)
    ImageView shootPlayIv;

    /**
     * Path of the file picked from the album; the reshoot button clears it.
     */
    private String videoPath;
    /**
     * Storage key sent by saveEditRequest, always the last path segment of a file or URL, e.g.
     * "/a/b/clip.mp4" gives "clip.mp4"; an empty key makes saving refuse with the upload prompt.
     */
    private String key;
    /**
     * Source that the play button plays: the server URL from initData or the album file path; the
     * camera path does not set it.
     */
    private String videoStr;
    /**
     * Upload token filled by the token request in initView; it stays null until that request
     * succeeds with error_code 0.
     */
    private String token;
    private MediaController mMediaController;
    /**
     * Set true only by a completed OK upload or by initData finding a saved video; each transcode
     * start resets it to false.
     */
    private boolean uploadSuccess = false;
    private Dialog cameraChooseDialog;
    /**
     * Read from the start bundle in initParams; stays 0 when no bundle is given.
     */
    private int resume_id;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.work_img)
    ImageView workImg;

    private int from;//0：引导页，1：编辑
    /**
     * Non-cancelable dialog that upload progress callbacks show and update; completion handlers
     * and onDestroy dismiss it.
     */
    private UploadProgressDialog dialog;

    @OnClick({R.id.activity_show_yourself_btn_next, R.id.activity_show_yourself_refresh_shooting_btn,
            R.id.shoot_iv, R.id.shoot_play_iv, R.id.title_right,
            R.id.title_back_black, R.id.activity_show_yourself_refresh_jump_btn})
    public void onViewClick(View view) {
        // One ButterKnife handler for seven view ids, dispatched by the clicked view's id.
        switch (view.getId()) {
            case R.id.activity_show_yourself_refresh_jump_btn:
            case R.id.title_right:
                // Clearing the AppManager stack before opening MainActivity means Back from there
                // does not return to this screen; skip and the title button share this path.
                AppManager.getAppManager().finishAllActivity();
                startActivity(MainActivity.class);
                break;
            case R.id.shoot_iv:
                showChooseDialog();
                break;
            case R.id.activity_show_yourself_btn_next://保存
                saveEditRequest();
                break;
            case R.id.activity_show_yourself_refresh_shooting_btn://手动重新拍摄

                // Emptying key makes saveEditRequest stop at its first check until a new clip is
                // chosen, whatever uploadSuccess still holds.
                videoPath = "";
                key = "";
                if (videoPlayer != null) {
                    videoPlayer.stopPlayback();
                }
                shootPlayIv.setVisibility(View.GONE);
                shootIv.setVisibility(View.VISIBLE);
                if (mMediaController != null) {
                    mMediaController.clearProgress();
                    // Nulling the controller keeps the completion listener and onDestroy from
                    // touching a controller that was already cleared.
                    mMediaController = null;
                }
                //相机重新拍摄
                Glide.with(this).load(R.mipmap.click_shooting).into(shootIv);
                showChooseDialog();
                break;
            case R.id.shoot_play_iv:
                playVideo(videoStr);

                break;
            case R.id.title_back_black:
                finish();
                break;
            default:
                break;
        }
    }

    //显示选择对话框
    private void showChooseDialog() {
        // A new dialog is built on every call; the field keeps the latest so the camera and album
        // listeners can dismiss it.
        cameraChooseDialog = new Dialog(this, R.style.custom_dialog);
        cameraChooseDialog.setCanceledOnTouchOutside(true);
        Window window = cameraChooseDialog.getWindow();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Width is 90% of the display width, e.g. 1080 px gives 972 px; height wraps content and
        // gravity pins it to the bottom.
        lp.width = (int) (display.getWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        cameraChooseDialog.setContentView(R.layout.dialog_camera);
        TextView cancel = cameraChooseDialog.findViewById(R.id.cancel);
        TextView camera = cameraChooseDialog.findViewById(R.id.camera);
        TextView album = cameraChooseDialog.findViewById(R.id.album);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraChooseDialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraChooseDialog != null) {
                    cameraChooseDialog.dismiss();
                }
                // Dismissing first means the camera or album screen opens with no dialog left
                // behind.
                takeVideo();
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraChooseDialog != null) {
                    cameraChooseDialog.dismiss();
                }
                chooseVideo();
            }
        });
        cameraChooseDialog.show();
    }

    private void saveEditRequest() {
        // Empty key is checked before uploadSuccess, so with no clip at all the user sees the
        // upload prompt rather than the wait prompt.
        if (TextUtils.isEmpty(key)) {
            T.showShort(this, "请上传视频~");
            return;
        }
        if (!uploadSuccess) {
            T.showShort(this, "请等待视频上传完成~");
            return;
        }
        HttpManager.editMyVideo(resume_id, key, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject result = new JSONObject(response);
                    int error_code = result.optInt("error_code");
                    // Only error_code 0 acts; any other code, a JSON parse error or onError leaves
                    // the user on this screen with no message from here.
                    if (error_code == 0) {
                        T.showShort(ShowYourselfActivity.this, "保存成功！");
                        // from 0 clears the stack and opens MainActivity, from 1 just closes this
                        // screen, and any other value stays here after the toast.
                        if (from == 0) {//引导页
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(MainActivity.class);
                        } else if (from == 1) {//编辑
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //拍摄视频
    private void takeVideo() {
        // Returns silently when external storage is not mounted, so nothing opens and no message
        // shows.
        if (!hasSdcard()) {
            return;
        }
        video_path = getExternalFilesDir(null);
        if (!video_path.exists()) {
            video_path.mkdirs();
        }
        // Builds a per-second timestamped name, "show_myself_" plus 14 digits plus ".mp4", so
        // successive recordings get distinct files.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String fileName = "show_myself_" + simpleDateFormat.format(date) + ".mp4";
        video_path = new File(video_path.getAbsolutePath() + "/" + fileName);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // If no app on the device handles video capture, the method ends without starting
        // anything.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for this authority, so the authority string must match
            // the declared provider.
            Uri uri = FileProvider.getUriForFile(this, "com.ixralix.yizhipin.fileprovider", video_path);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Quality 1 asks for high quality and the duration limit is 30 seconds, the same limit
            // the album filter applies.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    //获取封面
    public Bitmap getVideoThumbnail(String videoPath) {
        // Returns null when the path cannot be opened or no frame can be read, since both
        // exception types are caught and only logged.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The no-argument getFrameAtTime lets the retriever choose a representative frame
            // rather than a fixed time.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Release runs in finally so native resources are freed even after a failed
                // setDataSource; the IOException catch covers SDK levels where release declares
                // it.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled here; album picks arrive through the Album
        // callbacks in chooseVideo instead.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            // Depends on video_path pointing at the file the camera wrote, which
            // onRestoreInstanceState ensures after recreation.
            Bitmap bitmap = getVideoThumbnail(video_path.getAbsolutePath());
            shootIv.setImageBitmap(bitmap);
            final Configuration config = new Configuration.Builder().build();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            // Keeps the directory up to and including the last '/', then appends '/', a timestamp
            // and ".mp4", so the transcoded copy lands next to the recording under a new name.
            final String outPath = video_path.getAbsolutePath().substring(0,
                    video_path.getAbsolutePath().lastIndexOf("/") + 1) + "/" + simpleDateFormat.format(date) + ".mp4";
            PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(ShowYourselfActivity.this, video_path.getAbsolutePath(), outPath);
            int bitrate;
            // Target bitrate of 1024 * 1024 = 1,048,576 bits per second; width and height keep the
            // source's size, so only the bitrate is reduced.
            bitrate = 1024 * 1024;
            int outputWidth = mShortVideoTranscoder.getSrcWidth();
            int outputHeight = mShortVideoTranscoder.getSrcHeight();
            // Reset before transcoding so a save during compression or upload gets the wait
            // prompt.
            uploadSuccess = false;
            // key is set now from outPath's file name, before the upload finishes; saving is held
            // back by uploadSuccess, not by key.
            key = outPath.substring(outPath.lastIndexOf("/") + 1) + "";
            mShortVideoTranscoder.transcode(outputWidth, outputHeight, bitrate,
                    new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(String destFile) {
                            // Uploads the transcoded file under key with the token fetched at
                            // start.
                            UploadManager uploadManager = new UploadManager(config);
                            uploadManager.put(outPath, key, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            // The key parameter here shadows the field; it is the
                                            // key the upload manager reports.
                                            if (info.isOK()) {
                                                Log.e("qiniu", "Upload Success");
                                                uploadSuccess = true;
                                                // The progress dialog is not cancelable, so it only
                                                // closes here, once the upload completes, whether
                                                // or not it succeeded.
                                                dialog.dismiss();
                                            } else {
                                                Log.e("qiniu", "Upload Fail");
                                                dialog.dismiss();
                                                // The failure toast is suppressed once the activity
                                                // is being destroyed.
                                                if (!isCancelled) {
                                                    T.showShort(ShowYourselfActivity.this, "视频上传失败~");
                                                }
                                            }
                                            // Logs key, response info and response body for every
                                            // completion, OK or not.
                                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                        }
                                    }, new UploadOptions(null, null, false,
                                    new UpProgressHandler() {
                                        public void progress(String key, double percent) {
                                            // Each progress callback calls show again and scales
                                            // percent from 0..1 to 0..100, e.g. 0.456 gives 45.
                                            if (!isCancelled) {
                                                //没有取消
                                                dialog.show();
                                                dialog.setProgress((int) (percent * 100));
                                            }
                                        }
                                    }, new UpCancellationSignal() {
                                @Override
                                public boolean isCancelled() {
                                    // The upload manager polls this signal, so returning the
                                    // shared flag lets onDestroy stop an upload still running.
                                    return isCancelled;
                                }
                            }));
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {
                            // When transcoding fails, the original recording is uploaded instead
                            // and key becomes its file name, e.g. "show_myself_…mp4".
                            key = video_path.getAbsolutePath().substring(video_path.getAbsolutePath().lastIndexOf("/") + 1);
                            UploadManager uploadManager = new UploadManager(config);
                            uploadManager.put(video_path.getAbsolutePath(), key, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            if (info.isOK()) {
                                                Log.e("qiniu", "Upload Success");
                                                uploadSuccess = true;
                                                dialog.dismiss();
                                            } else {
                                                Log.e("qiniu", "Upload Fail");
                                                dialog.dismiss();
                                                if (!isCancelled) {
                                                    T.showShort(ShowYourselfActivity.this, "视频上传失败~");
                                                }
                                            }
                                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                        }
                                    }, new UploadOptions(null, null, false,
                                    new UpProgressHandler() {
                                        public void progress(String key, double percent) {
                                            if (!isCancelled) {
                                                //没有取消
                                                dialog.show();
                                                dialog.setProgress((int) (percent * 100));
                                            }
                                        }
                                    }, new UpCancellationSignal() {
                                @Override
                                public boolean isCancelled() {
                                    return isCancelled;
                                }
                            }));
                        }

                        @Override
                        public void onSaveVideoCanceled() {

                        }

                        @Override
                        public void onProgressUpdate(float percentage) {
                        }
                    });//压缩
        }
    }

    private void chooseVideo() {
        // multipleChoice with selectCount(1) limits the pick to one video, and camera(false)
        // leaves only library files.
        Album.video(this) // 选择视频。
                .multipleChoice()
                .requestCode(12)
                .camera(false)
                .columnCount(2)
                .selectCount(1)
                .filterDuration(new Filter<Long>() {
                    @Override
                    public boolean filter(Long attributes) {
                        // Durations are in milliseconds; the filter marks clips over 30000 ms,
                        // i.e. longer than the 30-second recording limit.
                        return attributes > 30000;
                    }
                })
                .afterFilterVisibility(true) // 显示被过滤的视频。
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // With a one-item selection the first entry is the chosen file.
                        videoPath = result.get(0).getPath();
                        // Setting videoStr makes the play button play the picked local file.
                        videoStr = videoPath;
                        Glide.with(ShowYourselfActivity.this).load(result.get(0).getThumbPath()).into(shootIv);
                        final Configuration configuration = new Configuration.Builder().build();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        // Same naming as the camera path: the transcoded copy is written beside
                        // the picked file under a timestamped name.
                        final String outPath = videoPath.substring(0,
                                videoPath.lastIndexOf("/") + 1) + "/" + simpleDateFormat.format(date) + ".mp4";
                        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(ShowYourselfActivity.this, videoPath, outPath);
                        int bitrate = 1024 * 1024;
                        int outputWidth = mShortVideoTranscoder.getSrcWidth();
                        int outputHeight = mShortVideoTranscoder.getSrcHeight();
                        uploadSuccess = false;
                        // As in the camera path, key is taken from the transcoded file's name
                        // before the upload finishes.
                        key = outPath.substring(outPath.lastIndexOf("/") + 1) + "";
                        mShortVideoTranscoder.transcode(outputWidth, outputHeight, bitrate,
                                new PLVideoSaveListener() {
                                    @Override
                                    public void onSaveVideoSuccess(String destFile) {
                                        UploadManager uploadManager = new UploadManager(configuration);
                                        // Uploads the transcoded copy with the same completion,
                                        // progress and cancellation handling as the camera path.
                                        uploadManager.put(outPath, key, token,
                                                new UpCompletionHandler() {
                                                    @Override
                                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                                        if (info.isOK()) {
                                                            Log.e("qiniu", "Upload Success");
                                                            uploadSuccess = true;
                                                            dialog.dismiss();
                                                        } else {
                                                            Log.e("qiniu", "Upload Fail");
                                                            dialog.dismiss();
                                                            if (!isCancelled) {
                                                                T.showShort(ShowYourselfActivity.this, "视频上传失败~");
                                                            }
                                                        }
                                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                                    }
                                                }, new UploadOptions(null, null, false,
                                                new UpProgressHandler() {
                                                    public void progress(String key, double percent) {
                                                        if (!isCancelled) {
                                                            //没有取消
                                                            dialog.show();
                                                            // Converts the 0..1 upload fraction into the
                                                            // dialog's 0..100 progress value.
                                                            dialog.setProgress((int) (percent * 100));
                                                        }
                                                    }
                                                }, new UpCancellationSignal() {
                                            @Override
                                            public boolean isCancelled() {
                                                return isCancelled;
                                            }
                                        }));
                                    }

                                    @Override
                                    public void onSaveVideoCanceled() {

                                    }

                                    @Override
                                    public void onProgressUpdate(float percentage) {
                                    }

                                    @Override
                                    public void onSaveVideoFailed(final int errorCode) {
                                    }
                                });//压缩
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                    }
                })
                .start();
    }

    //是否取消
    private volatile boolean isCancelled = false;

    private void cancell() {
        isCancelled = true;
    }

    /**
     * When playback ends, restores the cover image, hides the player and play icon, and drops the
     * controller so it is not reused.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            shootIv.setVisibility(View.VISIBLE);
            shootPlayIv.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            if (mMediaController != null) {
                mMediaController.refreshProgress();
                mMediaController = null;
            }
        }
    };

    private void playVideo(String url) {
        // Hides the play icon at once so it cannot be tapped again while the player starts.
        shootPlayIv.setVisibility(View.GONE);

        // Options are rebuilt on every call and applied before the path is set and playback
        // starts.
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setString("dns-server", "https://media-host.example");
        options.setStringArray("domain-list", new String[]{"https://media-host.example"});
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        // Opening the source is retried up to 5 times, each attempt bounded by a 10 * 1000 = 10000
        // ms timeout.
        options.setInteger("open-retry-times", 5);
        options.setInteger("timeout", 10 * 1000);

        options.setInteger("cache-buffer-duration", 1000);
        // The player buffers 1000 ms before playing and at most 30 * 1000 = 30000 ms.
        options.setInteger("max-cache-buffer-duration", 30 * 1000);
        options.setString("cache-dir", getExternalCacheDir().getAbsolutePath());
        // Uses the last path segment of the source, e.g. "clip.mp4" for ".../clip.mp4", as the
        // cache-ext value, with files stored in the app's external cache directory.
        options.setString("cache-ext", url.substring(url.lastIndexOf("/") + 1));

        videoPlayer.setAVOptions(options);

        // A new controller is attached to the video layout on each play, replacing any earlier
        // one.
        mMediaController = new MediaController(ShowYourselfActivity.this, videoLayout);
        videoPlayer.setMediaController(mMediaController);

        videoPlayer.setVideoPath(url);

        // Registers the listener that resets the views once the clip ends.
        videoPlayer.setOnCompletionListener(mOnCompletionListener);
        videoPlayer.setDisplayAspectRatio(1);

        videoPlayer.start();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_show_yourself;
    }

    @Override
    public void initParams(Bundle parms) {
        // With no bundle both fields stay 0, so the screen behaves as the guide-page flow.
        if (parms != null) {
            resume_id = parms.getInt("resume_id");
            from = parms.getInt("from");
        }
    }

    @Override
    public void initView(View view) {
        // Binding must come first, since every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);

        // 添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("跳过");
        // Only the edit flow relabels the next button as save; the guide flow keeps the layout's
        // text.
        if (from == 1) {
            btn_next.setText("保存");
        }

        dialog = new UploadProgressDialog(this);
        // Neither Back nor an outside touch closes the dialog, so it stays up until an upload
        // completes or the screen is destroyed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // initData and the token request both run asynchronously, in no fixed order relative to
        // user actions.
        initData();
        //获取七牛token
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject result = new JSONObject(response);
                    int error_code = result.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject data = result.optJSONObject("data");
                        // token is only assigned when error_code is 0; any other response leaves
                        // it unchanged.
                        token = data.optString("token");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the recording's path, because the camera app runs outside this process and the
        // activity may be recreated before the result arrives.
        super.onSaveInstanceState(outState);
        if (video_path != null) {
            outState.putString("video_path", video_path.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores video_path only when a path was saved, leaving it untouched otherwise.
        String path = savedInstanceState.getString("video_path");
        if (path != null) {
            video_path = new File(path);
        }
    }

    private void initData() {
        //获取个人视频
        HttpManager.getMyVideo(new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject result = new JSONObject(response);
                    int error_code = result.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            videoStr = data.optString("video_url");
                            // An existing URL hides the camera image, derives key from its last
                            // segment, e.g. ".../abc.mp4" gives "abc.mp4", and marks the upload
                            // done so save works at once.
                            if (!TextUtils.isEmpty(videoStr)) {
                                shootIv.setVisibility(View.GONE);

                                key = videoStr.substring(videoStr.lastIndexOf("/") + 1) + "";
                                uploadSuccess = true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Teardown happens after super.onDestroy and covers the upload, the progress dialog and
        // the player.
        super.onDestroy();
        // 回收资源
        cancell();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (videoPlayer != null) {
            // Stopping playback releases the player; the controller is then refreshed and dropped.
            videoPlayer.stopPlayback();
        }

        if (mMediaController != null) {
            mMediaController.refreshProgress();
            mMediaController = null;
        }
    }
}
