/*
 * Lets a job seeker add picture and video works on one step of an input flow, shows them, uploads
 * them and records the changes for the step's request. Picked files are queued as UploadItems, and
 * startUploadTasks sends them one at a time. Each upload result becomes a Productions entry in the
 * image or video list, and that list is pushed to the shared mInputMessageEventData held by
 * UserInputActivity. Works loaded from the server by setData are tracked by change type: 2 when
 * replaced, 3 when deleted, and -1 when loaded and untouched. After each change, checkoutData sets
 * the host activity's next button and the tip flag.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.model.UploadItem;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;
import com.ixralix.yizhipin.model.reslogin.InputThreeRequest.Productions;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.adapter.ZpAdapter;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.resLogin.widget.VideoListView;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.MyGridView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import static com.ixralix.yizhipin.resLogin.UserInputActivity.mInputMessageEventData;
import static com.ixralix.yizhipin.utils.Utils.getCount;

/**
 * 求职者上传资料展示作品
 */

public class UserFourFragment extends Fragment implements UploadUtil.UploadSuccessListener{


    private Button mAddImageBtn;
    private MyGridView mProductionListView;
    private Button mAddVideoBtn;
    private ImageView mVideoTagView;
    private LinearLayout mVidoeLayout;
    private UploadUtil mUploadUtil;
    /**
     * Paths shown in the grid, in grid order: server image URLs from setData and local paths from
     * the picker. An index here is the same index ChangeImageActivity sends back.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Image entries for the request: new uploads, replacements (change type 2) and deletions
     * (change type 3).
     */
    private List<Productions> mPlaneProductionsImage = new ArrayList<>();//平面作品
    /**
     * Video entries for the request, indexed like the views that updateVideoList builds.
     * dellVideoView and updateVideoImage use these positions.
     */
    private List<Productions> mPlaneProductionsVideo = new ArrayList<>();
    /**
     * Files waiting to upload. The head item stays in the list until its upload succeeds.
     */
    private List<UploadItem> uploadItems = new ArrayList<>();
    private ZpAdapter mZpAdapter;
    /**
     * Static, so its value is shared across instances. checkoutData sets it to true when the
     * shared lists hold any work.
     */
    public static boolean isFourShowTipView;

    /**
     * Lets only one upload run at a time.
     */
    private boolean isUploading;
    /**
     * Request code for ChangeImageActivity, checked in onActivityResult.
     */
    private static final int CHANGEIMAGE = 119;
    private UserHomeData userHomeData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are bound in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_user_four, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment is registered as the listener in init, so success below can be called as
        // well as the per-upload listener.
        mUploadUtil = new UploadUtil();
        mUploadUtil.init(getActivity(), this);

