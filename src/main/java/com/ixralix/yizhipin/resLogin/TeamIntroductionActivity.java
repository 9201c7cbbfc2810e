/*
 * Lets the user fill in the unsuffixed team fields (team_name, team_content, team_img): a picture,
 * a name and a description. These are stored in the static draft
 * CompanyInputActivity.mCompanyMessageEvent instead of being returned to a caller. onCreate takes
 * optional saved CompanyData from the "editDta" extra set by launch, restores the draft through
 * getData, and uses the saved values only where the draft has none. Picking a picture puts its
 * path at the front of the static imageList, shows it and passes it to UploadUtil, whose success
 * callback stores the returned key. The description is edited in SelfDesciptionActivity and read
 * back in onActivityResult under request code M_S.
 */
package com.ixralix.yizhipin.resLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own upload listener, so completed uploads from UploadUtil arrive at success on
 * this instance.
 */
public class TeamIntroductionActivity extends BaseNewActivity implements UploadUtil.UploadSuccessListener {


    private static final int MAX_NUM = 500;
    private LinearLayout mBaseBackLayout;
    private ImageView mBaseBackView;
    private TextView mRightJumpView;
    private TextView mMaxTitle;
    private TextView mMinTitle;
    private Context mContext;
    private ScrollView scroll_layout;
    private RelativeLayout mImageLayout;
    private ImageView mImageView;
    private EditText mNameInputView;
    private RelativeLayout miaoshu_layout;
    private TextView miaoshu_add_view;

    private UploadUtil mUploadUtil;

    /**
     * Upload keys for the latest pick, matched by index with imagePathList; both are reset at the
     * start of each pick.
     */
    List<String> keyList = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();
    /**
     * Static, so paths survive the activity; picks accumulate here with the newest first until
     * clean() empties the list.
     */
    public static List<String> imageList = new ArrayList<>();
    /**
     * Saved profile from launch, or null, in which case only draft values are shown.
     */
    CompanyData companyData;

     /**
      * Empties the shared picked-image list so the saved image is shown next time; any Throwable
      * is caught and printed.
      */
     public static void clean() {
        try{
            if(Utils.getCount(imageList)>0){
                imageList.clear();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    /**
     * Views are bound before getData writes to them, and the fallback block follows getData so it
     * can test whether a draft name or a picked image exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_team_introduction);

        // Null when the extra was not supplied; the later checks cover that.
        companyData = (CompanyData) getIntent().getSerializableExtra("editDta");

        mUploadUtil = new UploadUtil();
        // Sets this activity as the listener before showPhoto can start an upload.
        mUploadUtil.init(mContext,this);

        mBaseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        mBaseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBaseBackView = (ImageView) findViewById(R.id.base_back_view);
        mRightJumpView = (TextView) findViewById(R.id.right_jump_view);
        mMaxTitle = (TextView) findViewById(R.id.max_title);
        mMinTitle = (TextView) findViewById(R.id.min_title);
        mMaxTitle.setText("团队介绍");
        mMinTitle.setText("可以选择介绍：创始人|师资团队|教师作品");
        scroll_layout = findViewById(R.id.scroll_layout);
        mImageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        mImageView = findViewById(R.id.image_view);
        mNameInputView = findViewById(R.id.name_input_view);
        miaoshu_layout = findViewById(R.id.miaoshu_layout);
        miaoshu_add_view = findViewById(R.id.miaoshu_add_view);

        Button mNextBtn = (Button) findViewById(R.id.btn_next);
        // Just closes the page, since every field is already in the shared draft.
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mImageLayout.setOnClickListener(view -> showPhoto());

        // Writes the whole text into team_name after every change, programmatic ones included; an
        // emptied field stores "".
        mNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CompanyInputActivity.mCompanyMessageEvent.setTeam_name(mNameInputView.getText().toString());

            }
        });

        // Saves the text to prefill under the shared-preferences key "copy" before the editor
        // starts: the draft content, else the saved content, else "".
        miaoshu_layout.setOnClickListener(view -> {
            String contenst = CompanyInputActivity.mCompanyMessageEvent.getTeam_content();
            if (!TextUtils.isEmpty(contenst)) {
                SPUtils.saveStringData(mContext, "copy", contenst);
            } else {
                if(companyData!=null&&companyData.getData()!=null&&companyData.getData().getCompany()!=null) {
                    String content = companyData.getData().getCompany().getDetail().getContent();
                    SPUtils.saveStringData(mContext, "copy", content);
                }else{
                    SPUtils.saveStringData(mContext, "copy","");
                }
            }
            // The editor's text comes back to onActivityResult with request code M_S; the wenzims
            // flag is sent as true.
            startActivityForResult(new Intent(mContext, SelfDesciptionActivity.class).putExtra("wenzims", true), M_S);
        });

        getData();

        // setText triggers the watcher, so a non-empty stored name is also copied into the event.
        // It is applied only when there is no draft name.
        if(Utils.getCount(imageList) ==0 ) {
            if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                CompanyData.Company company = companyData.getData().getCompany();
                // Only reached with no picked image, so the saved image never covers a picked one.
                GlideUtils.loadImage(mContext, company.getDetail().getImg_url(), mImageView);
                mImageView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(company.getDetail().getName())
                        && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name())) {
                    mNameInputView.setText(company.getDetail().getName());
                }

                // Shows the edit label for saved content, though team_content stays empty until
                // the editor returns.
                if (!TextUtils.isEmpty(company.getDetail().getContent())) {
                    miaoshu_add_view.setText("编辑");
                }
            }
        }
    }

    /**
     * Copies the draft into the views: imageList element 0, the draft name, and the edit label if
     * draft content exists; empty values change nothing.
     */
    private void getData() {
        if(Utils.getCount(imageList)>0){
            GlideUtils.loadImage(mContext, imageList.get(0), mImageView);
            mImageView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name())) {
            mNameInputView.setText(CompanyInputActivity.mCompanyMessageEvent.getTeam_name());
        }

        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content())) {
            miaoshu_add_view.setText("编辑");
        }
    }

