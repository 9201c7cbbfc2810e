package com.ixralix.yizhipin.find.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.umpush.UmPush;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * 友盟的初始化和分享. The link, ShareData and bitmap shares and the share sheet come from
 * ShareUtilView (setShareData(Context, SHARE_MEDIA, ShareData), setShareImage(4),
 * showShareDialog(5)); this class adds the two-step init and the shares with a listener.
 */
public class UmengUtils extends ShareUtilView {
    private static final String TAG = "UmengUtils";
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String CHANNEL = "umeng";

    private static boolean realInitDone;

    /**
     * 预初始化: allowed before the user accepts the agreement; collects nothing.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, UMENG_APPKEY, CHANNEL);
    }

    /**
     * 正式初始化, after the agreement is accepted: app key and share platforms (ShareUtilView.init),
     * then push registration (UmPush.init). Runs once per process.
     */
    public static synchronized void initRealUM(Context context) {
        if (realInitDone) {
            return;
        }
        realInitDone = true;
        init(context);
        UmPush.init(context);
    }

    /**
     * 小程序分享: a mini-program card to WeChat with its page path, title and thumbnail, and the
     * web page for clients without mini-programs.
     *
     * @param page  网页链接 (share_url)
     * @param img   缩略图
     * @param title 标题
     * @param path  小程序页面路径 (share_path)
     */
    public static void setShareData(Context context, String page, String img, String title, String path) {
        Activity activity = findActivity(context);
        if (activity == null || TextUtils.isEmpty(page)) {
            Log.w(TAG, "mini program share skipped: page=" + page + " path=" + path);
            return;
        }
        UMMin web = new UMMin(page);
        web.setPath(path);
        web.setTitle(title);
        web.setDescription(title);
        if (!TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(context, img));
        }
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(logListener("mini program " + web))
                .share();
    }

    /**
     * 图片分享, the bitmap or else the image at imageUrl, reported to listener (may be null).
     */
    public static void setShareImage(Context context, SHARE_MEDIA platform, Bitmap bitmap, String imageUrl,
                                     UMShareListener listener) {
        UMShareListener callback = listener != null ? listener : logListener("image");
        Activity activity = findActivity(context);
        UMImage image = null;
        if (bitmap != null) {
            image = new UMImage(context, bitmap);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.compressFormat = Bitmap.CompressFormat.JPEG;
            image.setThumb(new UMImage(context, bitmap));
        } else if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, imageUrl);
            image.setThumb(new UMImage(context, imageUrl));
        }
        if (activity == null || image == null) {
            callback.onError(platform, new Throwable(activity == null ? "no activity to share from" : "no image to share"));
            return;
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(callback)
                .share();
    }

    /** The activity behind context (a view's context may be a wrapper around it), or null. */
    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    private static UMShareListener logListener(final String what) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.i(TAG, "share " + what + " to " + platform + " started");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.i(TAG, "share " + what + " to " + platform + " done");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Log.w(TAG, "share " + what + " to " + platform + " failed: " + (t == null ? "" : t.getMessage()));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.i(TAG, "share " + what + " to " + platform + " cancelled");
            }
        };
    }
}
