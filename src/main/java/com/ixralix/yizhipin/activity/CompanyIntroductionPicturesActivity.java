/*
 * Edits a company's set of introduction pictures, up to five, shown in a three-column grid.
 * Pictures passed in through the start bundle count as already uploaded, so each adds one entry to
 * mAlbumFiles and one upload key to imgKeyList. Picking new images needs the upload token fetched
 * in initView. Each new pick is appended to the grid and uploaded to Qiniu on its own, sharing one
 * progress dialog and one cancel flag. Saving sends imgKeyList to the server only once every
 * listed picture has a key, so these two lists are the shared state that ties selection, upload
 * and save together.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.AddIntroductionPictureForCompanyAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CompanyInfoForEditData;
import com.ixralix.yizhipin.util.DisplayUtils;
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
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司介绍图
 */

public class CompanyIntroductionPicturesActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_right)
    TextView titleRight;

    @BindView(R.id.company_picture_rcv)
    RecyclerView recyclerView;

    /**
     * Cap on pictures. The picker opens with this minus the current count, so 2 listed pictures
     * allow 3 more.
     */
    private static final int PICTURE_COUNT = 5;

    private AddIntroductionPictureForCompanyAdapter mAdapter;
    /**
     * Pictures shown in the grid, in display order. The adapter gets this list after every change,
     * and positions from its clicks index into it.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Pictures passed in through the bundle under company_pictures. Only initParams reads them.
     */
    private List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyPicturesBean> company_pictures;

    /**
     * Qiniu upload token. It stays empty until the token request in initView succeeds, and
     * selectImage will not open the picker while it is empty.
     */
    private String token = "";

    /**
     * Upload keys of pictures already on the server, one per successful upload. Saving compares
     * its size with mAlbumFiles to tell whether uploads are still running; a picture whose upload
     * fails is taken out of mAlbumFiles, so the sizes can match again.
     */
    private List<String> imgKeyList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_company_introduction_pictures;
    }

    @Override
    public void initParams(Bundle params) {
        if (params!=null){
            company_pictures = (List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyPicturesBean>) params.getSerializable("company_pictures");

            // Each existing picture becomes an image AlbumFile whose path is its stored address.
            // Its key is the part after the last slash, so dir/a.jpg gives a.jpg. Adding to both
            // lists keeps them the same size, so these pictures already count as uploaded.
            if (company_pictures.size()>0) {
                for (int i = 0 ;i< company_pictures.size(); i++){
                    AlbumFile albumFile = new AlbumFile();
                    albumFile.setMediaType(1);
                    String picturesStr = company_pictures.get(i).getImg();
                    albumFile.setPath(picturesStr);

                    String pictureStr = picturesStr.substring(picturesStr.lastIndexOf("/") + 1);
                    imgKeyList.add(pictureStr);

                    mAlbumFiles.add(albumFile);
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        titleHead.setText("公司介绍图");
        titleRight.setText("完成");

        // The token arrives asynchronously. Only a response with error_code 0 sets it, and this
        // screen makes no retry, so a failure leaves adding pictures blocked.
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("error_code")==0){
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        token = jsonObjectData.optString("token");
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

        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

        // Cell width is the screen width less dip2px(120), split three ways. With a width of 1080
        // and 360 from dip2px, each cell is 240.
        int widthForSize = (DisplayUtils.getScreenWidth()-DisplayUtils.dip2px(120)) / 3;
        mAdapter = new AddIntroductionPictureForCompanyAdapter(this, widthForSize, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Position -1 opens the picker for the remaining free slots.
                if (adapterPosition == -1) {
                    selectImage(PICTURE_COUNT - mAlbumFiles.size());
                }
                // The file is removed by position and its key, if uploaded, by value, so the sizes
                // stay comparable for the check in sendEditPicturesRequest.
                if (view.getId() == R.id.iv_album_content_image_delete_iv) {
                    AlbumFile removedFile = mAlbumFiles.remove(adapterPosition);
                    String removedPath = removedFile.getPath();
                    // remove(Object) drops only the first equal key. Two pictures with the same
                    // file name share one key, so removing one of them leaves one key for the
                    // other.
                    imgKeyList.remove(removedPath.substring(removedPath.lastIndexOf("/") + 1));
                    mAdapter.notifyDataSetChanged(mAlbumFiles);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Shows the pictures loaded from the bundle before anything is picked.
        mAdapter.notifyDataSetChanged(mAlbumFiles);
        // One dialog serves all uploads. The user cannot dismiss it, so only the upload callbacks
        // close it.
        dialog = new UploadProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back_black, R.id.title_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back_black:
                // Leaves without saving and without setting isCancelled.
                finish();
                break;
            case R.id.title_right:
                sendEditPicturesRequest();
                break;
        }
    }

    private void selectImage(int selectCount) {
        if (token.isEmpty()) {
            T.showShort(this,"请稍后再试~");
            return;
        }
        // Clears any earlier cancellation so the cancel signal of the new uploads starts as false.
        isCancelled = false;
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(selectCount)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // New pictures are listed before their uploads finish, so imgKeyList stays
                        // behind mAlbumFiles until each upload succeeds or fails.
                        mAlbumFiles.addAll(result);
                        mAdapter.notifyDataSetChanged(mAlbumFiles);

                        // Upload only the newly selected pictures
                        for (int i = 0; i < result.size(); i++){

                            final String stringPath = result.get(i).getPath();
                            // The upload key is the file name after the last slash. A path with no
                            // slash is used whole, because lastIndexOf then returns -1.
                            final String imgKey = ""+stringPath.substring(stringPath.lastIndexOf("/")+1);

                            Configuration config = new Configuration.Builder().build();

                            // Each picture gets its own UploadManager with the default
                            // configuration. All of them share the token, the dialog and the
                            // isCancelled flag.
                            UploadManager uploadManager = new UploadManager(config);
                            // stringPath and imgKey are captured per picture, so each completion
                            // matches its own grid entry by path.
                            uploadManager.put(stringPath, imgKey, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()){
                                        Log.e("qiniu", "Upload Success");
                                        // Only a successful upload of a picture still listed adds
                                        // a key. A failed one takes its picture off the grid and
                                        // tells the user, on the main thread since a network
                                        // failure reports on the upload's own thread, so the
                                        // counts can match again.
                                        for (AlbumFile file : mAlbumFiles) {
                                            if (stringPath.equals(file.getPath())) {
                                                imgKeyList.add(imgKey);
                                                break;
                                            }
                                        }
                                        // Closes the shared dialog even while other uploads may
                                        // still be running.
                                        dialog.dismiss();
                                    } else {
                                        Log.e("qiniu", "Upload Fail");
                                        // A failure before any progress event finds the dialog
                                        // never shown.
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (AlbumFile file : mAlbumFiles) {
                                                    if (stringPath.equals(file.getPath())) {
                                                        mAlbumFiles.remove(file);
                                                        mAdapter.notifyDataSetChanged(mAlbumFiles);
                                                        break;
                                                    }
                                                }
                                                T.showShort(CompanyIntroductionPicturesActivity.this, "照片上传失败");
                                            }
                                        });
                                    }
                                    // Logs the key, the response info and the body for every
                                    // outcome.
                                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                }
                            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {

                                    // Once the flag is set, progress no longer updates the dialog.
                                    // show is called on every event, so the dialog appears again
                                    // if another upload reports progress.
                                    if (!isCancelled) {
                                        dialog.show();
                                        // percent runs from 0 to 1, so 0.456 shows as 45 after the
                                        // int cast drops the fraction.
                                        int progress = (int) (percent * 100.0);
                                        dialog.setProgress(progress);
                                    }

                                }
                            }, new UpCancellationSignal(){
                                @Override
                                public boolean isCancelled() {
                                    // The upload polls this, and returning true stops it.
                                    return isCancelled;
                                }
                            }));
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                        // User canceled the operation.
                    }
                })
                .start();
    }

    /**
     * 取消上传
     */
    private void cancell() {
        // Sets the flag that the cancel signal of every running upload reads.
        isCancelled = true;
    }


    /**
     * 进度条
     */
    private UploadProgressDialog dialog;
    /**
     * volatile so that a write is visible on whatever thread the upload callbacks run on.
     */
    private volatile boolean isCancelled = false;

    /**
     * 修改信息
     */
    private void sendEditPicturesRequest() {
        // Saves only when every listed picture has a key and there is at least one. With 3
        // pictures and 2 keys an upload is still running, so the second branch asks the user to
        // wait. Pictures listed with no key yet, such as 2 pictures and 0 keys, fall through to
        // the last branch.
        if (imgKeyList.size()==mAlbumFiles.size() && imgKeyList.size()>0) {
            HttpManager.editCompanyPictures(imgKeyList, new BaseCallback() {
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    super.onSuccess(result, call, response);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only error_code 0 confirms the save and closes the screen. Any other
                        // code leaves the user here with no message.
                        if (jsonObject.optInt("error_code")==0){
                            T.showShort(CompanyIntroductionPicturesActivity.this,"保存成功！");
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
        } else if (imgKeyList.size() != mAlbumFiles.size() && imgKeyList.size()>0){
            T.showShort(this,"请稍等，图片上传中~");
        } else {
            T.showShort(this,"请添加图片~");
        }
    }

}
