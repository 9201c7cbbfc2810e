/*
 * Edits one existing company work, either an image or a video, that arrives as a serialized bean
 * in the launch Bundle. initParams stores the bean, and initView then pre-fills the title,
 * description and media preview and requests an upload token. Picking a new file through the Album
 * picker starts a Qiniu upload under a fresh key. Save sends the title, description, type and key
 * through HttpManager, and a separate button deletes the work. The methods share state through
 * type, imgKey/videoKey and the two upload-success flags, which the pickers, delete icons and
 * saveProduction all read or reset.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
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
 * 公司作品
 */
public class EditProductionForCompanyActivity extends BaseActivity {

    /**
     * These view fields stay null until ButterKnife.bind in initView assigns them through
     * EditProductionForCompanyActivity_ViewBinding.
     */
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
    private Bitmap videothumb;

    /**
     * Local path of the picked image. The delete icon sets it back to "".
     */
    private String path;
    private String companyProductionTitle;
    private String companyProductionDesc;
    private UploadProgressDialog uploadImgdialog;
    /**
     * -1 means nothing is chosen. It decides which upload flag saveProduction checks and whether
     * imgKey (0) or videoKey (any other value) is sent.
     */
    private int type=-1;//0代表图片，1代表视频
    private String videoPath="";
    /**
     * Storage key of the image. Save refuses to run while both imgKey and videoKey are empty.
     */
    private String imgKey="";
    /**
     * Stays "" until the token request succeeds. Uploads pass whatever value it holds at the
     * moment they start.
     */
    private String token="";
    /**
     * Set to true only by a successful image upload or when an existing image is pre-filled. While
     * it is false and type is 0, save is blocked.
     */
    private boolean uploadImgSuccess=false;

