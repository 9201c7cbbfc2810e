/*
 * A list-item view that shows one VideoData entry's cover image and lets the hosting screen play,
 * replace, delete or retitle it. One of six setData overloads binds the entry, remembers its host
 * and sets type, which decides which controls show and whether the change button picks a picture
 * or a video. A picked file is shown at once and handed to the UploadUtil made in initChildView,
 * whose success callback routes the uploaded path back to the host by upload type. Delete and
 * title edits go to the host with the entry's index and, for some hosts, its video key. The views
 * must be found before the type 2 and 5 overloads run, since those touch buttons and the name
 * input outside the null guard.
 */
package com.ixralix.yizhipin.resLogin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.Activity.PLVideoTextureActivity;
import com.ixralix.yizhipin.mine.AddJobVidoActivity;
import com.ixralix.yizhipin.mine.EditUserInforActivity;
import com.ixralix.yizhipin.model.reslogin.VideoData;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.fragment.CompanyThreeFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserFiveFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserFourFragment;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Listens to its own three clickable children and receives upload results as the UploadUtil
 * listener.
 */
public class VideoListView extends BaseLinearLayout implements View.OnClickListener, UploadUtil.UploadSuccessListener{

    /**
     * setData sets this to 0 through 5, one value per overload in the order they appear; onClick
     * reads it, and only 1 makes the change button pick a video.
     */
    private  int type=0; //0,默认 1录制
    private TextView mListTitleView;
    private View mLine;
    private ImageView mImageBgView;
    private TextView mVideoTitleView;
    private TextView mLookView;
    private EditText mNameInputView;
    private LinearLayout mVideoTitleLayout;
    private Button mBtnDell;
    private Button mBtnChanger;

    /**
     * Entry being shown; setData replaces it, and the picker callbacks change this same object in
     * place.
     */
    private VideoData mData;

    /**
     * Each setData overload sets only its own host field and leaves the others as they were;
     * delete calls every host that is non-null.
     */
    private UserFourFragment mUserFourFragment;
    private UserFiveFragment mUserFiveFragment;
    private UploadUtil uploadUtil;
    private EditUserInforActivity mEditUserInforActivity;
    private CompanyEnvironmentActivity mCompanyEnvironmentActivity;
    private CompanyThreeFragment mCompanyThreeFragment;
    private AddJobVidoActivity mAddJobVidoActivity;

    public VideoListView(Context context) {
        super(context);
    }