        mAddImageBtn = (Button) view.findViewById(R.id.add_image_btn);
        mProductionListView = (MyGridView) view.findViewById(R.id.production_list_view);
        mAddVideoBtn = (Button) view.findViewById(R.id.add_video_btn);
        mVideoTagView = (ImageView) view.findViewById(R.id.video_tag_view);
        mVidoeLayout = (LinearLayout) view.findViewById(R.id.vidoe_layout);
        // The adapter wraps imageList itself, so changing that list and calling
        // notifyDataSetChanged refreshes the grid.
        mZpAdapter = new ZpAdapter(getActivity(), imageList);
        mProductionListView.setAdapter(mZpAdapter);
        mProductionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends every grid path and the tapped index; the replace or delete result comes
                // back in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ChangeImageActivity.class).putStringArrayListExtra("data", (ArrayList<String>) imageList).putExtra("index", position), CHANGEIMAGE);
            }
        });

        mAddImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This count gates opening the picker. The picker's select count keeps a single
                // pick within the same limit.
                if (imageList.size() < 9)
                    showPhoto();
            }
        });

        mAddVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts video views in the layout and opens the picker only below 9; the picker's
                // own select count is 1000.
                if (mVidoeLayout != null && mVidoeLayout.getChildCount() < 9)
                    showVideo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity was opened from the mine page, the next button is hidden and the right
        // text view becomes a save button that calls sendStepInputInfo.
        if (getActivity() instanceof UserInputActivity && ((UserInputActivity) getActivity()).isFromMine) {
            ((UserInputActivity) getActivity()).mBtnNext.setVisibility(View.GONE);
            ((UserInputActivity) getActivity()).mRightJumpView.setVisibility(View.VISIBLE);
            ((UserInputActivity) getActivity()).mRightJumpView.setText("保存");
            ((UserInputActivity) getActivity()).mRightJumpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((UserInputActivity) getActivity()).sendStepInputInfo();
                }
            });
        }
    }

    private void showPhoto() {
        // The select count is 9 minus the images already shown; for example, with 4 images at most
        // 5 more can be picked.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(9 - imageList.size())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Each picked path goes both into the grid and into the upload queue, so
                        // the local picture shows before its upload finishes.
                        List<String> img = new ArrayList<>();
                        int count = result.size();
                        for (int i = 0; i < count; i++) {
                            String path = result.get(i).getPath();
                            img.add(path);
                            uploadItems.add(new UploadItem(path));
                        }
                        imageList.addAll(img);
                        mZpAdapter.notifyDataSetChanged();
                        startUploadTasks();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }


    private void startUploadTasks() {
        // An empty queue means there is nothing to send.
        if (uploadItems.size() == 0) return;

        // Items added while an upload runs stay queued; success picks them up because it keeps
        // going while the queue is not empty.
        if (isUploading)
            return;

        isUploading = true;
        UploadItem item = uploadItems.get(0);
        mUploadUtil.upload(getActivity(), item.getUploadType(), item.getPath(), item.getUploadKey(),new UploadUtil.UploadSuccessListener(){

            @Override
            public void success(int type, String result) {
                // A result of type 0 is stored as an image entry; any other type is stored as a
                // video entry.
                if (type == 0) {
                    Productions productions = new Productions();
                    productions.setImg(result);
                    mPlaneProductionsImage.add(productions);
                    mInputMessageEventData.setmPlaneProductionsImage(mPlaneProductionsImage);
                } else {
                    // Once a video has uploaded, the empty-video tag view is hidden.
                    mVideoTagView.setVisibility(View.GONE);
                    Productions productions = new Productions();
                    productions.setVideo(result);
                    mPlaneProductionsVideo.add(productions);
                    if (mInputMessageEventData != null) {
                        mInputMessageEventData.setmPlaneProductionsVideo(mPlaneProductionsVideo);
                    }
                }
                // The flag is cleared before the recursive call, or that call would return at the
                // isUploading check. checkoutData runs only after the whole queue has drained.
                isUploading = false;
                uploadItems.remove(0);
                if (uploadItems.size() > 0) {
                    startUploadTasks();
                } else {
                    checkoutData();
                }
            }
        });
    }


    private void showVideo() {
        // Video picker, using request code 12.
        Album.video(this)
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1000)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int count = result.size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                String path = result.get(i).getPath();
                                String thumbPath = result.get(i).getThumbPath();
                                UploadItem item = new UploadItem(thumbPath, path);
                                VideoListView view = new VideoListView(getActivity());
                                // The VideoData index is i within this pick, starting at 0 for
                                // each pick. The item's upload key ties the view to its queued
                                // upload.
                                view.setData(UserFourFragment.this, new VideoData(i, thumbPath, path, item.getUploadKey()));
                                mVidoeLayout.addView(view);
                                uploadItems.add(item);
                            }
                            startUploadTasks();
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ChangeImageActivity result is handled, and only when it carries data.
        if (requestCode == CHANGEIMAGE && data != null) {
            int type = data.getIntExtra("type", 0);//1：替换图片 2：删除图片
            int index = data.getIntExtra("index", 0);
            if (type == 1) {
                String newPath = data.getStringExtra("data");
                String uploadPath = data.getStringExtra("upload");
                // The old path is removed and the new one inserted at the same index, so the grid
                // order is kept.
                String oldImagePath = imageList.remove(index);
                imageList.add(index, newPath);
                // If the old path is a loaded server image, a change type 2 entry is added with
                // its production id and the new upload path; the loop stops at the first match.
                if (userHomeData != null) {
                    List<UserHomeData.Productions> cacheProductions = userHomeData.getData().getUser()
                            .getPlane_productions();
                    for (int i = 0; i < cacheProductions.size(); i++) {
                        UserHomeData.Productions productions = cacheProductions.get(i);
                        if (TextUtils.equals(productions.getImg1(), oldImagePath)) {
                            InputThreeRequest.Productions productions1 = new InputThreeRequest
                                    .Productions();
                            productions1.setChange_type(2);
                            productions1.setProduction_id(productions.getProduction_id());
                            productions1.setImg(uploadPath);
                            mPlaneProductionsImage.add(productions1);
                            mInputMessageEventData.setmPlaneProductionsImage(mPlaneProductionsImage);
                            break;
                        }
                    }
                }
                // A picture not saved yet: its pending entry (key "<millis><file name>") takes the new upload.
                for (Productions p : mPlaneProductionsImage) {
                    // Matching is by file name after the last '/'; for example, old path
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg", which matches a pending img ending in
                    // "a.jpg".
                    if (p.getChange_type() == 1 && p.getImg() != null && p.getImg().endsWith(oldImagePath.substring(oldImagePath.lastIndexOf("/") + 1))) {
                        p.setImg(uploadPath);
                    }
                }
                checkoutData();
            } else if (type == 2) {
                String sourceImagePath = imageList.remove(index);
                // A path starting with "http" is a server image, so deleting it adds a change type
                // 3 entry holding only the production id.
                if (sourceImagePath.startsWith("http")) {
                    if (userHomeData != null) {
                        List<UserHomeData.Productions> cacheProductions = userHomeData.getData()
                                .getUser().getPlane_productions();
                        for (int j = 0; j < cacheProductions.size(); j++) {
                            UserHomeData.Productions productions = cacheProductions.get(j);
                            if (TextUtils.equals(productions.getImg1(), sourceImagePath)) {
                                InputThreeRequest.Productions productions1 = new InputThreeRequest
                                        .Productions();
                                productions1.setChange_type(3);
                                productions1.setProduction_id(productions.getProduction_id());
                                mPlaneProductionsImage.add(productions1);
                                mInputMessageEventData.setmPlaneProductionsImage(
                                        mPlaneProductionsImage);
                                break;
                            }
                        }
                    }
                } else {
                    // A local image was never saved, so its pending entry (key "<millis><file
                    // name>") is simply taken out of the list.
                    if (Utils.getCount(mInputMessageEventData.getmPlaneProductionsImage()) > 0) {
                        for (int i = 0; i < mPlaneProductionsImage.size(); i++) {
                            // String.valueOf turns a null img into "null", so entries without an
                            // img are compared without throwing. Only the first match is removed.
                            if (String.valueOf(mPlaneProductionsImage.get(i).getImg()).endsWith(
                                    sourceImagePath.substring(sourceImagePath.lastIndexOf("/") + 1))) {
                                mPlaneProductionsImage.remove(i);
                                mInputMessageEventData.setmPlaneProductionsImage(
                                        mPlaneProductionsImage);
                                break;
                            }
                        }
                    }
                }
                checkoutData();
            }
            // Runs for any type value, after the grid list may have changed.
            mZpAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the view and the list entry at the same position, so both must still line up.
     */
    public void dellVideoView(int position) {
        if (mVidoeLayout != null && mVidoeLayout.getChildCount() > 0) {
            mVidoeLayout.removeViewAt(position);
            Productions productions = mPlaneProductionsVideo.remove(position);
            // A server video ("http") is replaced by a change type 3 entry added at the end of the
            // list; a local one is simply dropped. For example, [A(http), B(local)] with position
            // 0 becomes [B, delete-A].
            if (productions.getVideo().startsWith("http")) {
                Productions dellVideo = new Productions();
                dellVideo.setChange_type(3);
                dellVideo.setProduction_id(productions.getProduction_id());
                mPlaneProductionsVideo.add(dellVideo);
            }
            mInputMessageEventData.setmPlaneProductionsVideo(mPlaneProductionsVideo);
            // Rebuilds the views so view positions again match list indices after the removal and
            // append.
            updateVideoList();
            checkoutData();
        }
    }

    /**
     * Puts the new cover on the entry at position, marks it change type 2 and clears its video
     * path.
     */
    public void updateVideoImage(int position, String img) {
        mPlaneProductionsVideo.get(position).setImg(img);
        mPlaneProductionsVideo.get(position).setChange_type(2);
        mPlaneProductionsVideo.get(position).setVideo(null);
        mInputMessageEventData.setmPlaneProductionsVideo(mPlaneProductionsVideo);
        checkoutData();
    }

    @Override
    public void success(int type, String result) {
        if (type == 0) {
            Productions productions = new Productions();
            productions.setImg(result);
            mPlaneProductionsImage.add(productions);
            mInputMessageEventData.setmPlaneProductionsImage(mPlaneProductionsImage);

        } else {
            mVideoTagView.setVisibility(View.GONE);
            Productions productions = new Productions();
            productions.setVideo(result);
            mPlaneProductionsVideo.add(productions);
            if (mInputMessageEventData != null) {
                mInputMessageEventData.setmPlaneProductionsVideo(mPlaneProductionsVideo);
            }
        }
        checkoutData();
    }

    /**
     * Reads the shared lists, which also hold change type 2 and 3 entries, so a step with only
     * replacements or deletions still counts as having data.
     */
    public void checkoutData() {
        if (getCount(mInputMessageEventData.getmPlaneProductionsImage()) > 0 || getCount(mInputMessageEventData.getmPlaneProductionsVideo()) > 0) {
            if (getActivity() instanceof UserInputActivity) {
                ((UserInputActivity) getActivity()).setBtnNextBg(true);
            } else if (getActivity() instanceof UploadProductionsActivity) {
                ((UploadProductionsActivity) getActivity()).setNextEnable(true);
            }
            isFourShowTipView = true;
        } else {
            if (getActivity() instanceof UserInputActivity) {
                ((UserInputActivity) getActivity()).setBtnNextBg(false);
            } else if (getActivity() instanceof UploadProductionsActivity) {
                ((UploadProductionsActivity) getActivity()).setNextEnable(true);
            }
            isFourShowTipView = false;
        }
        if (getActivity() != null && getActivity() instanceof UserInputActivity) {
            ((UserInputActivity) getActivity()).setRightJumpView(isFourShowTipView);
        }
    }

    /**
     * Clears every list, the shared lists and the video views. Any Throwable is printed and then
     * ignored, so the flag below is reset in every case.
     */
    public void cleanIputData() {
        try {
            imageList.clear();
            imageList.clear();
            mPlaneProductionsImage.clear();
            mPlaneProductionsVideo.clear();
            mInputMessageEventData.getmPlaneProductionsImage().clear();
            mInputMessageEventData.getmPlaneProductionsVideo().clear();
            mVidoeLayout.removeAllViews();
            mZpAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        isFourShowTipView = false;
    }

    /**
     * Needs the views bound by onViewCreated, since it uses mZpAdapter and mVidoeLayout.
     * userHomeData is kept so onActivityResult can match server images to their production ids.
     */
    public void setData(UserHomeData data) {
        this.userHomeData = data;
        if (userHomeData != null && userHomeData.getData() != null) {
            // Each count gates loading its list: image URLs go straight into the grid, and videos
            // become entries.
            if (data.getData().getUser().getPlane_production_count() > 0) {
                List<UserHomeData.Productions> productionsList = data.getData().getUser().getPlane_productions();
                for (UserHomeData.Productions productions : productionsList) {
                    imageList.add(productions.getImg1());
                }
                mZpAdapter.notifyDataSetChanged();
            }
            if (data.getData().getUser().getVideo_production_count() > 0) {
                List<UserHomeData.Productions> productionsList = data.getData().getUser().getVideo_productions();
                for (int i = 0; i < productionsList.size(); i++) {
                    UserHomeData.Productions productions = productionsList.get(i);
                    // Server videos become entries of change type -1 (loaded, untouched). This
                    // keeps them in step with the rebuilt views and lets dellVideoView tell them
                    // apart by their "http" path.
                    InputThreeRequest.Productions planeProductions = new InputThreeRequest
                            .Productions();
                    planeProductions.setChange_type(-1);
                    planeProductions.setProduction_id(productions.getProduction_id());
                    planeProductions.setImg(productions.getImg1());
                    planeProductions.setVideo(productions.getVideo());
                    mPlaneProductionsVideo.add(planeProductions);
                }
                updateVideoList();
            }
        }
    }

    /**
     * Skips change type 3 entries but passes the list index i, so each view's position is its
     * entry's index in mPlaneProductionsVideo. The video path is passed as the fourth VideoData
     * value.
     */
    private void updateVideoList() {
        mVidoeLayout.removeAllViews();
        for (int i = 0; i < mPlaneProductionsVideo.size(); i++) {
            InputThreeRequest.Productions productions = mPlaneProductionsVideo.get(i);
            if (productions.getChange_type() != 3) {
                VideoListView videoView = new VideoListView(getActivity());
                videoView.setData(this, new VideoData(i, productions.getImg(), productions
                        .getVideo(), productions.getVideo()));
                mVidoeLayout.addView(videoView);
            }
        }
    }
}
