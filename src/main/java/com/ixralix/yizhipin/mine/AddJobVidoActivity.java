/*
 * Edits a company's production videos and saves them in one request. initVideoData turns the
 * productions in the CompanyData extra into editable entries in mPlaneProductionsVideo, each with
 * a VideoListView in mVidoeLayout. Picked videos get a view right away and join uploadItems, which
 * is uploaded one item at a time, thumbnail then video; only a fully uploaded video becomes an
 * entry. The public methods updatetitle, updateVideoImage and dellVideoView find an entry by its
 * video key and mark the change, using mPendingNames and mDeletedUploadKeys for keys still
 * uploading. Save is refused while uploadItems is not empty; otherwise mVideoMesg's productions
 * are sent, and on success refresh events are posted and the page closes.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.global.RefreshCompanyEvent;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.UploadItem;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.CompanyThreeRequest;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.resLogin.event.CompanyMessageEvent;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.resLogin.widget.VideoListView;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**企业视频
 *
 */
public class AddJobVidoActivity extends BaseActivity implements UploadUtil.UploadSuccessListener{

    /**
     * Read from the "myinfo" extra. It may be null, which leaves the page with no loaded videos,
     * and it is posted on EventBus after a save.
     */
    private CompanyData companyData;
    /**
     * Holds the production list that save sends; initVideoData, uploadVideo and dellVideoView set
     * it from mPlaneProductionsVideo.
     */
    private CompanyMessageEvent mVideoMesg;
    private TextView mRightJumpView;
    private Button mAddVideoBtn;
    private LinearLayout mVidoeLayout;
    /**
     * Entries in the order they were loaded or finished uploading. The rename and cover methods
     * use one index for both this list and mVideoMesg's list, so the two must line up.
     */
    private List<CompanyThreeRequest.CompanyPicturesVideoData> mPlaneProductionsVideo = new ArrayList<>();

