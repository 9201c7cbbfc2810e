/*
 * Sets up the Umeng share SDK and shares either a web link or a bitmap image to a chosen platform.
 * init registers the SDK app key plus the WeChat and QQ Zone credentials. The share methods only
 * build media objects and hand them to a ShareAction. showShareDialog is the interactive path: a
 * bottom sheet whose two WeChat targets each dismiss the sheet and call the string-based
 * setShareData with the matching platform. Every share method casts its Context to Activity, so
 * callers must pass an Activity.
 */
package com.ixralix.yizhipin.find.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixralix.yizhipin.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtilView {

    /**
     * Passes the app key with channel "umeng" and the phone device type, then registers WeChat and
     * QQ Zone credentials; SDK logging is switched on unconditionally.
     */
    public static void init(Context context) {
        //分享
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMConfigure.setLogEnabled(true);
    }


    /**
     * url链接分享
     *
     * @param context
     * @param shareUrl   链接
     * @param shareTitle 标题
     * @param shareImg   图标
     * @param shareDes   描述
     */
    public static void showShareDialog(final Context context, final String shareUrl, final String shareTitle, final String shareImg, final String shareDes

    ) {
        //底部弹框
        final Dialog mShareDialog = new Dialog(context, R.style.custom_dialog);
        // Tapping outside does not close the sheet, so it is closed by one of the two targets or
        // by back.
        mShareDialog.setCanceledOnTouchOutside(false);
        Window windowSharePop = mShareDialog.getWindow();
        // A fresh LayoutParams replaces the window's own, making the sheet full width with a
        // content-fitting height; the gravity call then pins it to the bottom edge.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowSharePop.setAttributes(params);
        windowSharePop.setGravity(Gravity.BOTTOM);
        mShareDialog.setContentView(R.layout.dialog_share);

        // These lookups work only after setContentView has inflated dialog_share; called earlier
        // they would return null.
        LinearLayout weChatMomentsLayout = (LinearLayout) mShareDialog.findViewById(R.id.weChat_moments_layout);
        LinearLayout weChatLayout = (LinearLayout) mShareDialog.findViewById(R.id.weChat_layout);

        //微信
        weChatLayout.setOnClickListener(v -> {
            // The sheet is dismissed before sharing starts, so it is already gone when the
            // platform app comes to the front.
            mShareDialog.dismiss();
            ShareUtilView.setShareData(context, SHARE_MEDIA.WEIXIN, shareUrl, shareTitle, shareImg, shareDes);
        });
        //微信朋友圈
        weChatMomentsLayout.setOnClickListener(v -> {
            mShareDialog.dismiss();
            ShareUtilView.setShareData(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, shareTitle, shareImg, shareDes);
        });

        mShareDialog.show();
    }

    /**
     * url链接分享数据设置
     *
     * @param context    上下文
     * @param platform   分享平台
     * @param shareUrl   链接
     * @param shareTitle 标题
     * @param shareImg   图标
     * @param shareDes   描述
     */
    public static void setShareData(Context context, com.umeng.socialize.bean.SHARE_MEDIA platform, String shareUrl, String shareTitle, String shareImg, String shareDes) {
        // The thumbnail is built from the shareImg string, so it is expected to be a URL the SDK
        // can load.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context, shareImg));  //缩略图
        web.setDescription(shareDes);//描述
        // No callback is set on this overload, so the outcome of the share is never observed here,
        // and a non-Activity context fails the cast with ClassCastException.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .share();
    }


    /**
     * 链接分享
     *
     * @param context   上下文
     * @param shareData 参数设置
     */
    public static void setShareData(Context context, com.umeng.socialize.bean.SHARE_MEDIA platform, ShareData shareData) {
        // A null shareData does nothing at all, with no feedback to the caller.
        if (shareData != null) {
            UMWeb web = new UMWeb(shareData.getUrl());
            web.setTitle(shareData.getTitle());//标题
            web.setThumb(new UMImage(context, shareData.getImageUrl()));  //缩略图
            web.setDescription(shareData.getContent());//描述
            new ShareAction((Activity) context)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Only errors are reported, and only as a printed stack trace; start,
                            // result and cancel are ignored.
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        }
    }


    /**
     * bitmap图片分享
     *
     * @param context   上下文
     * @param platform  分享平台
     * @param bitmap    分享bitmap
     * @param thumb_img 非空时为图片设置缩略图
     */
    public static void setShareImage(Context context, com.umeng.socialize.bean.SHARE_MEDIA platform, Bitmap bitmap, String thumb_img) {
        // A null bitmap makes the whole call a silent no-op.
        if (bitmap != null) {//分享bitmap
            UMImage image = new UMImage(context, bitmap);
            // Sets the SDK to compress the image by lowering JPEG quality rather than by scaling
            // it down.
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.compressFormat = Bitmap.CompressFormat.JPEG;
            // A thumbnail is attached only when thumb_img is non-empty, and it is built from the
            // same bitmap; the string's content is not otherwise read.
            if (!TextUtils.isEmpty(thumb_img)) {
                image.setThumb(new UMImage(context, bitmap));
            }
            new ShareAction((Activity) context)
                    .setPlatform(platform)
                    .withMedia(image)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        }
    }
}
