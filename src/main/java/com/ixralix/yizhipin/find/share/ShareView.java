/*
 * Shows a merged share image with buttons to share it to WeChat Moments or WeChat, to save it to
 * the gallery, or to close. getRootViewIds returns the layout resource whose child views
 * initChildView looks up and wires to onClick. Callers build a ShareData with a setShareData
 * factory and pass it, with bitmaps, to setShareView or setSharePhotoView, which fill mShareData
 * and mSaveBitmap. onClick reads those two fields, so a share or save click does nothing until one
 * of those setters has stored them.
 */
package com.ixralix.yizhipin.find.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.find.widget.RoundCornerImageView;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 描述：专用于对自定义合并分享图像展示,然后才有对图片进行 分享操作
 */

public class ShareView extends BaseLinearLayout implements View.OnClickListener {
    private ShareData mShareData;
    private ImageView mBackView;
    private RoundCornerImageView mShowIamgeView;
    private LinearLayout mWeChatMomentsLayout;
    private LinearLayout mWeChatLayout;
    private LinearLayout mMoreSaveLayout;
    /**
     * The full bitmap that is saved or shared, which can be larger than the cropped or separate
     * bitmap on screen.
     */
    private Bitmap mSaveBitmap;
    private TextView mPhotoTitle;
    private TextView mPhotoContentView;
    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getRootViewIds() {
        return R.layout.share_view_layout;
    }

    @Override
    public void initChildView(View rootView) {
        mBackView = (ImageView) rootView.findViewById(R.id.back_view);
        mShowIamgeView = (RoundCornerImageView) rootView.findViewById(R.id.show_iamge_view);
        try {
            // The default background shows until a setter supplies an image; a failure setting it
            // is only logged.
            mShowIamgeView.setImageResource(R.drawable.def_bg);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        mWeChatMomentsLayout = (LinearLayout) rootView.findViewById(R.id.weChat_moments_layout);
        mWeChatLayout = (LinearLayout) rootView.findViewById(R.id.weChat_layout);
        mMoreSaveLayout = (LinearLayout) rootView.findViewById(R.id.more_save_layout);
        mWeChatMomentsLayout.setOnClickListener(this);
        mWeChatLayout.setOnClickListener(this);
        mMoreSaveLayout.setOnClickListener(this);
        mBackView.setOnClickListener(this);

        mPhotoTitle = (TextView) rootView.findViewById(R.id.photo_title);
        mPhotoContentView = (TextView) rootView.findViewById(R.id.photo_content_view);
    }

    public void setShareView(ShareData shareData,Bitmap bitmap){
        try {
            mShareData = shareData;
            mSaveBitmap = bitmap;
            // The crop height is two thirds of the screen: a 1920 px screen gives 1920 - 640 =
            // 1280, so a 1080x3000 bitmap is shown as its top 1080x1280 while mSaveBitmap keeps
            // all 3000 rows.
            int screenHeight = ScreenUtil.getScreenHeight(mContext) - ScreenUtil.getScreenHeight(mContext) / 3;
            // A bitmap shorter than that crop height is shown at its full height.
            Bitmap subBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), Math.min(screenHeight, bitmap.getHeight()));
            if(subBitmap != null){
                mShowIamgeView.setImageBitmap(subBitmap);
            }
        }catch (Throwable e){

        }
    }

    /**
     * Only builds and returns a ShareData; mShareData changes only when the result is passed to
     * setShareView(ShareData, Bitmap) or setSharePhotoView.
     */
    public ShareData setShareData(String title,String content ,String shareUrl,String imageUrl,int type){
        ShareData shareData = new ShareData(title,content,shareUrl,imageUrl,type);
        return shareData;
    }
    public ShareData setShareData(String title , String shareUrl , int type,String imageUrl){
        ShareData shareData = new ShareData(title,shareUrl,type,imageUrl);
        return shareData;
    }
    public void setShareView(ShareData shareData,File photoFile){
        // Only the image changes, with corner radius 6; mShareData and mSaveBitmap keep their
        // earlier values, so clicks still act on them.
        Glide.with(mContext).load(photoFile).transform(new GlideRoundTransform(mContext,6)).into(mShowIamgeView);
    }
    /**
     * The displayed bitmap and the saved or shared bitmap are passed separately, so the screen can
     * show a different image from the one saved.
     */
    public void setSharePhotoView(ShareData shareData,Bitmap bitmap,Bitmap saveBitmap){
        mShareData = shareData;
        mSaveBitmap = saveBitmap;
        mShowIamgeView.setBottom(0, 0);
        mShowIamgeView.setImageBitmap(bitmap);

        // Applies the photo_m_b dimension as a margin on the image through UIUtil.
        UIUtil.setRelativeLayoutMargin(mShowIamgeView,0,0 ,0, mContext.getResources().getDimensionPixelSize(R.dimen.photo_m_b));

        // The empty-string concatenation turns a null title or content into the text "null"
        // instead of throwing.
        mPhotoTitle.setText(""+ mShareData.getTitle());
        mPhotoContentView.setText(""+ mShareData.getContent());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weChat_moments_layout:
                if(mShareData != null){
                    // Type 1 shares the ShareData, and type 2 shares mSaveBitmap together with the
                    // image URL; any other type does nothing.
                    if(mShareData.getType() == 1){
                        UmengUtils.setShareData(mContext,SHARE_MEDIA.WEIXIN_CIRCLE,mShareData);

                    }else if(mShareData.getType()  == 2){
                        UmengUtils.setShareImage(mContext,SHARE_MEDIA.WEIXIN_CIRCLE,mSaveBitmap,mShareData.getImageUrl());
                    }
                }

                break;
            case R.id.weChat_layout:
                if(mShareData != null){
                    if(mShareData.getType() == 1){
                        UmengUtils.setShareData(mContext,SHARE_MEDIA.WEIXIN,mShareData);
                    }else if(mShareData.getType()  == 2){
                        UmengUtils.setShareImage(mContext,SHARE_MEDIA.WEIXIN,mSaveBitmap,mShareData.getImageUrl());
                    }

                }
                break;
            case R.id.more_save_layout:
                //保存图片
                if(mSaveBitmap != null){
                    Utils.show(mContext,"正在保存");
                    // The save runs on the main thread 500 ms after the "saving" toast, and only
                    // if the back view exists; the file name is the time in milliseconds when the
                    // task runs.
                    if(mBackView != null)
                        mBackView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScreenShotUtil.saveBmp2Gallery(mContext,mSaveBitmap,""+ System.currentTimeMillis());
                            }
                        },500);
                }

                break;
            case R.id.back_view:
                //返回
                setVisibility(GONE);
                // The view is only hidden; mShareData and mSaveBitmap are kept for the next time
                // it is shown.
                break;
        }
    }
}
