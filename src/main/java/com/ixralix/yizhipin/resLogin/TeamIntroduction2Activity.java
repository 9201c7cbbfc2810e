/*
 * Lets the user fill in the team fields suffixed 3 (team_name3, team_content3, team_img3): a
 * picture, a name and a description. These are kept as a draft in the static
 * CompanyInputActivity.mCompanyMessageEvent rather than returned as a result. onCreate reads the
 * optional saved CompanyData from the "editDta" extra that launch supplies, restores any draft
 * through getData, and falls back to the saved values only where no draft exists. A picked
 * picture's path goes into the static imageList, is shown at once and is handed to UploadUtil,
 * whose success callback writes the returned key into the draft. The description is edited in
 * SelfDesciptionActivity and comes back through onActivityResult under request code M_S.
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
 * Implements the upload listener itself, so UploadUtil reports finished uploads to success on this
 * instance.
 */
public class TeamIntroduction2Activity extends BaseNewActivity implements UploadUtil.UploadSuccessListener {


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
     * Upload keys for the current pick, index-aligned with imagePathList; both are cleared at the
     * start of each pick.
     */
    List<String> keyList = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();
    /**
     * Static, so the picked path outlives this activity and is shown again by getData the next
     * time the page opens, until clean() empties it.
     */
    public static List<String> imageList = new ArrayList<>();
    /**
     * Saved company profile passed in by launch; null when started without it, and then no saved
     * values are shown.
     */
    CompanyData companyData;

     /**
      * Empties the shared picked-image list so that a later opening of the page falls back to the
      * saved image; any Throwable is caught and only printed.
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
     * The order matters: views are bound before getData fills them, and the fallback block runs
     * after getData so it can see whether a draft name or a picked image already exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_team_introduction);

        // getSerializableExtra gives null when the extra is absent, which the later null checks
        // allow for.
        companyData = (CompanyData) getIntent().getSerializableExtra("editDta");

        mUploadUtil = new UploadUtil();
        // Registers this activity as the listener before showPhoto can start any upload.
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
        mImageLayout = findViewById(R.id.image_layout);
        mImageView = findViewById(R.id.image_view);
        mNameInputView = findViewById(R.id.name_input_view);
        miaoshu_layout = findViewById(R.id.miaoshu_layout);
        miaoshu_add_view = findViewById(R.id.miaoshu_add_view);

        Button mNextBtn = (Button) findViewById(R.id.btn_next);
        // Only closes the page; the name, description and image key are already written to the
        // shared draft as they change.
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mImageLayout.setOnClickListener(view -> showPhoto());

        // Mirrors every edit, including programmatic setText calls, into team_name3; clearing the
        // field stores an empty string.
        mNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CompanyInputActivity.mCompanyMessageEvent.setTeam_name3(mNameInputView.getText().toString());

            }
        });

        // Before the editor opens, saves the text to prefill under the shared-preferences key
        // "copy": the draft content if non-empty, else the saved conten3, else an empty string.
        miaoshu_layout.setOnClickListener(view -> {
            String contenst = CompanyInputActivity.mCompanyMessageEvent.getTeam_content3();
            if (!TextUtils.isEmpty(contenst)) {
                SPUtils.saveStringData(mContext, "copy", contenst);
            } else {
                if(companyData!=null&&companyData.getData()!=null&&companyData.getData().getCompany()!=null) {
                    String conten3 = companyData.getData().getCompany().getDetail().getConten3();
                    SPUtils.saveStringData(mContext, "copy", conten3);
                }else{
                    SPUtils.saveStringData(mContext, "copy","");
                }
            }
            // The edited text returns to onActivityResult with request code M_S; the wenzims flag
            // is sent as true.
            startActivityForResult(new Intent(mContext, SelfDesciptionActivity.class).putExtra("wenzims", true), M_S);
        });

        getData();

        // setText here fires the watcher above, so a stored name3 also lands in the event. It is
        // used only when there is no draft name.
        if(Utils.getCount(imageList) ==0 ) {
            if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                CompanyData.Company company = companyData.getData().getCompany();
                // Reached only while imageList is empty, so a picked image is never replaced by
                // the saved one.
                GlideUtils.loadImage(mContext, company.getDetail().getImg_url3(), mImageView);
                mImageView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(company.getDetail().getName3())
                        && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name3())) {
                    mNameInputView.setText(company.getDetail().getName3());
                }

                // Switches the label when saved content exists, although team_content3 stays empty
                // until the editor returns a result.
                if (!TextUtils.isEmpty(company.getDetail().getConten3())) {
                    miaoshu_add_view.setText("编辑");
                }
            }
        }
    }

    /**
     * Restores the draft into the views: the first picked path, the draft name, and the edit label
     * if draft content exists. Empty draft values leave the views as they are.
     */
    private void getData() {
        if(Utils.getCount(imageList)>0){
            GlideUtils.loadImage(mContext, imageList.get(0), mImageView);
            mImageView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name3())) {
            mNameInputView.setText(CompanyInputActivity.mCompanyMessageEvent.getTeam_name3());
        }

        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content3())) {
            miaoshu_add_view.setText("编辑");
        }
    }

    private static final int M_S = 112;

    /**
     * Accepts any result code as long as extras exist; a missing "ms" extra gives null, which is
     * stored in the draft and leaves the label unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == M_S && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            String result = extras.getString("ms");
            CompanyInputActivity.mCompanyMessageEvent.setTeam_content3(result);
            if (!TextUtils.isEmpty(result)) {
                miaoshu_add_view.setText("编辑");
            }

        }
    }

    /**
     * Opens the Album picker for a single image with the camera allowed; cancelling leaves
     * everything unchanged.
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

                        // Clearing first keeps both lists aligned with the new result only.
                        keyList.clear();
                        imagePathList.clear();

                        for (int i = 0; i < size; i++) {
                            String imagePath = result.get(i).getPath();
                            // The key is a random prefix plus the file name after the last slash,
                            // e.g. "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg". With no slash,
                            // lastIndexOf returns -1 and the whole path is kept.
                            String key = "" + UploadUtil.newKey(imagePath);
                            Log.e("album","imagePath-------"+imagePath);
                            keyList.add(key);
                            imagePathList.add(imagePath);
                        }

                        // Replaces the earlier pick. getData shows element 0, so on reopen the
                        // latest pick is displayed.
                        imageList.clear();
                        imageList.addAll(imagePathList);


                        // Shown from the local path right away, before the upload finishes.
                        GlideUtils.loadImage(mContext, imagePathList.get(0), mImageView);
                        mImageView.setVisibility(View.VISIBLE);

                        for(int i=0;i<keyList.size();i++) {
                            // The type 0 is not read back in success().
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
     * Starts this page with the saved profile; companyData may be null, which onCreate handles.
     */
    public static void launch(Context context, CompanyData companyData) {
        context.startActivity(new Intent(context, TeamIntroduction2Activity.class).putExtra("editDta", companyData));
    }

    /**
     * Called by UploadUtil after an upload succeeds; each call overwrites team_img3, so with
     * several uploads the last one to finish wins.
     */
    @Override
    public void success(int type, String key) {
        CompanyInputActivity.mCompanyMessageEvent.setTeam_img3(key);
    }
}
