package com.ixralix.yizhipin.resLogin.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.reslogin.CompanyThreeRequest;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.resLogin.widget.VideoListView;
import com.ixralix.yizhipin.utils.Utils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 企业 代表作品
 */

public class CompanyThreeFragment extends Fragment implements UploadUtil.UploadSuccessListener {

    private UploadUtil mUploadUtil;
    private Button mAddVideoBtn;
    private LinearLayout mVidoeLayout;
    public static boolean isShowThreeTipView;
    /**
     * One entry per finished upload, in the order of the rows. The delete and update methods below
     * find a row's entry by its key and index this list and the activity's production list by
     * the same position.
     */
    private List<CompanyThreeRequest.CompanyPicturesVideoData> mPlaneProductionsVideo=new ArrayList<>();
    /** The upload key of each row, parallel to the rows of mVidoeLayout. */
    private List<String> keyList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_company_three,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mUploadUtil=new UploadUtil();
        mUploadUtil.init(getActivity(),this);

        mAddVideoBtn=v.findViewById(R.id.add_video_btn);
        mVidoeLayout=v.findViewById(R.id.vidoe_layout);



        mAddVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleted items are only hidden, not removed, so they still count toward this
                // limit of 9.
                if(mVidoeLayout!=null &&mVidoeLayout.getChildCount()<9){
                    showVideo();
                }
            }
        });




    }

    /**
     * Each file picked gets a row added at once, and its upload starts at once. The production
     * entry is added only later, in success().
     */
    private void showVideo() {
        Album.video(this) // 选择视频。
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(9-mVidoeLayout.getChildCount())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {

                        int size=result.size();
                        Log.e("zhang","-------"+size);
                        for(int i=0;i<size;i++){
                            String path=result.get(i).getPath();
                            String imgUrl=result.get(i).getThumbPath();
                            // The key is a random prefix plus the text after the last '/'. For
                            // example, "/sdcard/a/b.mp4" gives "<uuid>_b.mp4". With no '/',
                            // lastIndexOf is -1, so the whole path is kept.
                            String name=UploadUtil.newKey(path)+"";
                            VideoListView view=new VideoListView(getActivity());
                            // The index is the row's child position in the layout.
                            VideoData mVideoData=new VideoData(mVidoeLayout.getChildCount(),imgUrl,path,name);
                            view.setData(CompanyThreeFragment.this,mVideoData);
                            mVidoeLayout.addView(view);
                            keyList.add(name);
                            mUploadUtil.upload(getActivity(),1,path,name);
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

    /**
     * 删除视频Item
     * @param position
     */
    public void dellVideoView(int position) {
        if(mVidoeLayout!=null && mVidoeLayout.getChildCount()>0){
            int index=toListIndex(position);
            // The row is hidden rather than removed, so later rows keep their child index.
            mVidoeLayout.getChildAt(position).setVisibility(View.GONE);
            if(Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions())>0){
                // Both lists drop the entry at the same position, and only when that position is
                // in range for the activity's list.
                if(index<CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().size()){
                    CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().remove(index);
                    mPlaneProductionsVideo.remove(index);
                }
            }
        }
        checkoutData();
    }

    /**
     * The position of the row's entry in the lists, found by the row's upload key. A row whose
     * upload has not finished has no entry and gets the list's size, which is out of range.
     */
    private int toListIndex(int position){
        for(int i=0;i<mPlaneProductionsVideo.size();i++){
            if(mPlaneProductionsVideo.get(i).getVideo().equals(keyList.get(position))){
                return i;
            }
        }
        return mPlaneProductionsVideo.size();
    }

    /**
     * 更新视频缩 略图
     */
    public void updateVideoImage(int mIndex ,String img){
        mIndex=toListIndex(mIndex);
        if(Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions())>0){
            // The bound is checked against the activity's list only. The local list is expected to
            // have the same length.
            if(mIndex< CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().size()){
                CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().get(mIndex).setImg(img);
                CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().get(mIndex).setType(1);
                mPlaneProductionsVideo.get(mIndex).setImg(img);
                mPlaneProductionsVideo.get(mIndex).setType(1);
            }
        }
    }

    public void updatetitle(int mIndex ,String title){
        mIndex=toListIndex(mIndex);
        if(Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions())>0){
            if(mIndex< CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().size()){
                CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().get(mIndex).setName(title);
                CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().get(mIndex).setChange_type(1);
                CompanyInputActivity.mCompanyMessageEvent.getCompany_productions().get(mIndex).setType(1);
                mPlaneProductionsVideo.get(mIndex).setChange_type(1);
                mPlaneProductionsVideo.get(mIndex).setType(1);
                mPlaneProductionsVideo.get(mIndex).setName(title);
            }
        }
    }

    /**
     * Called when an upload finishes. It records the returned key as a new production, in its
     * row's place whatever order the uploads finish in, and republishes a copy of the whole local
     * list to the activity.
     */
    @Override
    public void success(int type,String outUrl) {
        Log.e("zhang","---video----"+outUrl);
        CompanyThreeRequest.CompanyPicturesVideoData mVideoData=new CompanyThreeRequest.CompanyPicturesVideoData();
        mVideoData.setVideo(outUrl);
        mVideoData.setChange_type(1);
        mVideoData.setType(1);
        mPlaneProductionsVideo.add(mVideoData);
        Collections.sort(mPlaneProductionsVideo, (a, b) -> keyList.indexOf(a.getVideo()) - keyList.indexOf(b.getVideo()));
        CompanyInputActivity.mCompanyMessageEvent.setCompany_productions(new ArrayList<>(mPlaneProductionsVideo));

        checkoutData();
    }




    /**
     * The host must be a CompanyInputActivity. Next is enabled when at least one production
     * exists.
     */
    public void checkoutData(){
        if(getActivity()!=null && Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions())>0){
            ((CompanyInputActivity)getActivity()).setBtnNextBg(true);
        }else if(getActivity()!=null){
            ((CompanyInputActivity)getActivity()).setBtnNextBg(false);
        }
        checkoutisnullData();
    }
    public void checkoutisnullData(){
        if(Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions())>0){
            // This static flag outlives the fragment and is read elsewhere, so every path that
            // changes the productions ends here.
            isShowThreeTipView=true;
        }else{
            isShowThreeTipView=false;
        }
        if(getActivity()!=null){
            ((CompanyInputActivity)getActivity()).setRightJumpView(isShowThreeTipView);
        }
    }

    /**
     * Resets the flag, the activity's productions (to null), the local list, the keys and the rows.
     */
    public void cleanData() {
        isShowThreeTipView=false;
        mPlaneProductionsVideo.clear();
        keyList.clear();
        CompanyInputActivity.mCompanyMessageEvent.setCompany_productions(null);
        mVidoeLayout.removeAllViews();
    }
}
