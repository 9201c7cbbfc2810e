package com.ixralix.yizhipin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.T;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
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
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//在职证明认证
public class IncumbencyCertificationCertificateActivity extends BaseActivity {
    /**
     * Upload screen for the proof of employment (在职证明). The image goes to Qiniu, then its key is
     * sent to the server.
     */
    private static final String TAG = IncumbencyCertificationCertificateActivity.class.getSimpleName();
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.add_incumbency_certification_iv)
    ImageView addIv;
    @BindView(R.id.activity_incumbency_certification_company_name_tv)
    TextView companyNameTv;
    /**
     * Progress 0 to 100. It is created in initView, so the null checks cover callbacks that arrive
     * before that.
     */
    private ProgressDialog downloadProgressDialog;

    private String path;//本地图片地址
    private ProgressDialog dialog;
    private String certification = "";//在职证明
    /**
     * The file name part of the picked path. It is both the Qiniu key and the value sent on Next.
     */
    private String imgKey = "";//七牛图片命名
    /**
     * Stays "" until getQiniuToken answers with error_code 0.
     */
    private String token = "";//七牛Token
    /**
     * Set true only by a successful upload and reset when a new image is picked, so a later failed
     * upload leaves it false.
     */
    private boolean uploadImgSuccess = false;//图片上传成功与否

    /**
     * One handler for three views, told apart by id. The bindings are made in the generated
     * _ViewBinding.
     */
    @OnClick({R.id.title_back_black, R.id.add_incumbency_certification_iv,R.id.incumbency_certification_model_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.add_incumbency_certification_iv:
                addIncumbencyCertification();
                break;
            case R.id.incumbency_certification_model_tv:
                // Fixed name at the storage root, so every download writes to the same file.
                String fileDir = Environment.getExternalStorageDirectory() + File.separator ;
                String fileName="在职证明模板.docx";
                String targetPath = fileDir+fileName;
                String url ="http://cdn.jobapp.example//data/zaizhimuban.docx";
                if (downloadProgressDialog != null) {
                    downloadProgressDialog.setProgress(0);
                    downloadProgressDialog.show();
                }
                // setWifiRequired(false) lets the download run on mobile data.
                FileDownloader.getImpl().create(url).setWifiRequired(false).setPath(targetPath).setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (downloadProgressDialog != null) {
                            // Cast to double first so the integer division doesn't floor to 0. For
                            // example, 512 of 2048 bytes gives 25. If totalBytes is 0, 0/0 gives
                            // NaN and casts to 0, while n/0 gives Infinity and casts to
                            // Integer.MAX_VALUE.
                            int progress=(int) ((double)soFarBytes/(double)totalBytes*100);
                            downloadProgressDialog.setProgress(progress);
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Toast.makeText(IncumbencyCertificationCertificateActivity.this,"下载完成!"+"请到手机存储文件里查找《在职证明模板.docx》",Toast.LENGTH_SHORT).show();
                        if (downloadProgressDialog != null) {
                            downloadProgressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (downloadProgressDialog != null) {
                            downloadProgressDialog.dismiss();
                        }
                        Toast.makeText(IncumbencyCertificationCertificateActivity.this,"下载失败，请重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
                break;
        }

    }

    private void addIncumbencyCertification() {
//        打开图库
        isCancelled = false;
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        path = result.get(0).getPath();
                        GlideUtils.loadImage(IncumbencyCertificationCertificateActivity.this, path, addIv);
                        // Text after the last '/'. For example, "/sdcard/DCIM/a.jpg" gives
                        // "a.jpg". Files with the same name in different folders get the same key.
                        imgKey = result.get(0).getPath().substring(path.lastIndexOf("/") + 1) + "";//七牛图片文件命名
                        uploadImgSuccess = false;
                        // A new UploadManager with the default configuration for each selection.
                        Configuration config = new Configuration.Builder().build();
                        UploadManager uploadManager = new UploadManager(config);
                        uploadManager.put(path, imgKey, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // Only an OK response unlocks Next.
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadImgSuccess = true;
                                            dialog.dismiss();
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            dialog.dismiss();
                                            T.showShort(IncumbencyCertificationCertificateActivity.this, "图片上传失败，请重新选择图片");
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, new UploadOptions(null, null, false,
                                        new UpProgressHandler() {
                                            // The dialog is shown on the first progress callback,
                                            // not when the upload starts. percent runs 0.0 to 1.0,
                                            // so 0.42 gives 42. After a cancel it is skipped, so
                                            // the dialog is not shown again.
                                            public void progress(String key, double percent) {
                                                if (!isCancelled) {
                                                    dialog.setMessage("图片上传中...");
                                                    dialog.show();
                                                    dialog.setProgress((int) (100 * percent));
                                                }
                                            }
                                        }, new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        // The Qiniu SDK polls this during the upload, and true
                                        // stops it.
                                        return IncumbencyCertificationCertificateActivity.this.isCancelled;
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

    /**
     * volatile because the cancel button sets it on the UI thread while the uploader reads it
     * through the cancellation signal.
     */
    private volatile boolean isCancelled = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    //    下一步 上传在职证明
    @OnClick(R.id.activity_incumbency_certification_btn_next)
    public void onNextClick() {
        // Next does nothing but warn until an upload has succeeded.
        if (!uploadImgSuccess) {
            T.showShort(this, "请稍等，图片正在上传中...");
        } else {
            // Only the upload key is sent, not the local path.
            HttpManager.editBusinessLicense(imgKey, new BaseCallback() {

                @Override
                public void onSuccess(String result, Call call, Response response) {
                    super.onSuccess(result, call, response);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int error_code = jsonObject.optInt("error_code");
                        // optInt returns 0 when error_code is missing, so such a response also
                        // counts as success.
                        if (error_code == 0) {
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
        }
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_incumbency_certification_certificate;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("在职证明认证");
//        获取七牛token
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing error_code reads as 0 here too.
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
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
        //        图片上传进度条
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside touches don't close it, so only the Cancel button or a finished upload
        // ends it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("提示");
        dialog.setMax(100);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only raises the flag. The upload stops when the SDK next checks isCancelled.
                cancell();
            }
        });
        downloadProgressDialog=new ProgressDialog(this);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.setCanceledOnTouchOutside(false);
        downloadProgressDialog.setTitle("提示");
        downloadProgressDialog.setMax(100);
        downloadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileDownloader.getImpl().clearAllTaskData();
            }
        });
    }

    private void cancell() {
        isCancelled = true;
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