    private String videoKey="";
    private boolean uploadVideoSuccess=false;
    @BindView(R.id.company_production_delete_iv)
    ImageView deleteIv;
    @BindView(R.id.company_production_play_iv)
    ImageView playIv;
    /**
     * The work being edited. Its id is sent by both save and delete.
     */
    private CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean companyProductionsBean;
    private UploadProgressDialog uploadVideodialog;
    private ImgVideoDialog imgVideoDialog;
    /**
     * Volatile, so a write made on one thread is seen by the uploader when it polls the
     * cancellation signal. It is reset to false each time the user chooses a photo.
     */
    private volatile boolean isCancelled = false;
    private volatile boolean isVideoCancelled = false;
    private static final int COMPANY_PRODUCTION_TYPE = 1;


    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            // initView reads this bean with no null check, so it must be stored here before
            // initView runs.
            companyProductionsBean = (CompanyInfoForEditData.DataBean.CompanyBean.CompanyProductionsBean) params.getSerializable("companyProductionsBean");
            type=companyProductionsBean.getType();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_production_for_company;
    }

    /**
     * The upload token is requested once per screen. It is stored only when error_code is 0 and
     * otherwise stays "", and the user is told (a network error by BaseCallback).
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("编辑作品");
        //请求七牛，返回token
        HttpManager.getQiniuToken(new BaseCallback() {


            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                try {
                    JSONObject obj = new JSONObject(response);
                    int error_code = obj.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject dataobj = obj.optJSONObject("data");
                        token = dataobj.optString("token");
                    } else {
                        T.showShort(EditProductionForCompanyActivity.this, "获取上传凭证失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(EditProductionForCompanyActivity.this, "获取上传凭证失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // An existing work counts as an image or a video only when its matching URL is non-empty.
        // Otherwise nothing is previewed and no key is set.
        type=companyProductionsBean.getType();
        if(type==0&&!companyProductionsBean.getImg().isEmpty()){
            //作品是图片
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing both keys makes save show the "add a work" message until a new file
                    // is picked.
                    path = "";
                    videoKey="";
                    imgKey="";
                    deleteIv.setVisibility(View.GONE);
                    playIv.setVisibility(View.GONE);
                    Glide.with(EditProductionForCompanyActivity.this).load(R.mipmap.add_img_video).into(addIv);
                }
            });
            GlideUtils.loadImageMid(this, companyProductionsBean.getImg(), addIv);
            // The key is the text after the last "/". For example, "dir/sub/abc.jpg" gives
            // "abc.jpg". A URL with no "/" gives lastIndexOf -1, so substring starts at 0 and the
            // whole string is used.
            imgKey=companyProductionsBean.getImg().substring(companyProductionsBean.getImg().lastIndexOf("/") + 1);
            uploadImgSuccess=true;

        }else if(type==1&&!companyProductionsBean.getVideo().isEmpty()){
            //作品是视频
            playIv.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.VISIBLE);
            // For a video, getImg supplies the preview image shown behind the play icon.
            GlideUtils.loadImageMid(this, companyProductionsBean.getImg(), addIv);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPath = "";
                    videoKey="";
                    imgKey = "";
                    deleteIv.setVisibility(View.GONE);
                    playIv.setVisibility(View.GONE);
                    Glide.with(EditProductionForCompanyActivity.this).load(R.mipmap.add_img_video).into(addIv);
                }
            });
            // Derived from the video URL in the same way as the image key, so an unchanged video
            // can be saved without uploading it again.
            videoKey=companyProductionsBean.getVideo().substring(companyProductionsBean.getVideo().lastIndexOf("/") + 1);
            uploadVideoSuccess=true;

        }
        companyProductionTitleEt.setText(companyProductionsBean.getName());
        etCompanyProductionDesc.setText(companyProductionsBean.getIntro());

        // The progress dialogs cannot be dismissed by the user. They close when an upload
        // completes.
        uploadImgdialog = new UploadProgressDialog(this);
        uploadImgdialog.setCancelable(false);
        uploadImgdialog.setCanceledOnTouchOutside(false);
        uploadVideodialog = new UploadProgressDialog(this);
        uploadVideodialog.setCancelable(false);
        uploadVideodialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The image upload's cancellation signal returns this flag, so setting it stops that upload
     * and keeps the progress callback from showing the dialog.
     */
    private void cancell() {
        isCancelled = true;
    }

    /**
     * Does the same job for the video upload through isVideoCancelled.
     */
    private void cancellVideo() {
        isVideoCancelled = true;
    }


    @Override
    public void doBusiness(Context mContext) {

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The binding class calls this for all four ids, through debouncing listeners.
     */
    @OnClick({R.id.title_back_black, R.id.save_btn, R.id.company_production_add_iv,R.id.delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.save_btn:
                // The checks run in this order: a media key, then the trimmed title, then the
                // trimmed description. Text made only of spaces counts as empty. Upload completion
                // is checked later, in saveProduction.
                if(TextUtils.isEmpty(videoKey)&&TextUtils.isEmpty(imgKey)){
                    T.showShort(EditProductionForCompanyActivity.this,"请添加作品");
                    return ;
                }
                companyProductionTitle = companyProductionTitleEt.getText().toString().trim();
                companyProductionDesc = etCompanyProductionDesc.getText().toString().trim();
                if(TextUtils.isEmpty(companyProductionTitle)){
                    T.showShort(EditProductionForCompanyActivity.this,"请添加公司作品标题");
                    return;
                }
                if(TextUtils.isEmpty(companyProductionDesc)){
                    T.showShort(EditProductionForCompanyActivity.this,"请添加公司作品描述");
                    return ;
                }
                saveProduction();
                break;
            case R.id.company_production_add_iv:
                imgVideoDialog = new ImgVideoDialog(EditProductionForCompanyActivity.this, new ImgVideoDialog.Photo() {
                    @Override
                    public void photo() {
                        // Resetting the flag before the picker opens means an earlier cancellation
                        // cannot stop the new upload.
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
            case R.id.delete_btn:
                // Deletes at once, with no confirmation step.
                deleteProduction(companyProductionsBean.getCompany_production_id());
                break;
        }
    }

    private void selectImage() {
        // Multiple-choice mode is limited to one item, so the code only reads index 0 of the
        // result.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {

                        path = result.get(0).getPath();
                        type=0;
                        if (!path.isEmpty()) {
                            deleteIv.setVisibility(View.VISIBLE);
                            // This listener replaces the one set in initView. It also sets type
                            // back to -1 and clears the shared MyApplication.imgStr.
                            deleteIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    path = "";
                                    type=-1;
                                    imgKey="";
                                    videoKey="";
                                    uploadImgSuccess=false;
                                    deleteIv.setVisibility(View.GONE);
                                    Glide.with(EditProductionForCompanyActivity.this).load(R.mipmap.add_img_video).into(addIv);
                                    MyApplication.getInstance().imgStr = "";
                                }
                            });
                        }

                        GlideUtils.loadImage(EditProductionForCompanyActivity.this, path, addIv);
                        // A random prefix, "_" and the local file name become the upload key. For
                        // example, "/sdcard/DCIM/a.jpg" gives "<prefix>_a.jpg". The flag is cleared
                        // so save waits for this upload.
                        imgKey=UploadUtil.newKey(path);
                        uploadImgSuccess=false;
                        // A new UploadManager with default settings is built for each upload.
                        Configuration config = new Configuration.Builder()
                                .build();
                        UploadManager uploadManager = new UploadManager(config);
                        // Uploads the local file under imgKey with the current token. The
                        // completion handler runs whether the upload succeeds or fails.
                        uploadManager.put(path, imgKey, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadImgSuccess=true;
                                            uploadImgdialog.dismiss();
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            uploadImgdialog.dismiss();
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, new UploadOptions(null, null, false,
                                new UpProgressHandler() {
                                    // The first progress callback shows the dialog. percent runs
                                    // from 0 to 1 and is truncated after scaling, so 0.456 becomes
                                    // 45.6 and then 45.
                                    public void progress(String key, double percent) {
                                        if(!isCancelled) {
                                            uploadImgdialog.show();
                                            double resutl = percent * 100;
                                            uploadImgdialog.setProgress((int) resutl);
                                        }
                                    }
                                }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return EditProductionForCompanyActivity.this.isCancelled;
                            }
                        }));

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {

                    }
                })
                .start();
    }

    private void selectVideo() {
        // Request code 12 keeps this picker separate from the image picker. Camera capture and one
        // selection are allowed, as for images.
        Album.video(EditProductionForCompanyActivity.this)
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        videoPath = result.get(0).getPath();
                        deleteIv.setVisibility(View.VISIBLE);
                        type=1;
                        deleteIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoPath = "";
                                videoKey="";
                                imgKey="";
                                uploadVideoSuccess=false;
                                deleteIv.setVisibility(View.GONE);
                                playIv.setVisibility(View.GONE);
                                // Going back to type -1 means saveProduction checks no upload
                                // flag, but the cleared keys still block save in onClick.
                                type=-1;
                                Glide.with(EditProductionForCompanyActivity.this).load(R.mipmap.add_img_video).into(addIv);
                            }
                        });
                        // This local variable hides the field path, which therefore stays
                        // unchanged. Only the thumbnail is shown in addIv.
                        String path=result.get(0).getThumbPath();
                        GlideUtils.loadImage(EditProductionForCompanyActivity.this, path, addIv);
                        // The key is a random prefix and the video file name, as for images.
                        videoKey=UploadUtil.newKey(videoPath);
                        uploadVideoSuccess=false;
                        Configuration config = new Configuration.Builder()
                                .build();
                        UploadManager uploadManager = new UploadManager(config);
                        // Uses the same upload flow as images, but with videoPath, videoKey, the
                        // video dialog and isVideoCancelled.
                        uploadManager.put(videoPath, videoKey, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success");
                                            uploadVideoSuccess=true;
                                            uploadVideodialog.dismiss();
                                        } else {
                                            Log.e("qiniu", "Upload Fail");
                                            uploadVideodialog.dismiss();
                                        }
                                        Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                    }
                                }, new UploadOptions(null, null, false,
                                new UpProgressHandler() {
                                    public void progress(String key, double percent) {
                                        if(!isVideoCancelled){
                                        uploadVideodialog.show();
                                        double resutl = percent * 100;
                                        // Converts percent to a whole number the same way as the
                                        // image upload, for example 0.5 becomes 50.
                                        uploadVideodialog.setProgress((int) resutl);}
                                    }
                                }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return EditProductionForCompanyActivity.this.isVideoCancelled;
                            }
                        }));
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
     * Only the flag that matches the current type is checked. With type -1 neither check runs and
     * the request goes out with videoKey.
     */
    private void saveProduction() {
        if (type == 0) {
            if (!uploadImgSuccess) {
                T.showShort(EditProductionForCompanyActivity.this, "请等待平面作品上传完成~");
                return;
            }
        } else if (type == 1) {
            if (!uploadVideoSuccess) {
                T.showShort(EditProductionForCompanyActivity.this, "请等待视频作品上传完成~");
                return;
            }
        }
        // type == 0 sends imgKey, and any other type sends videoKey.
        HttpManager.editCompanyProduction(companyProductionsBean.getCompany_production_id(),companyProductionTitle, companyProductionDesc, type, type == 0 ? imgKey : videoKey, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                try {
                    JSONObject obj = new JSONObject(response);
                    int error_code = obj.optInt("error_code");
                    // The screen closes only when error_code is 0. Other codes and JSON that
                    // cannot be parsed leave it open with no message from this method.
                    if (error_code == 0) {
                        T.showShort(EditProductionForCompanyActivity.this, "保存成功！");
                        finish();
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
     * COMPANY_PRODUCTION_TYPE goes first and the work's id second. As with save, only error_code 0
     * shows a toast and closes the screen.
     */
    private void deleteProduction(int companyProdutionId) {
        HttpManager.deleteCompanyProduction(COMPANY_PRODUCTION_TYPE,companyProdutionId, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                super.onSuccess(response, call, response2);
                try {
                    JSONObject obj = new JSONObject(response);
                    int error_code = obj.optInt("error_code");
                    if (error_code == 0) {
                        T.showShort(EditProductionForCompanyActivity.this, "删除成功！");
                        finish();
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