    public VideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildView(View baseView) {
        // One uploader per view, with this view as its listener, so every finished upload comes
        // back to success().
        uploadUtil=new UploadUtil();
        uploadUtil.init(getContext(),this);

        mListTitleView=baseView.findViewById(R.id.list_title_view);
        mLine=baseView.findViewById(R.id.line);
        mImageBgView=baseView.findViewById(R.id.image_bg_view);
        mVideoTitleView=baseView.findViewById(R.id.video_title_view);
        mLookView=baseView.findViewById(R.id.look_view);
        mBtnDell=baseView.findViewById(R.id.btn_dell);
        mBtnChanger=baseView.findViewById(R.id.btn_changer);

        // Buttons start visible; the type 1 and 4 overloads hide them, and type 5 hides them
        // unless the entry has a positive id.
        mBtnDell.setVisibility(VISIBLE);
        mBtnChanger.setVisibility(VISIBLE);

        mImageBgView.setOnClickListener(this);
        mBtnDell.setOnClickListener(this);
        mBtnChanger.setOnClickListener(this);

        mVideoTitleLayout=baseView.findViewById(R.id.video_title_layout);
        mNameInputView=baseView.findViewById(R.id.name_input_view);

        mNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

            @Override
            public void afterTextChanged(Editable s) {
                // Title edits reach CompanyThreeFragment if set, otherwise AddJobVidoActivity;
                // other hosts get none. Because setText also fires this watcher, binding a type 5
                // entry with a name reports that name back once.
                if(mCompanyThreeFragment!=null){
                    mCompanyThreeFragment.updatetitle(mData.getIndex(),mNameInputView.getText().toString());
                }else if(mAddJobVidoActivity!=null){
                    mAddJobVidoActivity.updatetitle(mData.getIndex(),mNameInputView.getText().toString(),mData.getVideoKey());
                }

            }
        });



    }

    /**
     * Binds for UserFourFragment as type 0: hides the header views, keeps the buttons, and picks
     * photos on change.
     */
    public void setData(UserFourFragment userFourFragment, VideoData model){
        this.mData=model;
        type=0;
        mUserFourFragment=userFourFragment;
        // Header views are hidden only when they have already been found.
        if(mListTitleView!=null){
            mListTitleView.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mVideoTitleView.setVisibility(GONE);
            mLookView.setVisibility(GONE);
        }

        // An empty image string leaves whatever cover the view showed before.
        if(mImageBgView!=null&&!TextUtils.isEmpty(mData.getVideoImage())){
            GlideUtils.loadImage(getContext(), mData.getVideoImage(),  mImageBgView);
        }
    }

    /**
     * Type 1 hides both buttons as well; the change button returns as re-record once a video
     * upload succeeds.
     */
    public void setData( UserFiveFragment  userFiveFragment,VideoData model){
        this.mData=model;
        mUserFiveFragment=userFiveFragment;
        type=1;
        if(mListTitleView!=null){
            mListTitleView.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mVideoTitleView.setVisibility(GONE);
            mLookView.setVisibility(GONE);
            mBtnDell.setVisibility(GONE);
            mBtnChanger.setVisibility(GONE);
        }
        if(mImageBgView!=null&&!TextUtils.isEmpty(mData.getVideoImage())){
            GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
        }

    }

    /**
     * Type 2 forces both buttons visible outside the guard, which undoes a hide left from an
     * earlier binding of a reused view.
     */
    public void setData( EditUserInforActivity  editUserInforActivity,VideoData model){
        this.mData=model;
        mEditUserInforActivity=editUserInforActivity;
        type=2;
        if(mListTitleView!=null){
            mListTitleView.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mVideoTitleView.setVisibility(GONE);
            mLookView.setVisibility(GONE);
        }
        mBtnDell.setVisibility(VISIBLE);
        mBtnChanger.setVisibility(VISIBLE);

        if(mImageBgView!=null&&!TextUtils.isEmpty(mData.getVideoImage())){
            GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
        }

    }


    /**
     * Type 3 leaves button visibility as it was; its delete also passes the video key.
     */
    public void setData( CompanyEnvironmentActivity  companyEnvironmentActivity,VideoData model){
        this.mData=model;
        type=3;
        mCompanyEnvironmentActivity=companyEnvironmentActivity;
        if(mListTitleView!=null){
            mListTitleView.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mVideoTitleView.setVisibility(GONE);
            mLookView.setVisibility(GONE);
        }

        if(mImageBgView!=null&&!TextUtils.isEmpty(mData.getVideoImage())){
            GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
        }

    }

    /**
     * Type 4 hides buttons and the title input, so only the cover shows and a tap on it plays the
     * video.
     */
    public void setData( CompanyThreeFragment  companyThreeFragment,VideoData model){
        this.mData=model;
        mCompanyThreeFragment=companyThreeFragment;
        type=4;
        if(mListTitleView!=null){
            mListTitleView.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mVideoTitleView.setVisibility(GONE);
            mLookView.setVisibility(GONE);
            mBtnDell.setVisibility(GONE);
            mBtnChanger.setVisibility(GONE);
            mVideoTitleLayout.setVisibility(GONE);
        }

        if(mImageBgView!=null&&!TextUtils.isEmpty(mData.getVideoImage())){
            GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
        }

    }

    /**
     * Type 5 shows the title input and reveals the buttons only for saved entries.
     */
    public void setData( AddJobVidoActivity  addJobVidoActivity,VideoData model){
        this.mData=model;
        mAddJobVidoActivity=addJobVidoActivity;
        type=5;
        if(mListTitleView!=null){
            mListTitleView.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mVideoTitleView.setVisibility(GONE);
            mLookView.setVisibility(GONE);
            mBtnDell.setVisibility(GONE);
            mBtnChanger.setVisibility(GONE);
            mVideoTitleLayout.setVisibility(VISIBLE);
        }

        // For example, an entry with id 0 keeps both buttons hidden, so it can only be retitled or
        // played.
        if(model.getId()>0){
            mBtnDell.setVisibility(VISIBLE);
            mBtnChanger.setVisibility(VISIBLE);
        }

        if(mImageBgView!=null&&!TextUtils.isEmpty(mData.getVideoImage())){
            GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
        }
        // An empty name leaves the input's previous text in place.
        if(!TextUtils.isEmpty(model.getName())){
            mNameInputView.setText(model.getName());
        }

    }


    @Override
    public int getRootViewIds() {
        return R.layout.top_teacher_list_layout_item;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();

            switch (id){
                case R.id.btn_changer:
                   // Types 0 and 2–5 pick a cover picture; type 1 records or picks a video.
                   if(type==0||type==2||type==3||type==4||type==5){
                       showPhoto();
                   }else{
                       showVideo();
                   }
                    break;
                case R.id.btn_dell:
                    // Any failure in a host's delete is printed and otherwise ignored.
                    try {
                        if(mUserFourFragment!=null){
                            mUserFourFragment.dellVideoView(mData.getIndex());
                        }
                        if(mEditUserInforActivity!=null){
                            mEditUserInforActivity.dellVideoView(mData.getIndex());
                        }
                        if(mCompanyEnvironmentActivity!=null){
                            // These two hosts identify the entry by video key as well as index.
                            mCompanyEnvironmentActivity.dellVideoView(mData.getIndex(),mData.getVideoKey());
                        }

                        if(mCompanyThreeFragment!=null){
                            mCompanyThreeFragment.dellVideoView(mData.getIndex());
                        }

                        if(mAddJobVidoActivity!=null){
                            mAddJobVidoActivity.dellVideoView(mData.getIndex(),mData.getVideoKey());
                        }

                    }catch(Throwable e){
                        e.printStackTrace();
                    }

                    break;
                case R.id.image_bg_view:
                    // Playback needs a path; showVideo fills it for newly picked videos.
                    if(!TextUtils.isEmpty(mData.getVideoPath())){
                        PLVideoTextureActivity.luanchVideo(mContext,mData.getVideoPath());
                    }
                    break;
            }
    }

    private  void showPhoto(){
        // One picture at most, from a three-column grid, with a camera option.
        Album.image( getContext()) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        Log.e("nova","-------"+result.size());
                        // Only the first picked file is used.
                        String path =result.get(0).getPath();      // Original picture path.

                        // This key goes only to the upload; unlike the video path, it is not
                        // stored in mData.
                        String fileName = "" + UploadUtil.newKey(path);
                        // The local path is shown straight away, before the upload finishes.
                        mData.setVideoImage(path);
                        GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
                        // Upload type 0 marks a cover picture; success() routes it by host.
                        uploadUtil.upload(getContext(), 0,path, fileName);
			
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    private  void showVideo(){
        // Request code 12 comes back in onAction but is not read here.
        Album.video( getContext()) // Video selection.
                .multipleChoice()
                .requestCode(12)
                .camera(true)
                .columnCount(2)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        Log.e("nova","-------"+result.size());
                        String path =result.get(0).getPath();      // Original video path.
                        String thumbPath=result.get(0).getThumbPath();


                        // A random prefix plus the part after the last "/", e.g. "/sdcard/DCIM/a.mp4"
                        // gives "<uuid>_a.mp4"; a path with no "/" gives the whole path. It becomes the
                        // video key the hosts use to find this entry.
                        String fileName = "" + UploadUtil.newKey(path);
                        // Thumbnail, path and key are stored on the entry, and index is reset to
                        // 0, so later host calls use index 0.
                        mData.setVideoImage(thumbPath);
                        mData.setVideoPath(path);
                        mData.setVideoKey(fileName);
                        mData.setIndex(0);
                        GlideUtils.loadImage(getContext(),  mData.getVideoImage(),  mImageBgView);
                        // Upload type 1 marks a video; only a UserFiveFragment host reacts to it.
                        uploadUtil.upload(getContext(),1, path, fileName);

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
     * Changes the button label to a re-record prompt and shows it again.
     */
    public void showReStarView(){
        mBtnChanger.setText("重新录制");
        mBtnChanger.setVisibility(VISIBLE);
    }

    /**
     * Routes an upload result: the first matching check returns, so a view holding several hosts
     * reports to only one. For example, a type 5 photo upload with no other host set reaches
     * AddJobVidoActivity with index, key and path; any other type, or no host, does nothing.
     */
    @Override
    public void success(int uploadType,String path) {
        if(uploadType==0&&mUserFourFragment!=null){
            mUserFourFragment.updateVideoImage(mData.getIndex(),path);
            return;
        }

        // A finished video upload brings back the change button before the fragment updates.
        if(uploadType==1&&mUserFiveFragment!=null){
            showReStarView();
            mUserFiveFragment.updateView(path);
            return;
        }

        if(uploadType==0&&mEditUserInforActivity!=null){
            mEditUserInforActivity.updateVideoImage(mData.getIndex(),path);
            return;
        }

        if(uploadType==0&&mCompanyEnvironmentActivity!=null){
            mCompanyEnvironmentActivity.updateVideoImage(mData.getIndex(),path);
            return;
        }

        if(uploadType==0&&mCompanyThreeFragment!=null){
            mCompanyThreeFragment.updateVideoImage(mData.getIndex(),path);
            return;
        }

        if(uploadType==0&&mAddJobVidoActivity!=null){
            // This host also gets the video key, set by showVideo or by the bound entry.
            mAddJobVidoActivity.updateVideoImage(mData.getIndex(),mData.getVideoKey(),path);
            return;
        }

    }



}