    private UploadUtil mUploadUtil; // 视频处理相关
    private boolean isUploading; // 正在上传页面图片或视频 (控制只有一个upload请求)
    private List<UploadItem> uploadItems = new ArrayList<>(); // 待上传图片视频的路径及key值
    private Map<String, String> mPendingNames = new HashMap<>(); // names given to videos still uploading, by upload key
    private Set<String> mDeletedUploadKeys = new HashSet<>(); // upload keys of videos deleted while still uploading
    /**
     * The CompanyData goes in as a Serializable extra under "myinfo", the key onCreate reads back.
     */
    public static void launch(Context context, CompanyData companyData){
        Intent intent = new Intent(context,AddJobVidoActivity.class);
        intent.putExtra("myinfo",companyData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        companyData = (CompanyData) getIntent().getSerializableExtra("myinfo");
        mVideoMesg = new CompanyMessageEvent();
        mUploadUtil = new UploadUtil();
        // This activity is the default listener, but its success method is empty; every upload
        // passes its own listener.
        mUploadUtil.init(mContext, this);
        setMaxTitle("上传机构视频");
        setMinTitle("上传企业视频，展示企业实力");
        mBaseBackView.setImageResource(R.drawable.ac_new_hx);
        mRightJumpView = (TextView) findViewById(R.id.right_jump_view);
        mRightJumpView.setText("保存");
        mRightJumpView.setVisibility(View.VISIBLE);
        mAddVideoBtn = (Button) findViewById(R.id.add_video_btn);
        mVidoeLayout = (LinearLayout) findViewById(R.id.vidoe_layout);
        mAddVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit of 9 counts visible child views. It is checked again for each video of
                // a pick.
                if (mVidoeLayout != null && visibleVideoCount() < 9) {
                    showVideo();
                }
            }
        });

        mRightJumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An upload joins the list only after its video finishes, so save waits until the
                // queue is empty.
                if (uploadItems.size() > 0) {
                    T.showShort(AddJobVidoActivity.this, "视频正在上传，请稍后保存");
                    return;
                }
                // The request carries every entry, including unchanged loaded ones with
                // change_type -1 and deleted saved ones marked 3.
                HttpManager.getCompanyInput(new CompanyThreeRequest(mVideoMesg.getCompany_productions()), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refused save shows the server's message and keeps the page open.
                        BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                        // An unparseable body gives a null baseData and is handled like a success.
                        if (baseData != null && baseData.getError_code() != 0) {
                            T.showShort(AddJobVidoActivity.this, baseData.getError_msg());
                            return;
                        }
                        // 存储完请求成功通知刷新
                        EventBus.getDefault().post(companyData);
                        // Both the original CompanyData and a RefreshCompanyEvent are posted
                        // before the page closes.
                        EventBus.getDefault().post(new RefreshCompanyEvent());
                        finish();
                    }
                });
            }
        });
        initVideoData();
    }

    /**
     * Every close through finish, including after a save, plays the bottom slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only GONE children are skipped, and delete and failed uploads set exactly that, so removed
     * videos free a slot. For example, 9 children with 2 hidden count as 7, leaving room for 2
     * more.
     */
    private int visibleVideoCount() {
        int count = 0;
        for (int i = 0; i < mVidoeLayout.getChildCount(); i++) {
            if (mVidoeLayout.getChildAt(i).getVisibility() != View.GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_job_vido;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 初始化视频数据
     */
    public void initVideoData() {
        // Assumes getData() and getCompany() are non-null whenever companyData is.
        if (companyData != null && Utils.getCount(companyData.getData().getCompany().getProductions()) > 0) {
            mAddVideoBtn.setText("编辑机构视频");
            for (int i = 0; i < companyData.getData().getCompany().getProductions().size(); i++) {
                CompanyThreeRequest.CompanyPicturesVideoData companyPicturesVideoData = new CompanyThreeRequest.CompanyPicturesVideoData();
                // -1 marks a loaded entry as unchanged until a rename, cover change or delete sets
                // 2 or 3 on it.
                companyPicturesVideoData.setChange_type(-1);
                companyPicturesVideoData.setCompany_production_id(companyData.getData().getCompany().getProductions().get(i).getCompany_production_id());
                //作品图片
                String img = companyData.getData().getCompany().getProductions().get(i).getImg();
                // The fixed host prefix is stripped so the entry stores a bare key. The view below
                // still gets the full img and video values, plus the stripped video, which is the
                // form the key lookups in this class compare against.
                if (img.contains("http://cdn.example/")) {
                    img = img.replace("http://cdn.example/", "");
                }
                companyPicturesVideoData.setImg(img);
                //作品视频
                String video = companyData.getData().getCompany().getProductions().get(i).getVideo();
                if (video.contains("http://cdn.example/")) {
                    video = video.replace("http://cdn.example/", "");
                }
                // Index i is passed as the view's position; it matches the child index only when
                // mVidoeLayout starts with no children.
                VideoListView productionsVideoView = new VideoListView(mContext);
                productionsVideoView.setData(AddJobVidoActivity.this, new VideoData(i, companyData.getData().getCompany().getProductions().get(i).getImg(), companyData.getData().getCompany().getProductions().get(i).getVideo(), video, companyData.getData().getCompany().getProductions().get(i).getName(),companyData.getData().getCompany().getProductions().get(i).getCompany_production_id()));
                mVidoeLayout.addView(productionsVideoView);

                companyPicturesVideoData.setVideo(video);
                companyPicturesVideoData.setType(1);
                companyPicturesVideoData.setName(companyData.getData().getCompany().getProductions().get(i).getName());
                //作品
                mPlaneProductionsVideo.add(companyPicturesVideoData);
            }
            mVideoMesg.setCompany_productions(mPlaneProductionsVideo);
        }
    }


    /**
     * 选择视频
     */
    private void showVideo() {
        // The picker uses request code 12 and allows up to 100 picks, but the loop below stops
        // adding at 9 visible videos.
        Album.video(this)
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(100)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int size = result.size();
                        if (size > 0) {
                            // The cap is rechecked on every pass: with 7 visible and 5 picked,
                            // only the first 2 are added and the rest are ignored.
                            for (int i = 0; i < size && visibleVideoCount() < 9; i++) {
                                String videoPath = result.get(i).getPath();

                                String previewImagePath = result.get(i).getThumbPath();
                                final UploadItem item = new UploadItem(previewImagePath, videoPath);
                                VideoListView productionsVideoView = new VideoListView(mContext);
                                Log.e("upload_debug", "add : " + i + " -- " + item.getUploadKey());
                                // The index is the view's position in the layout, which delete
                                // hides. The upload key passed here is also the video value the
                                // entry gets after upload, and tags the view.
                                productionsVideoView.setData(AddJobVidoActivity.this, new VideoData(mVidoeLayout.getChildCount(), previewImagePath, videoPath, item.getUploadKey(), "",1));
                                // The tag lets uploadFailed find this view by key to hide it.
                                productionsVideoView.setTag(item.getUploadKey());
                                mVidoeLayout.addView(productionsVideoView);
                                // Queued after its view is added, so every queued item has a
                                // tagged view.
                                uploadItems.add(item);
                            }
                            // 开始批量上传
                            startUploadTask();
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
     * 信号量处理批量上传(uploadItems中的图片或者视频)
     */
    private void startUploadTask() {
        // Ends the chain when the queue has drained.
        if (uploadItems.size() == 0) {
            return;
        }
        // The flag keeps a second call from starting another upload while the head item is in
        // flight.
        if (!isUploading) {
            isUploading = true;
            // 队列中的第一个
            final UploadItem uploadItem = uploadItems.get(0);
            // The thumbnail goes first (type 0). Its returned key becomes the entry's img once the
            // video (type 1) succeeds; a failed thumbnail drops the item.
            mUploadUtil.upload(AddJobVidoActivity.this, 0, uploadItem.thumbPath, uploadItem.getThumbKey(), new UploadUtil.UploadSuccessListener() {
                @Override
                public void success(int index, String key) {
                    // The outcome is read from mUploadUtil's uploadImgSuccess flag, not from the
                    // callback arguments; the returned key is passed on as the cover.
                    if (mUploadUtil.uploadImgSuccess) {
                        uploadVideo(uploadItem, key);
                    } else {
                        uploadFailed(uploadItem);
                    }
                }
            });
            // Without a token nothing was sent and no answer comes, so the item is dropped here.
            if (TextUtils.isEmpty(mUploadUtil.mQniutoken)) {
                uploadFailed(uploadItem);
            }
        }
    }

    /**
     * Drops the head item whose upload failed: its view is hidden, a name or delete kept for it is
     * forgotten, and the next item starts.
     */
    private void uploadFailed(UploadItem item) {
        // Null when the view is missing, in which case only the queue and maps are cleaned.
        View view = mVidoeLayout.findViewWithTag(item.getUploadKey());
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        mPendingNames.remove(item.getUploadKey());
        mDeletedUploadKeys.remove(item.getUploadKey());
        T.showShort(this, "视频上传失败，请重新选择");
        // The flag is cleared before the head is removed, so the following startUploadTask call
        // can start the next item.
        isUploading = false;
        // This is the failed item, since only the head is ever uploaded.
        uploadItems.remove(0);
        startUploadTask();
    }

    /**
     * Listener required by init; uploads report through their own listeners instead.
     */
    @Override
    public void success(int index, String key) {

    }

    /**
     * 上传视频，成功后记录视频及封面图
     *
     * @param item
     * @param pageImage
     */
    private void uploadVideo(final UploadItem item, final String pageImage) {
        // 上传视频
        mUploadUtil.upload(AddJobVidoActivity.this, 1, item.getPath(), item.getUploadKey(), new UploadUtil.UploadSuccessListener() {
            @Override
            public void success(int index, String key) {
                // As with the thumbnail, the result comes from the uploadImgSuccess flag.
                if (!mUploadUtil.uploadImgSuccess) {
                    uploadFailed(item);
                    return;
                }
                CompanyThreeRequest.CompanyPicturesVideoData companyPicturesVideoData = new CompanyThreeRequest.CompanyPicturesVideoData();
                // The entry is added only after both uploads succeed, unless it was deleted
                // meanwhile. It gets change_type 1 as a new production.
                companyPicturesVideoData.setVideo(item.getUploadKey());
                companyPicturesVideoData.setChange_type(1);
                companyPicturesVideoData.setType(1);
                companyPicturesVideoData.setImg(pageImage);
                // A name given while the video was uploading is applied now and dropped from the
                // map.
                if (mPendingNames.containsKey(item.getUploadKey())) {
                    companyPicturesVideoData.setName(mPendingNames.remove(item.getUploadKey()));
                }
                // remove returns true when the video was deleted during upload, and then the entry
                // is skipped; either way the key leaves the set.
                if (!mDeletedUploadKeys.remove(item.getUploadKey())) {
                    mPlaneProductionsVideo.add(companyPicturesVideoData);
                }
                mVideoMesg.setCompany_productions(mPlaneProductionsVideo);
                // 修改完成后置为false
                isUploading = false;
                // The head is removed once its video succeeds, and then the next item starts. A
                // failed upload removes it through uploadFailed instead.
                uploadItems.remove(0);
                // When the queue is empty, the chain stops here with isUploading false, so the
                // next pick starts a new one.
                if (uploadItems.size() > 0) {
                    startUploadTask();
                }
            }
        });
    }


    /**
     * The passed index is replaced by the entry whose video equals the given key. A key without
     * an entry belongs to a video still uploading, and its name is kept until the upload finishes.
     */
    public void updatetitle(int index, String name,String video) {
        // The key match wins over the passed index: with entries whose videos are a, b and c,
        // video b sets index 1 whatever the caller passed.
        boolean notFound = true;
        if (Utils.getCount(mVideoMesg.getCompany_productions()) > 0) {
            for (int d = 0; d < mVideoMesg.getCompany_productions().size(); d++) {
                if (mVideoMesg.getCompany_productions().get(d).getVideo().equals(video)) {
                    index = d;
                    notFound = false;
                    break;
                }
            }
            if (notFound) {
                mPendingNames.put(video, name);
                return;
            }
            mVideoMesg.getCompany_productions().get(index).setName(name);
            mPlaneProductionsVideo.get(index).setName(name);
            // Entries with a nonzero production id get 2 and entries with id 0 get 1; e.g. a
            // loaded entry with id 57 gets 2 and an uploaded one gets 1.
            mPlaneProductionsVideo.get(index).setChange_type(mVideoMesg.getCompany_productions().get(index).getCompany_production_id() == 0 ? 1 : 2);
            mVideoMesg.getCompany_productions().get(index).setChange_type(mVideoMesg.getCompany_productions().get(index).getCompany_production_id() == 0 ? 1 : 2);
        } else {
            // With no entries at all, every name is kept as pending.
            mPendingNames.put(video, name);
        }
    }

    /***
     * 修改视频封面
     *
     * @param index
     * @param url
     */
    public void updateVideoImage(int index, String video, String url) {
        // The index argument gives way to the entry matching the key or, with no match, to the
        // last entry.
        boolean notFound = true;
        // With an empty list, the new cover is dropped, since nothing is kept pending for images.
        if (Utils.getCount(mVideoMesg.getCompany_productions()) > 0) {
            for (int d = 0; d < mVideoMesg.getCompany_productions().size(); d++) {
                if (mVideoMesg.getCompany_productions().get(d).getVideo().equals(video)) {
                    index = d;
                    notFound = false;
                    break;
                }
            }
            if (notFound) {
                // For example, with 4 entries and no match, the cover goes to index 3.
                index = mVideoMesg.getCompany_productions().size() - 1;
            }
            mVideoMesg.getCompany_productions().get(index).setImg(url);
            // Same rule as updatetitle: id 0 keeps 1, and any other id gets 2.
            mVideoMesg.getCompany_productions().get(index).setChange_type(mVideoMesg.getCompany_productions().get(index).getCompany_production_id() == 0 ? 1 : 2);
            mPlaneProductionsVideo.get(index).setImg(url);
            mPlaneProductionsVideo.get(index).setChange_type(mVideoMesg.getCompany_productions().get(index).getCompany_production_id() == 0 ? 1 : 2);
        }
    }
    /**
     * 删除视频
     *
     * @param index
     * @param video
     */
    public void dellVideoView(int index, String video) {
        // index comes in as a child position of mVidoeLayout; that child is hidden even when the
        // list lookup below fails.
        if (mVidoeLayout != null && mVidoeLayout.getChildCount() > 0) {
            mVidoeLayout.getChildAt(index).setVisibility(View.GONE);
            boolean notFound = true;
            for (int d = 0; d < mPlaneProductionsVideo.size(); d++) {
                if (mPlaneProductionsVideo.get(d).getVideo().equals(video)) {
                    index = d;
                    notFound = false;
                    break;
                }
            }
            if (notFound) {
                // Remembered so uploadVideo skips the entry when the upload finishes; uploadFailed
                // clears it if the upload fails.
                mDeletedUploadKeys.add(video);
                return;
            }
            // After the key lookup, index refers to mPlaneProductionsVideo. If no key matches, the
            // video is still uploading and is dropped when its upload finishes.
            CompanyThreeRequest.CompanyPicturesVideoData productionData = mPlaneProductionsVideo.get(index);
            // An entry never saved (production id 0) is removed outright; a saved one stays in the
            // list with change_type 3 so the save request still carries it.
            if (productionData.getCompany_production_id() == 0) {
                mPlaneProductionsVideo.remove(index);
            } else {
                productionData.setChange_type(3);
            }
            mVideoMesg.setCompany_productions(mPlaneProductionsVideo);
        }
    }
}
