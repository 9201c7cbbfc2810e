/*
 * A business licence upload screen. Setup binds the views, sets the title, builds a progress
 * dialog and asks the server for an upload token, which it stores in token. Tapping the add image
 * opens the album picker for one photo. The chosen photo is previewed and uploaded to Qiniu
 * storage under a generated key, and the dialog shows the progress. Tapping next submits that key
 * with editBusinessLicense only after the upload has reported success, and an error_code of 0
 * opens the result screen. The fields token, imgKey, uploadImgSuccess, isCancelled and dialog
 * carry state between these steps.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.T;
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

/*
 *营业执照认证
 */
public class BusinessLicenceCertificateActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_business_license_company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.add_business_license_iv)
    ImageView addIv;

    private static final String TAG = BusinessLicenceCertificateActivity.class.getSimpleName();
    /**
     * Local path of the most recently chosen photo.
     */
    private String path;
    /**
     * token stays empty until getQiniuToken returns, so an upload started earlier is sent with the
     * empty string.
     */
    private String business_license = "", imgKey = "",token="";

    @OnClick({R.id.add_business_license_iv,R.id.title_back_black})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.add_business_license_iv:
                // Clears any earlier cancel request so the new upload runs and its progress shows.
                isCancelled = false;
                addBusinessLicense();
                break;
            case R.id.title_back_black:
                finish();
                break;
        }
    }
    /**
     * Opens the picker; the result callback previews the photo and starts the upload at once.
     */
    private void addBusinessLicense()
    {
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Cleared on each new pick, so next stays blocked while this photo uploads
                        // even if an earlier one succeeded.
                        uploadImgSuccess = false;
                        path =result.get(0).getPath();
                        String filePath = path;
                        GlideUtils.loadImage(BusinessLicenceCertificateActivity.this,
                                path,addIv);
                        // The key is a random prefix plus the file name after the last '/', e.g.
                        // "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg". With no '/', lastIndexOf returns
                        // -1 and the whole path is used. The same key is later sent to editBusinessLicense.
                        imgKey = "" + UploadUtil.newKey(filePath);
                        Configuration config = new Configuration.Builder()
                                .build();

                        UploadManager uploadManager = new UploadManager(config);

                        uploadManager.put(filePath, imgKey, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // The dialog closes on either outcome, but only a successful
                                // upload sets the flag, so after a failure next keeps showing the
                                // wait message until another photo is picked.
                                if (info.isOK()) {
                                    Log.e("qiniu", "Upload Success");
                                    uploadImgSuccess = true;
                                    dialog.dismiss();
                                } else {
                                    Log.e("qiniu", "Upload Fail");
                                    dialog.dismiss();
                                }
                                Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);

                            }
                        }, new UploadOptions(null, null, false,
                                new UpProgressHandler() {
                                    public void progress(String key, double percent) {
                                        // The first progress callback shows the dialog. percent
                                        // runs from 0.0 to 1.0, so 0.42 becomes 42.
                                        if(!isCancelled){
                                            dialog.show();
                                            dialog.setProgress((int) (percent * 100));
                                        }
                                    }
                                }, new UpCancellationSignal() {
                            // The SDK polls this during the upload; returning true stops it.
                            public boolean isCancelled() {
                                return BusinessLicenceCertificateActivity.this.isCancelled;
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
     * Created in initView, which runs before any upload callback can use it.
     */
    private UploadProgressDialog dialog;
    /**
     * volatile makes a write from one thread visible to the upload SDK's callbacks, which read it
     * through the cancellation signal.
     */
    private volatile boolean isCancelled = false;
    private void cancell() {
        // After this, isCancelled() returns true, the SDK stops the upload, and progress callbacks
        // no longer show the dialog.
        isCancelled = true;
    }

    @OnClick(R.id.next_btn)
    public void onNextClick()
    {
        // Submits only after the upload completion handler has set uploadImgSuccess.
        if(uploadImgSuccess){
            HttpManager.editBusinessLicense(imgKey, new BaseCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    super.onSuccess(body, call, response);
                    try {
                        JSONObject jsonObject=new JSONObject(body);
                        // optInt gives 0 when error_code is absent, so a body without that key
                        // also opens the result screen.
                        if(jsonObject.optInt("error_code")==0){
                            startActivity(ResultCertificateActivity.class);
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
        }else {
            // Also shown when no photo has been picked yet, because uploadImgSuccess starts false.
            T.showShort(this,"请稍等，图片正在上传中...");
        }
    }
    /**
     * Becomes true only in the successful upload callback and is reset to false on every new pick.
     */
    private boolean uploadImgSuccess =false;
    @Override
    public int bindLayout() {
        return R.layout.activity_business_licence_certificate;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("企业认证");
        //-----------获取七牛token---------------
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                super.onSuccess(body, call, response);
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    if(jsonObject.optInt("error_code")==0) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        token=object.optString("token");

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
         // Built once here and reused for every upload on this screen.
         dialog = new UploadProgressDialog(this);
        // Back press and outside taps cannot close the dialog. It closes when the upload
        // completes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initParams(Bundle bundle) {

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void doBusiness(Context mContext) {

    }

}
