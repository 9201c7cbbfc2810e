/*
 * Gathers feedback text, a contact and an optional picture, and sends them in one request.
 * doBusiness prepares UploadUtil, and each picture picked starts an upload at once. success()
 * later reports the end of that upload, and only a successful one stores its key. The uploading
 * and imgKey fields connect the upload to commit: commit refuses while an upload is running and
 * otherwise sends whatever key is set, which is null if there is none.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.T;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: the feedback text (up to MAX_LENGTH characters, with a counter), a contact and an
 * optional picture uploaded to Qiniu; 提交 sends them to FEED_BACK and closes the screen on success.
 */
public class FeedbackActivity extends BaseActivity implements UploadUtil.UploadSuccessListener {

    /**
     * Used both for the cut-off and as the counter's denominator.
     */
    private static final int MAX_LENGTH = 200;

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.tv_word_length)
    TextView wordLengthTv;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Created in doBusiness; pickImage and success() both use it.
     */
    private UploadUtil mUploadUtil;
    /**
     * Qiniu key of the uploaded picture; null until an upload has succeeded.
     */
    private String imgKey;
    /**
     * True from the start of an upload until success() runs; commit refuses to send while it is
     * set.
     */
    private boolean uploading;

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View view) {
        // Must run before the views below are used, since it fills the @BindView fields.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("意见反馈");
        wordLengthTv.setText("0/" + MAX_LENGTH);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // over the limit the end is cut off, e.g. 205 characters keep the first 200
                if (s.length() > MAX_LENGTH) {
                    T.showShort(FeedbackActivity.this, "你输入的字数已经超过了限制！");
                    // Deleting re-enters this watcher with exactly 200 characters, which passes
                    // the check and only updates the counter.
                    s.delete(MAX_LENGTH, s.length());
                }
                // Shows characters typed, e.g. 50 gives "50/200".
                wordLengthTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // fetches the Qiniu token now, before a picture is picked
        mUploadUtil = new UploadUtil();
        // This activity implements UploadUtil.UploadSuccessListener, so it is passed both as the
        // context and as the receiver of success().
        mUploadUtil.init(this, this);
    }

    @OnClick({R.id.title_back_black, R.id.image, R.id.advice_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.image:
                pickImage();
                break;
            case R.id.advice_commit_btn:
                commit();
                break;
        }
    }

    private void pickImage() {
        // selectCount(1) limits the picker to one file, and only the first result is used.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // An empty result leaves the earlier picture and key as they were.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        String path = result.get(0).getPath();
                        GlideUtils.loadImage(FeedbackActivity.this, path, image);
                        // the key is a random prefix plus the file name, e.g. "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg"
                        String key = UploadUtil.newKey(path);
                        // The old key is dropped before the new upload, so a failed upload leaves
                        // no picture to send rather than the previous one.
                        imgKey = null;
                        uploading = true;
                        // Reset so that success() reads the outcome of this upload only.
                        mUploadUtil.uploadImgSuccess = false;
                        mUploadUtil.upload(FeedbackActivity.this, UploadUtil.IMAGE_TYPE, path, key);
                        if (TextUtils.isEmpty(mUploadUtil.mQniutoken)) {
                            // no token yet: nothing was sent, the user picks again later
                            uploading = false;
                        }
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
     * Called by UploadUtil when the upload ends, whether it worked or not.
     */
    @Override
    public void success(int type, String key) {
        // Cleared whether or not the upload worked, so a failure does not keep commit blocked.
        uploading = false;
        if (mUploadUtil.uploadImgSuccess) {
            // A failed upload leaves imgKey null, and the feedback is then sent without a picture.
            imgKey = key;
        } else {
            T.showShort(this, "图片上传失败，请重新选择");
        }
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, "请输入您的意见或建议！");
            return;
        }
        // Checked after the content, so an empty text is reported first even during an upload.
        if (uploading) {
            T.showShort(this, "请稍等，图片正在上传中...");
            return;
        }
        String contact = etContact.getText().toString().trim();
        // an empty contact or no picture is left out of the request
        HttpManager.feedback(content, TextUtils.isEmpty(contact) ? null : contact, imgKey, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("error_code") == 0) {
                        T.showShort(FeedbackActivity.this, "感谢您的反馈！");
                        // On success the screen closes. On an error code the entered text stays
                        // for another try.
                        finish();
                    } else {
                        T.showShort(FeedbackActivity.this, jsonObject.optString("error_msg", "提交失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base callback's handling runs, and the form stays filled.
                super.onError(call, response, e);
            }
        });
    }
}
