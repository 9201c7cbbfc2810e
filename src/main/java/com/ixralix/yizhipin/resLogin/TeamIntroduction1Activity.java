/*
 * Edits the team section of a company profile: one picture, a name and a text description. Each
 * change is written straight into the shared CompanyInputActivity.mCompanyMessageEvent, so the
 * next button only closes the screen. The description is edited in SelfDesciptionActivity, which
 * is prefilled through the "copy" preference and returns the text under "ms". Picked image paths
 * stay in the static imageList across openings until clean() empties it. On opening, those paths
 * and the event values take priority over the CompanyData passed to launch.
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

public class TeamIntroduction1Activity extends BaseNewActivity implements UploadUtil.UploadSuccessListener{
    private LinearLayout mBaseBackLayout;
    private ImageView mBaseBackView;
    private TextView mRightJumpView;
    private Context mContext;
    private TextView mMaxTitle, mMinTitle, miaoshu_add_view;
    private RelativeLayout mImageLayout, miaoshu_layout;
    private EditText mNameInputView;
    private ScrollView scroll_layout;
    private ImageView mImageView;
    /**
     * Working lists for one pick, cleared at its start: keyList holds upload keys and
     * imagePathList the local paths, at matching indices.
     */
    List<String> keyList = new ArrayList<>();
    List<String> imagePathList = new ArrayList<>();
    /**
     * Static, so picks outlive this activity; the list only grows by appending until clean() is
     * called.
     */
    public static List<String> imageList = new ArrayList<>();
    private UploadUtil mUploadUtil;
    /**
     * Request code for the description editor; onActivityResult only reads results tagged with it.
     */
    private static final int M_S = 112;
    private static final int  MAX_NUM=500;


    /**
     * Any error while clearing is printed and swallowed, so callers never see an exception.
     */
    public static void clean() {
        try {
            if (Utils.getCount(imageList) > 0) {
                imageList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_team_introduction);

        // Null when the screen is started without this extra; the reads below check it before use.
        companyData = (CompanyData) getIntent().getSerializableExtra("editDta");
        mUploadUtil = new UploadUtil();
        // Registers this activity as the upload listener, so success receives each uploaded
        // image's URL.
        mUploadUtil.init(mContext, this);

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


        scroll_layout = (ScrollView) findViewById(R.id.scroll_layout);//滑动布局


        mImageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        mImageView = (ImageView) findViewById(R.id.image_view);
        mNameInputView = (EditText) findViewById(R.id.name_input_view);
        miaoshu_layout = (RelativeLayout) findViewById(R.id.miaoshu_layout);
        miaoshu_add_view = (TextView) findViewById(R.id.miaoshu_add_view);


        Button mNextButton = (Button) findViewById(R.id.btn_next);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoto();
            }
        });


        /****输入文字****/
        mNameInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each change overwrites team_name2, so the name is kept even when the user leaves
                // by the back arrow.
                CompanyInputActivity.mCompanyMessageEvent.setTeam_name2(mNameInputView.getText().toString());
            }
        });


        /***
         * 文字描述
         */
        miaoshu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefill order for the editor: a description already edited in this session, else
                // the server's content2, else an empty string, which also removes anything an
                // earlier screen left under "copy".
                String data = CompanyInputActivity.mCompanyMessageEvent.getTeam_content2();
                if (!TextUtils.isEmpty(data)) {
                    SPUtils.saveStringData(mContext, "copy", data);
                } else {
                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                        String companyIntro = companyData.getData().getCompany().getDetail().getContent2();
                        SPUtils.saveStringData(mContext, "copy", companyIntro);
                    } else {
                        SPUtils.saveStringData(mContext, "copy", "");
                    }
                }


                // SelfDesciptionActivity treats "wenzims" as a text description, which hides its
                // sample area and loads no samples.
                startActivityForResult(new Intent(mContext, SelfDesciptionActivity.class).putExtra("wenzims", true), M_S);
            }
        });


        // Shared-event values first. Server data below is applied only when no local image was
        // picked, and a non-empty server name2 fills the name only when none is set here.
        getData();

        if (Utils.getCount(TeamIntroduction1Activity.imageList) == 0) {
            if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                CompanyData.Company company = companyData.getData().getCompany();
                GlideUtils.loadImage(mContext, company.getDetail().getImg_url2(), mImageView);
                mImageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(company.getDetail().getName2())
                        && TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name2())) {
                    mNameInputView.setText(company.getDetail().getName2());
                }
                // Server text only switches the label to "编辑"; the text itself is passed to the
                // editor when the description row is tapped.
                if (!TextUtils.isEmpty(company.getDetail().getContent2())) {

                    miaoshu_add_view.setText("编辑");
                }
            }
        }

    }

    private void getData() {

        // Shows the last entry. Picks are appended, so after several picks this is the latest
        // one.
        if (Utils.getCount(imageList) > 0) {
            GlideUtils.loadImage(mContext, imageList.get(imageList.size() - 1), mImageView);
            mImageView.setVisibility(View.VISIBLE);
        }
        // An empty event name leaves the field untouched, so the server name can still be filled
        // in afterwards.
        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_name2())) {
            mNameInputView.setText(CompanyInputActivity.mCompanyMessageEvent.getTeam_name2());
        }


        if (!TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_content2())) {

            miaoshu_add_view.setText("编辑");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回键退出时没有结果数据
        if (requestCode == M_S && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            String ms = extras.getString("ms");
            CompanyInputActivity.mCompanyMessageEvent.setTeam_content2(ms);
            if (!TextUtils.isEmpty(ms)) {
                miaoshu_add_view.setText("编辑");
            }
        }
    }

    /**
     * 选取一张本地图片并上传
     */
    private void showPhoto() {
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {

                        final int size = result.size();
                        Log.e("zhang", "-------" + size);
                        // Each pick replaces the working lists, while imageList keeps every path
                        // picked so far.
                        keyList.clear();
                        imagePathList.clear();

                        for (int i = 0; i < size; i++) {
                            String imagePath = result.get(i).getPath();
                            // The key is a random prefix plus the file name after the last "/".
                            // For example, "/sdcard/DCIM/a.jpg" gives "<uuid>_a.jpg".
                            String key = "" + UploadUtil.newKey(imagePath);
                            Log.e("zhang", "imagePath-------" + imagePath);
                            keyList.add(key);
                            imagePathList.add(imagePath);


                        }

                        imageList.addAll(imagePathList);


                        // Previews the local file at once, before its upload has finished.
                        GlideUtils.loadImage(mContext, imagePathList.get(0), mImageView);
                        mImageView.setVisibility(View.VISIBLE);


                        //上传图片
                        for (int i = 0; i < keyList.size(); i++) {

                            // Starts one upload per picked path with its matching key; the
                            // resulting URL arrives later in success.
                            mUploadUtil.upload(mContext, 0, imagePathList.get(i), keyList.get(i));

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

    @Override
    public void success(int type, String url) {
        CompanyInputActivity.mCompanyMessageEvent.setTeam_img2(url);
    }


    /**
     * Passes the profile under "editDta", the key onCreate reads it back from as a Serializable.
     */
    public static void launch(Context context, CompanyData companyData) {

        context.startActivity(new Intent(context, TeamIntroduction1Activity.class).putExtra("editDta", companyData));
    }

    /**
     * Profile data used only as a fallback for fields not yet set in this session.
     */
    CompanyData companyData;//企业数据
}
