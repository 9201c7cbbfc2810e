/*
 * Lets the user pick one image or one video, uploads it to Qiniu as soon as it is picked, and then
 * saves a company work that refers to the uploaded key. initView fetches the upload token
 * asynchronously into the token field and prepares two progress dialogs. A tap on the add icon
 * opens ImgVideoDialog, which leads to selectImage or selectVideo; each sets type, builds a key
 * and starts an upload whose progress shows a dialog and whose completion sets a success flag. The
 * save click checks that a key exists and that the title and description are filled, and
 * saveProduction then refuses to send until the upload matching type has succeeded. The volatile
 * cancel flags are shared between the main thread and the upload callbacks, and onDestroy raises
 * both.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.ImgVideoDialog;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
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

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding one company work. The user picks one image or one video, which is uploaded to
 * Qiniu under a random prefix and its file name. Saving then sends the title, description, type
 * and that key.
 */
public class AddProductionForCompanyActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.company_production_title_et)
    EditTextWithDel companyProductionTitleEt;
    @BindView(R.id.et_company_production_desc)
    EditText etCompanyProductionDesc;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.company_production_add_iv)
    ImageView addIv;
    @BindView(R.id.company_production_delete_iv)
    ImageView deleteIv;
    @BindView(R.id.company_production_play_iv)
    ImageView playIv;
    /**
     * Local file path of the picked image, which is the source of the image upload.
     */
    private String path;
    /**
     * Qiniu upload token. It stays null until the request in initView succeeds, and each upload
     * reads the value it holds when that upload starts.
     */
    private String token;
    private String videoPath;
    private String videoKey;
    /**
     * Which media the work holds: -1 until something is picked, 0 after an image, 1 after a video.
     * saveProduction uses it to choose both the key and the success flag to check.
     */
    private int type = -1;
    private String imgKey;
    private ImgVideoDialog imgVideoDialog;
    /**
     * Set to true only by a successful upload completion. It is cleared when a new file of that
     * kind is picked or when the picked one is deleted.
     */
    private boolean uploadImgSuccess = false;
    private boolean uploadVideoSuccess = false;
    private UploadProgressDialog uploadImgdialog;
    /**
     * Volatile because the main thread writes it while the upload's progress and cancellation
     * callbacks read it, and those callbacks may run on another thread.
     */
    private volatile boolean isCancelled = false;
    private UploadProgressDialog uploadVideodialog;
    /**
     * Video counterpart of isCancelled, read by the video upload's progress and cancellation
     * callbacks.
     */
    private volatile boolean isVideoCancelled = false;
    /**
     * Trimmed title and description, captured on each save click and read later by saveProduction.
     */
    private String companyProductionTitle;
    private String companyProductionDesc;


    @Override
    public int bindLayout() {
        return R.layout.activity_add_production_for_company;
    }

    @Override
    public void initView(View view) {
        // Must run before any of the @BindView fields below are used, because it fills them.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("添加作品");
        // The token arrives asynchronously and is only stored here. The uploads started in
        // selectImage and selectVideo read it from the field.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String responseStr, Call call, Response response) {
                super.onSuccess(responseStr, call, response);
                try {
                    JSONObject object = new JSONObject(responseStr);
                    // Only a response whose error_code is 0 yields a token. A body that does not
                    // parse as JSON leaves the field unchanged.
                    if (object.optInt("error_code") == 0) {
                        JSONObject obj = object.optJSONObject("data");
                        token = obj.optString("token");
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

        // Each media kind gets its own dialog, so image and video uploads report progress
        // separately.
        uploadImgdialog = new UploadProgressDialog(AddProductionForCompanyActivity.this);
        // Back press and outside touches cannot close the dialog. The upload's completion closes
        // it.
        uploadImgdialog.setCancelable(false);
        uploadImgdialog.setCanceledOnTouchOutside(false);

        uploadVideodialog = new UploadProgressDialog(AddProductionForCompanyActivity.this);
        uploadVideodialog.setCancelable(false);
        uploadVideodialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Three views route here, and the switch tells them apart by view id.
     */
    @OnClick({R.id.title_back_black, R.id.company_production_add_iv, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.company_production_add_iv:
                // A new chooser dialog is built on every tap. Each choice first resets its own
                // cancel flag, so a flag raised earlier cannot abort the new upload, and then
                // opens the picker.
                imgVideoDialog = new ImgVideoDialog(this, new ImgVideoDialog.Photo() {
                    @Override
                    public void photo() {
                        isCancelled = false;
                        selectImage();
                        imgVideoDialog.dismiss();
                    }

                    @Override
                    public void video() {
                        isVideoCancelled = false;
                        selectVideo();
                        imgVideoDialog.dismiss();
                    }
                });
                imgVideoDialog.show();
                break;
            case R.id.save_btn:
                // Checks run in this order: a picked file first, then the title, then the
                // description. The first failure shows its prompt and stops. Both keys are empty
                // when nothing was picked, or when the picked file was deleted and no key of the
                // other kind remains.
                if (TextUtils.isEmpty(videoKey)
                        && TextUtils.isEmpty(imgKey)) {
                    T.showShort(AddProductionForCompanyActivity.this, "请添加作品");
                    return;
                }

                // Trimming makes whitespace-only input count as empty, so a title of "   " shows
                // the title prompt.
                companyProductionTitle = companyProductionTitleEt.getText().toString().trim();
                companyProductionDesc = etCompanyProductionDesc.getText().toString().trim();

                if (TextUtils.isEmpty(companyProductionTitle)) {
                    T.showShort(AddProductionForCompanyActivity.this, "请添加公司作品标题");
                    return;
                }

                if (TextUtils.isEmpty(companyProductionDesc)) {
                    T.showShort(AddProductionForCompanyActivity.this, "请添加公司作品描述");
                    return;
                }

                // Passing these checks does not yet send anything; saveProduction still waits for
                // the upload to finish.
                saveProduction();

                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // The picker allows one file, offers a camera entry and shows three columns. onAction
        // receives the chosen files.
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // result.get(0) is the single picked file. Picking an image sets type to 0
                        // even if a video was picked before.
                        path = result.get(0).getPath();
                        type = 0;
                        deleteIv.setVisibility(View.VISIBLE);
                        // The delete icon's listener is replaced on every pick, so it always
                        // clears the kind picked most recently.
                        deleteIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoPath = "";
                                // Clearing imgKey and the success flag returns the image to the
                                // not-uploaded state. The add icon then shows the placeholder
                                // again.
                                imgKey = "";
                                uploadImgSuccess = false;
                                deleteIv.setVisibility(View.GONE);
                                playIv.setVisibility(View.GONE);
                                Glide.with(AddProductionForCompanyActivity.this).load(R.mipmap.add_img_video).into(addIv);
                            }
                        });

                        GlideUtils.loadImage(AddProductionForCompanyActivity.this, path, addIv);
                        // The key is a random prefix, "_" and the last path segment, for example
                        // "/sdcard/DCIM/a.jpg" gives "<prefix>_a.jpg". The flag is cleared so save
                        // waits for this upload.
                        imgKey = UploadUtil.newKey(path) + "";
                        uploadImgSuccess = false;
                        // A fresh UploadManager with the default configuration is built for each
                        // upload.
                        Configuration config = new Configuration.Builder().build();
                        UploadManager uploadManager = new UploadManager(config);
                        // Uploads the local file under imgKey using the current token. The
                        // completion handler comes next, and the options carry the progress and
                        // cancel hooks.
                        uploadManager.put(path, imgKey, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // A failed upload closes the dialog, if a progress event
                                        // showed it, and tells the user on the main thread (a
                                        // network failure or a cancel reports on the upload's
                                        // own thread); uploadImgSuccess stays false, so saving
                                        // stays blocked.
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadImgSuccess = true;
                                            if (uploadImgdialog.isShowing()) {
                                                uploadImgdialog.dismiss();
                                            }
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            if (uploadImgdialog.isShowing()) {
                                                uploadImgdialog.dismiss();
                                            }
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    T.showShort(AddProductionForCompanyActivity.this, "照片上传失败");
                                                }
                                            });
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, double percent) {
                                        // Progress is a fraction from 0 to 1 and is shown as a
                                        // whole percent, so 0.456 becomes 45 after truncation.
                                        // show() runs on every event, which opens the dialog at
                                        // the first one; once cancelled, later events no longer
                                        // reopen it.
                                        if (!isCancelled) {
                                            uploadImgdialog.show();
                                            uploadImgdialog.setProgress((int) (percent * 100));
                                        }

                                    }
                                }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        // The uploader checks this to stop the transfer. In the
                                        // shown code it becomes true only through cancell.
                                        return isCancelled;
                                    }
                                })
                        );
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * Only raises the flag. The running upload notices it through its cancellation signal and
     * progress handler.
     */
    private void cancell() {
        isCancelled = true;
    }

    private void cancellVideo() {
        isVideoCancelled = true;
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen stops both uploads and closes a dialog still showing, so no later
        // upload event shows or closes a dialog of the destroyed activity.
        cancell();
        cancellVideo();
        if (uploadImgdialog.isShowing()) {
            uploadImgdialog.dismiss();
        }
        if (uploadVideodialog.isShowing()) {
            uploadVideodialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        // Uses the same picker settings as images, but with two columns and request code 12, which
        // comes back as onAction's requestCode.
        Album.video(this)
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Setting type to 1 makes saving send videoKey and wait for
                        // uploadVideoSuccess.
                        type = 1;
                        videoPath = result.get(0).getPath();
                        deleteIv.setVisibility(View.VISIBLE);
                        deleteIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoPath = "";
                                videoKey = "";
                                uploadVideoSuccess = false;
                                deleteIv.setVisibility(View.GONE);
                                playIv.setVisibility(View.GONE);
                                Glide.with(AddProductionForCompanyActivity.this).load(R.mipmap.add_img_video).into(addIv);
                                // Also empties the application-wide videoStr, which is state
                                // shared outside this screen.
                                MyApplication.getInstance().videoStr = "";
                            }
                        });

                        // The add icon shows the video's thumbnail, not the video itself.
                        String thumbPath = result.get(0).getThumbPath();
                        GlideUtils.loadImage(AddProductionForCompanyActivity.this, thumbPath, addIv);

                        // Same naming rule as the image key: a random prefix and the file name.
                        videoKey = UploadUtil.newKey(videoPath) + "";
                        uploadVideoSuccess = false;
                        Configuration config = new Configuration.Builder().build();
                        UploadManager uploadManager = new UploadManager(config);
                        // Same upload flow as the image, using the video's own key, dialog,
                        // success flag and cancel flag.
                        uploadManager.put(videoPath, videoKey, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // A failed upload closes the dialog, if a progress event
                                        // showed it, and tells the user on the main thread (a
                                        // network failure or a cancel reports on the upload's
                                        // own thread); uploadVideoSuccess stays false, so saving
                                        // stays blocked.
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadVideoSuccess = true;
                                            if (uploadVideodialog.isShowing()) {
                                                uploadVideodialog.dismiss();
                                            }
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            if (uploadVideodialog.isShowing()) {
                                                uploadVideodialog.dismiss();
                                            }
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    T.showShort(AddProductionForCompanyActivity.this, "视频上传失败");
                                                }
                                            });
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, double percent) {
                                        if (!isVideoCancelled) {
                                            uploadVideodialog.show();
                                            uploadVideodialog.setProgress((int) (percent * 100));
                                        }
                                    }
                                }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        return isVideoCancelled;
                                    }
                                })
                        );

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * 保存作品
     */
    private void saveProduction() {

        // type -1 passes both checks, but that case never gets here: nothing has been picked, so
        // both keys are empty and the save click has already stopped.
        if (type == 0) {
            if (!uploadImgSuccess) {
                T.showShort(AddProductionForCompanyActivity.this, "请等待平面作品上传完成~");
                return;
            }
        } else if (type == 1) {
            if (!uploadVideoSuccess) {
                T.showShort(AddProductionForCompanyActivity.this, "请等待视频作品上传完成~");
                return;
            }
        }

        // The key sent follows type: imgKey when type is 0, videoKey otherwise.
        HttpManager.editCompanyProduction(0,
                companyProductionTitle,
                companyProductionDesc,
                type, type == 0 ? imgKey : videoKey,
                new BaseCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        super.onSuccess(responseStr, call, response);
                        try {
                            JSONObject object = new JSONObject(responseStr);
                            // Only error_code 0 shows the success toast and closes the screen. Any
                            // other code leaves the screen open with no message from this method.
                            if (object.optInt("error_code") == 0) {
                                T.showShort(AddProductionForCompanyActivity.this, "保存成功！");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Passes the failure to BaseCallback's handling and does nothing more
                        // here.
                        super.onError(call, response, e);
                    }
                });
    }
}