    private static final int M_S = 112;

    /**
     * The result code is not checked; only the presence of extras. A missing "ms" extra yields
     * null, which is stored and leaves the label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == M_S && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            String result = extras.getString("ms");
            CompanyInputActivity.mCompanyMessageEvent.setTeam_content(result);
            if (!TextUtils.isEmpty(result)) {
                miaoshu_add_view.setText("编辑");
            }

        }
    }

    /**
     * Opens the Album picker for one image with the camera enabled; cancelling does nothing.
     */
    private  void showPhoto(){
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        int size = result.size();
                        Log.e("album","-------"+size);

                        // Reset so the lists hold only this pick, keeping their indexes aligned.
                        keyList.clear();
                        imagePathList.clear();

                        for (int i = 0; i < size; i++) {
                            String imagePath = result.get(i).getPath();
                            // The upload key is a random prefix plus the last path segment, e.g.
                            // "/storage/x/b.png" gives "<uuid>_b.png". With no slash, -1 + 1 is 0
                            // and the whole path is used.
                            String key = "" + UploadUtil.newKey(imagePath);
                            Log.e("album","imagePath-------"+imagePath);
                            keyList.add(key);
                            imagePathList.add(imagePath);
                        }

                        // Added to the front, and getData loads element 0, so a reopened page shows
                        // the latest pick.
                        imageList.addAll(0, imagePathList);


                        // Displays the local file at once, without waiting for the upload.
                        GlideUtils.loadImage(mContext, imagePathList.get(0), mImageView);
                        mImageView.setVisibility(View.VISIBLE);

                        for(int i=0;i<keyList.size();i++) {
                            // success() ignores the type argument, so 0 has no effect there.
                            mUploadUtil.upload(mContext, 0, imagePathList.get(i),keyList.get(i));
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
     * Opens this page with the saved profile, which may be null.
     */
    public static void launch(Context context, CompanyData companyData) {
        context.startActivity(new Intent(context, TeamIntroductionActivity.class).putExtra("editDta", companyData));
    }

    /**
     * UploadUtil calls this after a successful upload; each call replaces team_img, so the last
     * upload to finish decides the stored key.
     */
    @Override
    public void success(int type, String key) {
        CompanyInputActivity.mCompanyMessageEvent.setTeam_img(key);
    }
}
