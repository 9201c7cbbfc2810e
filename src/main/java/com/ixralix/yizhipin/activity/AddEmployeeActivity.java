/*
 * Lets a user add one core team member: a photo is picked from the album or camera, cropped with
 * Durban to a 1:1.25 frame, uploaded to Qiniu storage under its file name, and then the name,
 * position and that file name are posted to the server. onCreate fetches the upload token and
 * builds the progress dialog. onActivityResult needs that token to start the upload, and it sets
 * imgKey, which the add button requires before sending. isCancelled is shared by the picker, the
 * progress callback and the upload's cancellation signal. A successful add posts a
 * RefreshCompanyEvent, sets RESULT_OK and closes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixralix.yizhipin.global.RefreshCompanyEvent;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.reslogin.CompanyEmployeeRequest;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEmployeeActivity extends BaseNewActivity {
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.min_title)
    TextView minTitle;
    @BindView(R.id.employee_picture_img)
    ImageView pictureImg;
    @BindView(R.id.employee_name)
    EditText etName;
    @BindView(R.id.employee_position)
    EditText etPosition;

    /**
     * Qiniu upload token, filled asynchronously by getQiniuToken and read when onActivityResult
     * starts an upload.
     */
    private String token = "";
    /**
     * File name of the cropped photo, used both as the Qiniu object key and as the image value in
     * the employee request; the add button refuses to submit while it is empty.
     */
    private String imgKey = "";
    /**
     * Local path of the chosen image, replaced by the cropped image's path once Durban returns.
     */
    private String path;
    private UploadProgressDialog dialog;
    /**
     * Read by the upload's progress handler and cancellation signal; showPhoto sets it to false
     * before each pick.
     */
    private boolean isCancelled;
    /**
     * Request code for the Durban crop screen, matched in onActivityResult.
     */
    private static final int GET_EMPLOYEE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        ButterKnife.bind(this);

        maxTitle.setText("成员基本信息");
        minTitle.setText("核心团队成员展示");

        // The token is requested here, ahead of any pick, because onActivityResult reads token
        // when it starts the upload.
        getQiniuToken();
        initDialog();
    }

    /**
     * Shared handler for the photo, back and add buttons; the add branch validates the form and
     * then submits it.
     */
    @OnClick({R.id.add_employee_btn, R.id.base_back_layout, R.id.employee_picture_img})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.employee_picture_img:
                showPhoto();
                break;
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.add_employee_btn:
                String employeeName = etName.getText().toString();
                String employeePosition = etPosition.getText().toString();
                // Emptiness is tested on trimmed text, but the untrimmed text is what gets sent;
                // the checks run in the order name, position, photo and stop at the first failure.
                if (TextUtils.isEmpty(employeeName.trim())) {
                    T.showShort(AddEmployeeActivity.this, "请输入成员姓名");
                    return;
                }
                if (TextUtils.isEmpty(employeePosition.trim())) {
                    T.showShort(AddEmployeeActivity.this, "请输入成员职务");
                    return;
                }
                if (TextUtils.isEmpty(imgKey)) {
                    T.showShort(AddEmployeeActivity.this, "请上传成员照片");
                    return;
                }

                // The request carries a list, which here always holds exactly this one employee.
                List<CompanyEmployeeRequest.Employee> dataList = new ArrayList<>();
                dataList.add(new CompanyEmployeeRequest.Employee(imgKey, employeeName, employeePosition));
                CompanyEmployeeRequest req = new CompanyEmployeeRequest(dataList);

                HttpManager.getCompanyInput(req, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body, a nonzero error_code or a parse failure leaves the screen
                        // open and shows a failure message.
                        if (!TextUtils.isEmpty(s)){
                            try {
                                BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                                if (baseData.getError_code() == 0){
                                    T.showShort(AddEmployeeActivity.this, "添加成功");
                                    // The event goes out before finishing so subscribers can
                                    // reload company data, and setResult reports success to a
                                    // caller that started this screen for a result.
                                    EventBus.getDefault().post(new RefreshCompanyEvent());
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    T.showShort(AddEmployeeActivity.this, "添加失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                T.showShort(AddEmployeeActivity.this, "添加失败");
                            }
                        } else {
                            T.showShort(AddEmployeeActivity.this, "添加失败");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Fetches the upload token: error_code 0, or a missing error_code since optInt defaults to 0,
     * stores data.token; any other code or unparseable JSON leaves token unchanged.
     */
    private void getQiniuToken(){
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);

                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("error_code") == 0){
                        JSONObject dataObj = object.optJSONObject("data");

                        token = dataObj.optString("token");
                    } else {
                        T.showShort(AddEmployeeActivity.this, "获取上传凭证失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(AddEmployeeActivity.this, "获取上传凭证失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Opens the album with the camera enabled and one selection allowed, then chains the chosen
     * file into a Durban crop whose result comes back through onActivityResult under
     * GET_EMPLOYEE_PHOTO.
     */
    private void showPhoto(){
        isCancelled = false;

        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // With selectCount(1) only the first entry is read.
                        path = result.get(0).getPath();

                        ArrayList<String> imgList = new ArrayList<>();
                        // The crop output is named from the current time to the second, in the
                        // form yyyyMMddHHmmss.jpg under the external storage root.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date nowDate = new Date();
                        String outputPath = Environment.getExternalStorageDirectory() +
                                File.separator + sdf.format(nowDate) + ".jpg";
                        imgList.add(path);

                        // Crops at a width to height of 1.0:1.25, i.e. 4:5, so a 400-pixel-wide
                        // crop is 500 pixels tall, saved with quality 90.
                        Durban.with(AddEmployeeActivity.this)
                                .inputImagePaths(imgList)
                                .outputDirectory(outputPath)
                                .aspectRatio(1.0f, 1.25f)
                                .compressFormat(0)
                                .compressQuality(90)
                                .gesture(1)
                                .controller(
                                        Controller.newBuilder()
                                                .scale(true)
                                                .build()
                                )
                                .requestCode(GET_EMPLOYEE_PHOTO)
                                .start();
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling the album does nothing, so any earlier photo and imgKey stay in
                    // place.
                    @Override
                    public void onAction(int requestCode, String result) {

                    }
                }).start();


    }

    /**
     * Only a successful crop under GET_EMPLOYEE_PHOTO is handled; a cancelled crop keeps the
     * previous photo and key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && (requestCode == GET_EMPLOYEE_PHOTO)){
            ArrayList<String> result = Durban.parseResult(data);

            path = result.get(0);
            // The object key is the file name after the last slash, e.g. a path ending
            // /photos/crop.jpg gives crop.jpg; it is set here, before the upload result is known.
            imgKey = "" + result.get(0).substring(result.get(0).lastIndexOf("/") + 1);
            // A fresh UploadManager with default configuration is built for each upload.
            Configuration config = new Configuration.Builder()
                    .build();
            UploadManager uploadManager = new UploadManager(config);

            // The dialog is shown before the upload starts and is dismissed when the upload completes.
            dialog.show();
            uploadManager.put(path, imgKey, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Both outcomes dismiss the dialog; a failure also shows a message to
                            // the user.
                            if (info.isOK()) {
                                Log.e("qiniu", "Upload Success");
                                dialog.dismiss();
                            } else {
                                Log.e("qiniu", "Upload Fail");
                                dialog.dismiss();
                                T.showShort(AddEmployeeActivity.this, "照片上传失败");
                            }
                            Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                // percent runs from 0 to 1 and is truncated to a whole percentage,
                                // e.g. 0.375 becomes 37; updates stop once isCancelled is true.
                                @Override
                                public void progress(String key, double percent) {
                                    if (!isCancelled) {
                                        dialog.setProgress((int) (percent * 100));
                                    }
                                }
                            }, new UpCancellationSignal() {
                        // Qiniu polls this to decide whether to abort the upload.
                        @Override
                        public boolean isCancelled() {
                            return isCancelled;
                        }
                    }));
            // The preview loads from the local cropped file straight away, without waiting for the
            // upload to finish.
            GlideUtils.loadImage(AddEmployeeActivity.this, path, pictureImg);
        }
    }

    /**
     * Built once in onCreate; back press and outside touches cannot close it, so only code
     * dismisses it.
     */
    private void initDialog() {
        dialog = new UploadProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
