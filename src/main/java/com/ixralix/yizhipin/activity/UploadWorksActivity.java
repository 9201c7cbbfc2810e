/*
 * Lets a user create a new portfolio work or edit an existing one: a name, an introduction of at
 * most 150 characters, a type (image work or video work) and its media. Picked images and videos
 * are uploaded to Qiniu storage with an upload token that initUpload fetches when the view is
 * built. The resulting storage keys then go to the server through HttpManager.productionCreateV2
 * for a new work or HttpManager.productionUpdate for an existing one. The launch bundle read in
 * initParams chooses between these paths and prefills the form. Image uploads run in parallel and
 * share a counter, so the last upload callback sends the request, while the uploadImgSuccess and
 * uploadVideoSuccess flags gate sendProductionCreateRequest.
 */
package com.ixralix.yizhipin.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.UploadWorksAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView reads the type, id and URL fields that initParams fills from the launch bundle.
 */
public class UploadWorksActivity extends BaseActivity {
    private static final String TAG = UploadWorksActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_upload_works_work_name_et)
    EditTextWithDel workNameEt;
    @BindView(R.id.activity_upload_works_work_type_tv)
    TextView workTypeTv;
    @BindView(R.id.activity_upload_works_work_type_ll)
    LinearLayout workTypeLl;
    @BindView(R.id.activity_upload_works_work_introduction_et)
    EditText introductionEt;
    @BindView(R.id.activity_upload_works_work_video)
    ImageView addVideoIv;
    @BindView(R.id.activity_upload_works_work_cover_img)
    ImageView addCoverImg;
    @BindView(R.id.activity_upload_works_commit_btn)
    TextView commitBtn;
    @BindView(R.id.rlv_works)
    RecyclerView rlv_works;
    @BindView(R.id.tv_count)
    TextView mCountTv;
    private String videoPath = "";
    private String videoStr = "";
    /**
     * -1 means no type chosen yet, 0 an image work and 1 a video work; the type dialog sets it and
     * the commit checks branch on it.
     */
    private int production_type = -1;
    /**
     * 0 selects the create path in onNextClick and uploadImg; any other value selects the update
     * of the work named by production_id.
     */
    private int from = 0;
    private String imagePath = "";
    private String imageStr = "";
    /**
     * -1 means there is no existing work; initView prefills the form only when this differs from
     * -1.
     */
    private int production_id = -1;
    /**
     * showVideo builds this manager only when none exists yet, while uploadImg replaces it on
     * every run.
     */
    UploadManager uploadManager;
    /**
     * Stays null until the token request started by initUpload answers with error_code 0.
     */
    private String token;
    /**
     * Set true by uploadImg only when every image in a run succeeded, or preset true by initView
     * when an existing work already has an image.
     */
    private boolean uploadImgSuccess = false;
    /**
     * Cleared on each video pick and set true by that upload's completion callback, or preset true
     * for an existing work that has a video.
     */
    private boolean uploadVideoSuccess = false;
    private UploadProgressDialog uploadImgdialog;
    private UploadProgressDialog uploadVideodialog;
    private String name;
    private String intro;
    private String img_url;
    private String video_url;
    /**
     * These storage keys are what the server requests carry; for an existing work they are the
     * last path segment of its URL.
     */
    private String videoKey;
    private String imgKey;
    private Bitmap videothumb;
    int selectCount = 0;
    /**
     * keyList and imagePathList are parallel: index i in both refers to the same picked file.
     * uploadImg reads them by the same index, so they grow and shrink together.
     */
    List<String> keyList = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();
    /**
     * The same list object is handed to UploadWorksAdapter, so adding to it and then notifying the
     * adapter shows new thumbnails; its size also limits how many more images showPhoto lets the
     * user pick.
     */
    private List<String> imgList;
    /**
     * Counts finished image uploads, failed ones included. The create or update request fires
     * when this reaches keyList.size().
     */
    int count = 0;

    /**
     * Keeps the introduction at 150 characters or fewer and updates the counter view after every
     * edit.
     */
    private TextWatcher onChange = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stores the sequence given before the change; afterTextChanged takes its length for
            // the counter and the limit check.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = introductionEt.getSelectionStart();
            editEnd = introductionEt.getSelectionEnd();
            // The counter shows the current length against the limit, for example "12/150".
            mCountTv.setText(temp.length() + "/150");
            // Above the limit, a warning is shown and the character just before the cursor is
            // deleted, then the text is set back on the field and the cursor restored; these edits
            // reach this watcher again, so the check repeats on the shorter text.
            if (temp.length() > 150) {
                T.showShort(UploadWorksActivity.this, "你输入的字数已经超过了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                introductionEt.setText(s);
                introductionEt.setSelection(tempSelection);
            }
        }

    };
    /**
     * Volatile so that a new value is seen by the upload progress and cancellation callbacks that
     * read these flags.
     */
    private volatile boolean isCancelled = false;
    private volatile boolean isVideoCancelled = false;
    /**
     * Message code that makes the handler put videothumb into the video view.
     */
    private final int LOAD_IMG = 110;
    UploadWorksAdapter mWorkAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on that thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_IMG) {
                addVideoIv.setImageBitmap(videothumb);
            }
        }
    };

    @OnClick({R.id.title_back_black, R.id.activity_upload_works_work_cover_img,
            R.id.activity_upload_works_work_type_ll, R.id.activity_upload_works_work_video,
            R.id.activity_upload_works_commit_btn})
    public void onViewClick(View view) {
        // The commit button has no case here; onNextClick runs its checks and uploads.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.activity_upload_works_work_type_ll:
                showWorkStyleDialog();
                break;
            case R.id.activity_upload_works_work_video:
                // The video picker opens only after the video type has been chosen in the type
                // dialog.
                if (production_type == 1) {
                    // Clearing the flag lets the next video upload run and show its progress
                    // dialog again.
                    isVideoCancelled=false;
                    showVideo();
                }
                break;
            case R.id.activity_upload_works_work_cover_img:
                // Same as for video: the next image uploads are not cancelled and can show
                // progress.
                isCancelled=false;
                showPhoto();
                break;
        }
    }

    @OnClick(R.id.activity_upload_works_commit_btn)
    public void onNextClick(View view) {
        switch (view.getId()) {
            case R.id.activity_upload_works_commit_btn:

                // Input is trimmed first, so a name made only of spaces counts as empty.
                if (workNameEt.getText().toString().trim().isEmpty()) {
                    T.showShort(this, "请填写作品名称");
                    return;
                }
                if (introductionEt.getText().toString().trim().isEmpty()) {
                    T.showShort(this, "请填写作品介绍");
                    return;
                }

                // Create path: a type must be chosen, and a non-empty imgKey shows that at least
                // one image has been picked.
                if (from == 0) {
                    if (production_type == -1) {
                        T.showShort(this, "请选择作品类型");
                        return;
                    }
                    if (production_type == 0) {
                        if (imgKey == null || imgKey.isEmpty()) {
                            T.showShort(this, "请选择平面作品");
                            return;
                        }
                        // For an image work the upload callbacks send the create request; nothing
                        // is sent directly from here.
                        uploadImg();
                    } else if (production_type == 1) {

                        if (imgKey == null || imgKey.isEmpty()) {
                            T.showShort(this, "请选择平面作品");
                            return;
                        }
                        if (videoKey == null || videoKey.isEmpty()) {
                            T.showShort(this, "请选择视频作品");
                            return;
                        }
                        // sendProductionCreateRequest checks uploadImgSuccess and
                        // uploadVideoSuccess first. If an upload started just above has not
                        // finished, it only shows a wait message and returns; the last cover
                        // upload callback then sends it.
                        uploadImg();
                        sendProductionCreateRequest();

                    }

                } else {

                    // Update path: with no newly picked images the existing imgKey is sent right
                    // away.
                    if (production_type == 0) {

                        if (keyList.isEmpty()) {
                            sendProductionUpdateRequest();
                        } else {
                            // Newly picked images go up first; the last upload callback sends the
                            // update.
                            uploadImg();
                        }
                    } else if (production_type == 1) {
                        // For a video work the update carries imgKey and videoKey as they stand,
                        // without calling uploadImg.
                        sendProductionUpdateRequest();
                    }
                }
                break;
        }
    }

    /**
     * Sends the trimmed name and introduction, the type, imgKey and videoKey for production_id. On
     * error_code 0 it shows a success message and clears the app-wide imgStr and videoStr. The
     * screen closes for any body that parses as JSON, whatever its error_code; a body that fails
     * to parse leaves it open.
     */
    private void sendProductionUpdateRequest() {
        HttpManager.productionUpdate(production_id, workNameEt.getText().toString().trim(), production_type, introductionEt.getText().toString().trim(), imgKey, videoKey, new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(UploadWorksActivity.this, "作品更新成功！");
                        MyApplication.getInstance().imgStr = "";
                        MyApplication.getInstance().videoStr = "";
                    }
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the HTTP response message is shown as a toast.
                T.showShort(UploadWorksActivity.this, response.message());
            }
        });
    }

    /**
     * The type decides which upload flags must be set: only the image flag for an image work, and
     * the cover image and the video flags for a video work. A false flag shows a wait message and
     * returns without sending.
     */
    private void sendProductionCreateRequest() {
        if (production_type == 0) {
            if (!uploadImgSuccess) {
                T.showShort(this, "请等待平面作品上传完成~");
                return;
            }
        } else if (production_type == 1) {
            if (!uploadImgSuccess) {
                T.showShort(this, "请等待视频作品封面图上传完成~");
                return;
            }
            if (!uploadVideoSuccess) {
                T.showShort(this, "请等待视频作品上传完成~");
                return;
            }
        }

        // Copies the keys in pick order into an array, for example keyList [a, b] gives ss {a, b};
        // for a video work these are the cover image keys.
        String[] ss = new String[keyList.size()];
        for (int i = 0; i < keyList.size(); i++) {
            ss[i] = keyList.get(i);
        }
        // Sends the image key array and videoKey, then, like the update, closes the screen
        // whenever the reply parses as JSON.
        HttpManager.productionCreateV2(workNameEt.getText().toString().trim(), production_type, introductionEt.getText().toString().trim(), ss, videoKey, new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(UploadWorksActivity.this, "作品上传成功！");
                        MyApplication.getInstance().imgStr = "";
                        MyApplication.getInstance().videoStr = "";
                    }
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                T.showShort(UploadWorksActivity.this, response.message());
            }
        });
    }


    @SuppressLint("CheckResult")
    private void showVideo() {

        Album.video(this)
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)

                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Clearing both URLs means the picked file, not the earlier work's media,
                        // is now the source.
                        img_url = "";
                        video_url = "";
                        // The picker allows one selection, so only the first result is read.
                        videoPath = result.get(0).getPath();

                        String thumbPath = result.get(0).getThumbPath();
                        // The preview uses the thumbnail the picker reports, not a frame decoded
                        // here.
                        GlideUtils.loadImage(UploadWorksActivity.this, thumbPath, addVideoIv);

                        // The storage key is a random prefix, "_" and the file name after the
                        // last '/', e.g. "/sdcard/DCIM/v1.mp4" gives "<prefix>_v1.mp4". The flag
                        // is cleared so a new work waits for this upload.
                        videoKey = "" + UploadUtil.newKey(videoPath);
                        uploadVideoSuccess = false;
                        // A manager built earlier is reused; the new Configuration is only used
                        // when none exists.
                        Configuration config = new Configuration.Builder().build();
                        if (uploadManager == null)
                            uploadManager = new UploadManager(config);
                        // The upload uses the token from initUpload and stores the file under
                        // videoKey.
                        uploadManager.put(videoPath, videoKey, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    Log.e("qiniu", "Upload Success");
                                    uploadVideoSuccess = true;
                                    // The dialog is dismissed whether the upload succeeds or fails.
                                    uploadVideodialog.dismiss();

                                } else {
                                    Log.e("qiniu", "Upload Fail");
                                    uploadVideodialog.dismiss();
                                }
                                Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            // Progress arrives as a fraction from 0 to 1 and is shown as a whole
                            // percent, for example 0.42 becomes 42; nothing is shown while
                            // isVideoCancelled is set.
                            public void progress(String key, double percent) {
                                if (!isVideoCancelled) {
                                    uploadVideodialog.show();
                                    uploadVideodialog.setProgress((int) (100 * percent));
                                }

                            }
                        }, new UpCancellationSignal() {
                            // The upload library polls this signal; returning true stops the
                            // upload.
                            public boolean isCancelled() {
                                return isVideoCancelled;
                            }
                        }));
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                    }
                })
                .start();
    }

    @SuppressLint("CheckResult")
    private void showPhoto() {

        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(9 - imgList.size())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Clearing img_url marks the picked files, not an earlier work's image, as
                        // the image source.
                        img_url = "";
                        for (int i = 0, size = result.size(); i < size; i++) {
                            // Each picked file adds a key, its path and a grid entry at the same
                            // index, so keyList, imagePathList and imgList stay the same length.
                            imagePath = result.get(i).getPath();
                            // Same key rule as for videos. After the loop imgKey and the
                            // cover view hold the last picked file, and the commit check only
                            // looks at imgKey.
                            imgKey = "" + UploadUtil.newKey(imagePath);
                            GlideUtils.loadImage(UploadWorksActivity.this, imagePath, addCoverImg);
                            keyList.add(imgKey);
                            imagePathList.add(imagePath);
                            imgList.add(imagePath);
                        }
                        // A single refresh after the loop shows every new thumbnail in the grid.
                        mWorkAdapter.notifyDataSetChanged();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * Starts one upload per picked image, all at once, each pairing imagePathList.get(i) with
     * keyList.get(i). The completion callbacks count finished uploads, and the one that reaches
     * keyList.size() decides the outcome. When keyList is empty no upload starts, so no callback
     * runs and no request is sent from here.
     */
    private void uploadImg() {
        Configuration config = new Configuration.Builder().build();
        uploadManager = new UploadManager(config);
        // The counter and the flag are reset so that results from an earlier run do not count
        // toward this one.
        count = 0;
        uploadImgSuccess = false;
        // A one-element array gives the anonymous callbacks a failure flag they can all write to.
        final boolean[] failed = {false};
        for (int i = 0; i < keyList.size(); i++) {
            uploadManager.put(imagePathList.get(i), keyList.get(i), token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        Log.e("qiniu", "Upload Success");
                        // Each completion closes the shared image dialog, whatever the result.
                        uploadImgdialog.dismiss();
                    } else {
                        Log.e("qiniu", "Upload Fail");
                        uploadImgdialog.dismiss();
                        failed[0] = true;
                    }
                    count++;
                    // uploadImgSuccess is set only when every upload of this run succeeded; the
                    // create or update request is sent once all of them have finished.
                    if (count == keyList.size()) {
                        uploadImgSuccess = !failed[0];
                        // Example with three images where one fails: the count reaches 3 with the
                        // flag false, so in update mode nothing is sent, while in create mode
                        // sendProductionCreateRequest shows its wait message and returns.
                        if (from != 0) {
                            if (uploadImgSuccess) {
                                sendProductionUpdateRequest();
                            }
                        } else {
                            sendProductionCreateRequest();
                        }
                    }
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                // Shows this image's progress as a whole percent in the shared dialog unless
                // isCancelled is set.
                public void progress(String key, double percent) {
                    if (!isCancelled) {
                        uploadImgdialog.show();
                        uploadImgdialog.setProgress((int) (100 * percent));
                    }
                }
            }, new UpCancellationSignal() {
                // Returning true makes the upload library stop the image uploads.
                public boolean isCancelled() {
                    return isCancelled;
                }
            }));
        }
    }

    /**
     * Setting the flag makes the image cancellation signal return true and stops progress from
     * being shown.
     */
    private void cancell() {
        isCancelled = true;
    }

    /**
     * Same as cancell, but for the video upload flag.
     */
    private void cancellVideo() {
        isVideoCancelled = true;
    }

    /**
     * Builds the type picker from the dialog_simple layout: its cancel button is relabelled as the
     * image type and its confirm button as the video type.
     */
    private void showWorkStyleDialog() {
        //1.填充布局并绑定XML
        View dialogStyleView = LayoutInflater.from(this).inflate(R.layout.dialog_simple, null);
        //2.获取屏幕宽度以便设置宽度
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //3.实例化Dialog
        final Dialog dialogWorkStyle = new Dialog(this,R.style.AlertDialogStyle);
        dialogWorkStyle.setContentView(dialogStyleView);
        //4.绑定id，dialog的findViewById要在setContentView之后调用
        RelativeLayout dialogMainRl = dialogStyleView.findViewById(R.id.dialog_simple_rl);
        // These lookups go through the dialog, so they work only after setContentView has attached
        // the layout.
        TextView dialogTitleTv = dialogWorkStyle.findViewById(R.id.simple_dialog_title);
        TextView imageWorksBtn = dialogWorkStyle.findViewById(R.id.simple_dialog_cancel_btn);
        imageWorksBtn.setText("平面作品");
        TextView videoWorksBtn = dialogWorkStyle.findViewById(R.id.simple_dialog_confirm_btn);
        videoWorksBtn.setText("视频作品");
        TextView tipTv = dialogWorkStyle.findViewById(R.id.simple_dialog_message);
        tipTv.setText("选择作品类型");
        // Choosing image work sets type 0, hides the video picker view and resets the cover view
        // to the add placeholder.
        imageWorksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWorkStyle.dismiss();
                workTypeTv.setText("平面作品");
                production_type = 0;
                addVideoIv.setVisibility(View.GONE);
                Glide.with(UploadWorksActivity.this).load(R.mipmap.add_img).into(addCoverImg);

            }
        });
        // Choosing video work sets type 1 and shows the video picker view.
        videoWorksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogWorkStyle.dismiss();
                workTypeTv.setText("视频作品");
                production_type = 1;
                addVideoIv.setVisibility(View.VISIBLE);

            }
        });
        //5.主布局宽度设为屏幕宽度的0.88，高度自适应
        ViewGroup.LayoutParams dialogMainRlLayoutParam = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.88), FrameLayout.LayoutParams.WRAP_CONTENT);
        dialogMainRl.setLayoutParams(dialogMainRlLayoutParam);
        //6.将dialog显示
        dialogWorkStyle.show();
    }

    @Override
    public int bindLayout() {
        // Layout resource for this screen.
        return R.layout.activity_upload_works_new;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            name = params.getString("name");
            from = params.getInt("from");
            intro = params.getString("intro");
            img_url = params.getString("img_url");
            video_url = params.getString("video_url");
            production_id = params.getInt("production_id");
            production_type = params.getInt("production_type");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("上传作品");
        // imgList must exist before the adapter is built on it and before showPhoto reads its
        // size.
        imgList = new ArrayList<>();
        // A video work shows the video and cover views and hides the grid; every other type, -1
        // included, shows only the grid.
        addVideoIv.setVisibility(production_type == 1 ? View.VISIBLE : View.GONE);
        addCoverImg.setVisibility(production_type == 1 ? View.VISIBLE : View.GONE);
        rlv_works.setVisibility(production_type != 1 ? View.VISIBLE : View.GONE);
        // The picked images appear in a three-column grid.
        rlv_works.setLayoutManager(new GridLayoutManager(this, 3));
        mWorkAdapter = new UploadWorksAdapter(this, imgList);
        rlv_works.setAdapter(mWorkAdapter);
        mWorkAdapter.setOnItemClickListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int total) {
                // The grid's add tile opens the same image picker as the cover view.
                showPhoto();

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> datas, int total, int position) {

            }

            @Override
            public void delOnClickListener(int total, int position) {
                // The key and path at the same index are removed with the item, and imgKey
                // follows the last picture still picked (null once none is left).
                mWorkAdapter.removeData(position);
                keyList.remove(position);
                imagePathList.remove(position);
                imgKey = keyList.isEmpty() ? null : keyList.get(keyList.size() - 1);
            }
        });
        introductionEt.addTextChangedListener(onChange);
        // The token arrives asynchronously, so an upload started before the reply has no token
        // yet.
        initUpload();
        //如果是从我的作品进来，则先显示其作品具体内容
        if (production_id != -1) {
            workTypeTv.setText(production_type == 0 ? "平面作品" : "视频作品");
            workNameEt.setText(name);
            introductionEt.setText(intro);
            if (img_url != null && !img_url.isEmpty()) {
                GlideUtils.loadImage(this, img_url, addCoverImg);

                // The storage key is the text after the last '/', for example "a/b/abc.jpg" gives
                // "abc.jpg"; marking it uploaded lets a commit go through without picking a new
                // image.
                imgKey = img_url.substring(img_url.lastIndexOf("/") + 1);
                uploadImgSuccess = true;
            }
            if (video_url != null && !video_url.isEmpty()) {
                GlideUtils.loadImage(this, img_url, addVideoIv);
                // The video key is taken from video_url in the same way and marked uploaded.
                videoKey = video_url.substring(video_url.lastIndexOf("/") + 1);
                uploadVideoSuccess = true;
            }
        }
        // Both dialogs block back and outside taps, so a running upload's progress stays on screen
        // until its completion callback dismisses it.
        uploadImgdialog = new UploadProgressDialog(this);
        uploadImgdialog.setCancelable(false);
        uploadImgdialog.setCanceledOnTouchOutside(false);
        uploadVideodialog = new UploadProgressDialog(this);
        uploadVideodialog.setCancelable(false);
        uploadVideodialog.setCanceledOnTouchOutside(false);


    }

    private void initUpload() {
        // Requests an upload token and stores data.token when error_code is 0; on any other reply
        // or an error, token stays as it was.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optInt("error_code") == 0) {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        token = jsonData.optString("token");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
