package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class ChangeImageActivity extends BaseNewActivity implements UploadUtil.UploadSuccessListener {

    public static final String DATA_KEY = "data";
    public static final String INDEX_KEY = "index";
    public static final String NETWORK_INDEX_KEY = "work_index";
    public static final String TYPE_KEY = "type";
    public static final int UPDATE_KEY = 1;
    public static final int DELL_KEY = 2;
    public static final String UPLOAD_KEY = "upload";

    private ImageView mBackView;
    private PhotoView mContentImageView;
    private TextView mChangeView;
    private TextView mDellView;
    private List<String> mDataLsit;
    private int mPositison;
    private int mNetWorkPositison;
    private int screenWidth, screenHeight;
    private String mImagePath;

    private UploadUtil mUploadUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = ScreenUtil.getScreenWidth(this);
        screenHeight = ScreenUtil.getScreenHeight(this);

        mUploadUtil = new UploadUtil();
        mUploadUtil.init(this, this);

        mDataLsit = getIntent().getStringArrayListExtra(DATA_KEY);
        mPositison = getIntent().getIntExtra(INDEX_KEY, 0);
        mNetWorkPositison = getIntent().getIntExtra(NETWORK_INDEX_KEY, 0);
        setContentView(R.layout.activity_change_image);
        mBackView = (ImageView) findViewById(R.id.back_view);
        UIUtil.setRelativeLayoutMargin(mBackView, getResources().getDimensionPixelSize(R.dimen.size_25), Utils.getStatusBarHeight(this), 0, 0);

        mContentImageView = (PhotoView) findViewById(R.id.content_view);
        mContentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mContentImageView.setAdjustViewBounds(true);
        mContentImageView.setMaxWidth(screenWidth);
        mContentImageView.setMaxHeight(screenHeight);
        mContentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(ChangeImageActivity.this).load(mDataLsit.get(mPositison)).transform(new BitmapTransformation[]{new GlideRoundTransform(this)}).into(mContentImageView);

        mChangeView = (TextView) findViewById(R.id.change_view);
        mDellView = (TextView) findViewById(R.id.dell_view);

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePhoto();
            }
        });
        mDellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra(TYPE_KEY,DELL_KEY);
                intent.putExtra(INDEX_KEY,mPositison);
                intent.putExtra(NETWORK_INDEX_KEY,mNetWorkPositison);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    public static void launch(Context context, List<String> data, int positison) {
    }

    /**
     * 相册选择
     */
    private void showImagePhoto() {
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {

                        Log.e("devtag", "-------" + result.size());
                        mImagePath = result.get(0).getPath();
                        String fileName = UploadUtil.newKey(mImagePath);
                        Log.e("devtag", "imagePath-------" + mImagePath);
                        mUploadUtil.upload(ChangeImageActivity.this, 0, mImagePath, fileName);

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
    public void success(int key, String response) {
        Intent intent=new Intent();
        intent.putExtra(TYPE_KEY,UPDATE_KEY);
        intent.putExtra(INDEX_KEY,mPositison);
        intent.putExtra(NETWORK_INDEX_KEY,mNetWorkPositison);
        intent.putExtra(DATA_KEY,mImagePath);
        intent.putExtra(UPLOAD_KEY,response);
        setResult(RESULT_OK,intent);
        finish();
    }
}
