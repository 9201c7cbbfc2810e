/*
 * Runs the user's personal-video step of sign-up: while the step is visible, a looping demo video
 * from the app's raw resources plays, and the user picks one video to upload. showVideo passes the
 * pick to the row widget and to UploadUtil. When the upload finishes, success stores the returned
 * URL in UserInputActivity's shared data, notifies the optional UpdateRightBtn listener and
 * refreshes the activity's next and skip views through checkoutData. It then tears down the demo
 * player, so the demo does not play again. The static isFiveShowTipView flag mirrors whether a
 * non-empty URL is stored.
 */
package com.ixralix.yizhipin.resLogin.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.resLogin.widget.VideoListView;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class UserFiveFragment extends Fragment implements UploadUtil.UploadSuccessListener {

    private Uri videoUri;
    private String videoUrl1;
    private Uri mUri;
    private VideoView deom_video;
    private View video_bg;
    private RelativeLayout base_video_layout;
    private UpdateRightBtn mUpdateRightBtn;
    /**
     * Static, so every instance shares it; true only while a non-empty video URL is stored.
     */
    public static boolean isFiveShowTipView;
    private UploadUtil mUploadUtil;

    private VideoListView mVideoLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_user_five,container,false);

        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mUploadUtil=new UploadUtil();
        mUploadUtil.init(getActivity(),this);

        base_video_layout=v.findViewById(R.id.base_video_layout);
        video_bg=v.findViewById(R.id.video_bg);
        deom_video=v.findViewById(R.id.deom_video);
        mVideoLayout=v.findViewById(R.id.video_layout);
        // Starts the row with an empty entry at index 0, so it has data before any pick.
        mVideoLayout.setData(this,new VideoData(0,"","",""));

        // setUserVisibleHint can run before the view exists, and setVideo then returns early on a
        // null player. For the from-mine case, this call starts the demo once the view is ready.
        if(((UserInputActivity)getActivity()).getIsFromMine() &&getUserVisibleHint()){
            setVideo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the demo each time the step becomes visible and stops it when hidden. Any throw
        // from stopPlayback is ignored.
        if(  getUserVisibleHint()){
            setVideo();
        }else{
            try{
                if(deom_video!=null) {
                    deom_video.stopPlayback();
                }
            }catch (Throwable throwable){}

        }
    }

    /**
     * Hides the cover view one second after the player is prepared; the delay is posted on the
     * player's view.
     */
    private void setBa() {
        deom_video.postDelayed(new Runnable() {
            @Override
            public void run() {
                video_bg.setVisibility(View.GONE);
            }
        },1000);
    }


    private void setVideo() {

        // The player is null before the view is created and after a successful upload sets it to
        // null, so the demo cannot restart after an upload.
        if(deom_video==null){
            return;
        }
        videoUrl1 ="android.resource://"+ ContextUtil.getPackageName()+ "/" + R.raw.re_login_video;
        mUri = Uri.parse(videoUrl1);
        //设置视频路径
        deom_video.setVideoURI(mUri);
        deom_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setBa();
                //按照初始位置播放
                if(deom_video!=null){
                    deom_video.start();
                }
            }
        });
        // Restarting on completion makes the demo loop.
        deom_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                deom_video.start();
            }
        });
        // Returning true marks the error as handled, so the player shows no error dialog and does
        // not call the completion listener.
        deom_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });

        // One second later, in the from-mine case, shows and enables the activity's next button
        // with the record-video label.
        deom_video.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity()!=null && ((UserInputActivity)getActivity()).isFromMine){
                    ((UserInputActivity)getActivity()).mBtnNext.setVisibility(View.VISIBLE);
                    ((UserInputActivity)getActivity()).mBtnNext.setText("录制视频");
                    ((UserInputActivity)getActivity()).mBtnNext.setEnabled(true);
                }
            }
        },1000);
    }


    public void showVideo() {
        // selectCount(1) limits the pick to one video, so only result.get(0) is read. Each pick
        // reuses index 0 and replaces the row's data.
        Album.video(this.getContext()) // 选择视频。
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        Log.e("zhang","-------"+result.size());
                        String path=result.get(0).getPath();
                        String imgUrl=result.get(0).getThumbPath();
                        // A random prefix plus the file name: "/sdcard/a/b.mp4" gives "<uuid>_b.mp4".
                        String name=UploadUtil.newKey(path)+"";
                        mVideoLayout.setData(UserFiveFragment.this,new VideoData(0,imgUrl,path,name));
                        mUploadUtil.upload(getActivity(),1,path,name);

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
     * 更新步骤5信息
     */
    public void updateView(String videoUrl) {
        // The URL goes into the activity's static data, and checkoutData reads it from there.
        UserInputActivity.mInputMessageEventData.setGexingVideo(videoUrl);

        if(mUpdateRightBtn!=null){
            mUpdateRightBtn.updateText();
        }
        checkoutData();
    }

    public interface UpdateRightBtn{
        public void updateText();
    }

    public void setUpdateRightBtn(UpdateRightBtn updateRightBtn){
        mUpdateRightBtn=updateRightBtn;
    }

    /**
     * Runs when an upload finishes, with the returned URL; type is not read.
     */
    @Override
    public void success(int type,String url) {
        if(mVideoLayout!=null){
            mVideoLayout.showReStarView();
        }
        updateView(url);
        // Stops, releases and drops the demo player so later setVideo calls return at once, then
        // shows base_video_layout in its place.
        try {
            if(deom_video!=null){
                deom_video.setVisibility(View.INVISIBLE);
                deom_video.suspend();
                deom_video.stopPlayback();
                deom_video =null;
                base_video_layout.setVisibility(View.VISIBLE);
            }

        }catch (Throwable throwable){
            throwable.printStackTrace();
        }


    }



    public void checkoutData(){
        // A non-empty URL highlights the next button and sets the flag; an empty or null URL turns
        // both off. The skip view always follows the flag.
        if(!TextUtils.isEmpty(UserInputActivity.mInputMessageEventData.getGexingVideo())){
            if(getActivity()!=null){
                ((UserInputActivity)getActivity()).setBtnNextBg(true);
            }
            isFiveShowTipView=true;
        }else{
            if(getActivity()!=null){
                ((UserInputActivity)getActivity()).setBtnNextBg(false);
            }
            isFiveShowTipView=false;
        }
        if(getActivity()!=null){
            ((UserInputActivity)getActivity()).setRightJumpView(isFiveShowTipView);
        }
    }

    /**
     * Clears the row widget's child views and the flag. The URL in the activity's data is left as
     * it is.
     */
    public void cleanIputData() {
        try{
            mVideoLayout.removeAllViews();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

        isFiveShowTipView=false;
    }
}
