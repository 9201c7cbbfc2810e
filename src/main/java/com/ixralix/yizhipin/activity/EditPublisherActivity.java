/*
 * Lets the user edit a publisher's avatar, name, position and email, then saves them and asks
 * other screens to refresh. onCreate binds the views, fills them from the serialized company data
 * in the Intent and fetches an upload token in the background. Tapping the avatar opens a
 * single-image picker whose pick goes straight to a square crop. The crop result returns through
 * onActivityResult, where the file is uploaded under its own file name as the key, with a progress
 * dialog. Save checks the email, sends the key and the three texts, posts a refresh event and
 * closes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.global.PublishRefreshEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.CompanyOneRequest;
import com.ixralix.yizhipin.request.BaseRequest;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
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
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPublisherActivity extends BaseNewActivity implements UploadUtil.UploadSuccessListener{

    public static final String KEY_DATA = "data";
    public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    @BindView(R.id.right_jump_view)
    TextView rightView;
    @BindView(R.id.base_title_view)
    TextView titleView;
    @BindView(R.id.status_bar_view)
    View status_bar_view;

    @BindView(R.id.avatar)
    ImageView ivAvatar;
    @BindView(R.id.publisher_name)
    EditText etName;
    @BindView(R.id.publisher_position)
    EditText etPosition;
    @BindView(R.id.publisher_email)
    EditText etEmail;

    /**
     * Set up with this activity as its success listener, but avatar uploads here go through the
     * Qiniu UploadManager in onActivityResult instead.
     */
    private UploadUtil mUploadUtil;
    private CompanyData companyData;
    /**
     * Storage key of the uploaded avatar, taken from the cropped file's name. It stays null until
     * a crop result arrives, goes back to null when its upload fails, and it is sent as is with the
     * save request.
     */
    private String imgKey;
    /**
     * Upload token read by the avatar upload at the moment it starts. It stays null if the token
     * request fails, returns a non-zero error_code, or has not answered yet.
     */
    private String token;
    /**
     * Non-cancelable progress dialog. It is shown from the upload progress callback and dismissed
     * in both branches of the completion handler.
     */
    private UploadProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_publisher);
        // Binding must come before initViews, which writes to the bound fields, and before
        // companyData is shown.
        ButterKnife.bind(this);
        companyData = (CompanyData) getIntent().getSerializableExtra(KEY_DATA);
        mUploadUtil = new UploadUtil();
        mUploadUtil.init(this, this);
        initViews();
        initDialog();
        // Fired once per screen, so a token that arrives late or never is not retried before an
        // upload.
        requestQiniuToken();
    }

    private void initDialog() {
        dialog = new UploadProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void requestQiniuToken() {
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // Only error_code 0 stores a token. Otherwise, or on a parse error, token
                    // keeps its previous value.
                    if (jsonObject.optInt("error_code") == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        token = data.optString("token");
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

    /**
     * Callback required by UploadUtil.UploadSuccessListener. It is left empty because this
     * screen's upload reports back through the UpCompletionHandler instead.
     */
    @Override
    public void success(int count, String result) {
    }

    private void initViews() {
        titleView.setText("编辑发布者信息");
        rightView.setText("保存");
        rightView.setVisibility(View.VISIBLE);

        // Each level of the company data is checked in turn. A null anywhere leaves the avatar and
        // all three fields blank rather than throwing.
        if (companyData != null) {
            if (companyData.getData() != null) {
                if (companyData.getData().getCompany() != null) {
                    Glide.with(this).load(companyData.getData().getCompany().getAvatar_url())
                            .transform(new GlideCircleTransform(this)).override(200, 200).into(ivAvatar);
                    etName.setText(companyData.getData().getCompany().getRealname());
                    etEmail.setText(companyData.getData().getCompany().getEmail());
                    etPosition.setText(companyData.getData().getCompany().getJob());
                }
            }
        }
        // Sizes the placeholder view to the full screen width and the status bar height, so
        // content starts below the status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view,
                ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
    }

    @OnClick({R.id.base_back_layout, R.id.right_jump_view, R.id.avatar_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.avatar_layout:
                showPhoto();
                break;
            case R.id.right_jump_view:
                String name = etName.getText().toString();
                String position = etPosition.getText().toString();
                String email = etEmail.getText().toString();
                // An empty email skips the format check and is saved empty. A non-empty one that
                // fails REGEX_EMAIL stops the save with a toast.
                if (!TextUtils.isEmpty(email)) {
                    if (!isEmail(email)) {
                        Utils.show(this, "邮箱格式错误");
                        return;
                    }
                }
                // Name and position are sent even when empty. imgKey is null unless an avatar was
                // cropped on this screen and its upload has not failed.
                CompanyOneRequest request = new CompanyOneRequest(imgKey, name, position, email);
                sendRequest(request);
                break;
        }
    }

    private void sendRequest(BaseRequest request) {
        // Only the success callback is overridden. The refresh event is posted before finish so
        // subscribers reload the new publisher data.
        HttpManager.getCompanyInput(request, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                EventBus.getDefault().post(new PublishRefreshEvent());
                finish();
            }
        });
    }

    private void showPhoto() {
        // Resets the flag read by the upload's progress handler and cancellation signal, so a new
        // pick starts an upload that is neither cancelled nor hidden.
        isCancelled = false;
        // multipleChoice with selectCount(1) allows at most one file, which is why onAction reads
        // only index 0.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        path = result.get(0).getPath();
                        ArrayList<String> pathList = new ArrayList<>();
                        // The 14-digit second-resolution timestamp names the crop output, so two
                        // crops started in the same second share an output location.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        String saveName = sdf.format(date);
                        String outputDirectory = Environment.getExternalStorageDirectory() + File.separator + saveName + ".jpg";
                        pathList.add(path);
                        Durban.with(EditPublisherActivity.this)
                                .inputImagePaths(pathList) // 源图片
                                .outputDirectory(outputDirectory) // 输出目录。
                                .aspectRatio(1f, 1f) // 裁剪比例。
                                .compressFormat(0) // 压缩格式。
                                .compressQuality(90) // 压缩质量。
                                .gesture(1)
                                .controller(
                                        Controller.newBuilder()
                                                .scale(true) // 允许硬件控制缩放。
                                                .build()
                                )
                                .requestCode(202)
                                .start();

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
     * Path of the picked image, then of its crop. The upload and the preview both read it.
     */
    private String path;

    /**
     * Read by the progress handler and by the UpCancellationSignal. In this class it is only ever
     * set to false, in showPhoto.
     */
    private boolean isCancelled;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 202: result of the crop started in showPhoto()
            if (requestCode == 202) {
                ArrayList<String> pathList = Durban.parseResult(data);
                path = pathList.get(0);
                // Takes everything after the last '/', so "/sdcard/out/abc.jpg" gives "abc.jpg". A
                // path with no '/' gives lastIndexOf -1, plus 1 is 0, so the whole path is used.
                imgKey = "" + pathList.get(0).substring(pathList.get(0).lastIndexOf("/") + 1);
                Configuration config = new Configuration.Builder().build();
                //根据配置生成上传manager
                UploadManager uploadManager = new UploadManager(config);
                // The crop file is uploaded under imgKey with the current token. The save request
                // later sends the same key, so the server can find the file.
                uploadManager.put(path, imgKey, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // Only a successful upload refreshes the avatar. A failed one
                                // clears imgKey, closes the dialog and tells the user.
                                if (info.isOK()) {
                                    dialog.dismiss();
                                    Glide.with(EditPublisherActivity.this).load(path)
                                            .transform(new GlideCircleTransform(EditPublisherActivity.this)).override(200, 200).into(ivAvatar);
                                } else {
                                    imgKey = null;
                                    dialog.dismiss();
                                    Utils.show(EditPublisherActivity.this, "上传失败");
                                }
                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                if (!isCancelled) {
                                    dialog.show();
                                    // The fraction is scaled and truncated: 0.456 becomes 45.
                                    dialog.setProgress((int) (percent * 100));
                                }
                            }
                        }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return EditPublisherActivity.this.isCancelled;
                            }
                        })
                );
            }
        }
    }

    /**
     * Pattern.matches requires the whole string to match, so a valid address with trailing spaces
     * is rejected.
     */
    public static boolean isEmail(String string) {
        return Pattern.matches(REGEX_EMAIL, string);
    }



}
