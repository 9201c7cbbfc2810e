/*
 * Full-screen overlay that previews a bitmap and offers a bottom panel of share targets, a save
 * button and a cancel button. setShareData stores the bitmap and URL, shows the view, sizes the
 * preview from the bitmap's aspect ratio and, after layout, builds the slide-in and slide-out
 * animators for the panel and starts the slide-in. Taps on the image toggle the panel with those
 * two animators, guarded by isAniming, which the shared BaseAnimationListener keeps in step.
 * clearShareData slides the panel away, then recycles the bitmap and hides the view, so
 * setShareData must be called again with a fresh bitmap before the next use.
 */
package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ImageShareView extends LinearLayout implements View.OnClickListener {
    private ImageView shareImg;
    private View shareBottom;
    private View shareMask;

    /**
     * Built in setShareData's posted runnable and null until then; inAnim moves the panel from its
     * height to 0 (shown), outAnim from 0 to its height (hidden).
     */
    private ValueAnimator inAnim;
    private ValueAnimator outAnim;

    private Bitmap bitmap;
    /**
     * Height of shareBottom read after layout; used as the off-screen translation for both
     * animators and in clearShareData.
     */
    private int bottomHeight;
    /**
     * True while any animator using BaseAnimationListener runs, so an image tap cannot start a
     * second toggle mid-animation.
     */
    private boolean isAniming;
    private String imageUrl;

    private LinearLayout imageContainer;

    public ImageShareView(Context context) {
        this(context, null);
    }

    public ImageShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; only setShareData makes it visible.
        setVisibility(GONE);
        inflate(context, R.layout.layout_image_share, this);
        initViews();
    }

    public ImageShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    private void initViews() {
        shareImg = findViewById(R.id.share_image);
        shareBottom = findViewById(R.id.share_bottom);
        shareMask = findViewById(R.id.share_mask);
        imageContainer = findViewById(R.id.share_image_container);
        shareImg.setOnClickListener(this);
        findViewById(R.id.share_mask).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_friend_circle).setOnClickListener(this);
        findViewById(R.id.share_qq_friend).setOnClickListener(this);
        findViewById(R.id.share_qq_zone).setOnClickListener(this);
        findViewById(R.id.share_more).setOnClickListener(this);
        findViewById(R.id.save_img).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    /**
     * Expects a non-null bitmap with a non-zero width, since the preview sizes below divide by its
     * width.
     */
    public void setShareData(Bitmap bitmap, String imageUrl) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
        setVisibility(VISIBLE);
        shareImg.setImageBitmap(bitmap);
        // Deferred until after the layout pass so shareBottom.getHeight() returns its laid-out
        // height instead of 0; the animators are rebuilt on each call.
        post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = shareBottom.getHeight();
                inAnim = ValueAnimator.ofInt(bottomHeight, 0);
                inAnim.setDuration(400);
                inAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int desH = (int) animation.getAnimatedValue();
                        shareBottom.setTranslationY(desH);
                        // The mask moves half as far as the panel, so with bottomHeight 300 it
                        // starts 150 px down and both reach 0 together.
                        shareMask.setTranslationY(desH / 2);
                    }
                });
                inAnim.addListener(new BaseAnimationListener());
                inAnim.start();

                outAnim = ValueAnimator.ofInt(0, bottomHeight);
                outAnim.setDuration(400);
                outAnim.addListener(new BaseAnimationListener());
                outAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int desH = (int) animation.getAnimatedValue();
                        shareBottom.setTranslationY(desH);
                        shareMask.setTranslationY(desH / 2);
                    }
                });
            }
        });

        // Preview width is the screen width less 56 dp, and the height keeps the bitmap's aspect
        // ratio: if desWidth is 912 and the bitmap is 600×900, the height is 912*900/600 = 1368,
        // and multiplying before dividing keeps integer precision.
        int desWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 56);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(desWidth, desWidth * bitmap.getHeight() / bitmap.getWidth());
        imageContainer.setLayoutParams(layoutParams);
        // LayoutParams here resolves to LinearLayout.LayoutParams through this class's superclass.
        shareImg.setLayoutParams(new LayoutParams(desWidth, bitmap.getHeight() * desWidth / bitmap.getWidth()));
    }

    /**
     * Closes the overlay with its own local animator rather than the outAnim field, and moves only
     * shareBottom, not the mask.
     */
    public void clearShareData() {
        ValueAnimator outAnim = ValueAnimator.ofInt(0, bottomHeight);
        outAnim.setDuration(400);
        outAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int desH = (int) animation.getAnimatedValue();
                shareBottom.setTranslationY(desH);
            }
        });
        outAnim.addListener(new BaseAnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs after the slide finishes so the preview never draws a recycled bitmap; any
                // later share or save needs a new bitmap via setShareData.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
        outAnim.start();
    }

    @Override
    public void onClick(View v) {
        // Each share target passes the same bitmap, URL and listener, differing only in the
        // SHARE_MEDIA platform.
        switch (v.getId()) {
            case R.id.share_wechat:
                UmengUtils.setShareImage(getContext(), SHARE_MEDIA.WEIXIN, bitmap, imageUrl, listener);
                break;
            case R.id.share_weibo:
                UmengUtils.setShareImage(getContext(), SHARE_MEDIA.SINA, bitmap, imageUrl, listener);
                break;
            case R.id.share_qq_friend:
                UmengUtils.setShareImage(getContext(), SHARE_MEDIA.QQ, bitmap, imageUrl, listener);
                break;
            case R.id.share_qq_zone:
                UmengUtils.setShareImage(getContext(), SHARE_MEDIA.QZONE, bitmap, imageUrl, listener);
                break;
            case R.id.share_friend_circle:
                UmengUtils.setShareImage(getContext(), SHARE_MEDIA.WEIXIN_CIRCLE, bitmap, imageUrl, listener);
                break;
            case R.id.share_mask:
            case R.id.share_cancel:
                clearShareData();
                break;
            case R.id.save_img:
                // After saving, the overlay closes; clearShareData recycles the bitmap only when
                // its animation ends, 400 ms later.
                if (bitmap != null) {
                    Utils.show(getContext(), "正在保存");
                    ScreenShotUtil.saveBmp2Gallery(getContext(), bitmap, System.currentTimeMillis() + "");
                    clearShareData();
                }
                break;
            case R.id.share_more:
                UmengUtils.setShareImage(getContext(), SHARE_MEDIA.MORE, bitmap, imageUrl, listener);
                // the share panel gives no result callback here, so close after a short delay
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearShareData();
                    }
                }, 1000);
                break;
            case R.id.share_image:
                if (!isAniming) {
                    // A positive translation means the panel is at least partly hidden, so slide
                    // it in; at 0 it is fully shown, so slide it out.
                    if (shareBottom.getTranslationY() > 0) {
                        inAnim.start();
                    } else {
                        outAnim.start();
                    }
                }
                break;
        }
    }

    /**
     * Only a successful result closes the overlay; start, error and cancel leave it open so the
     * user can pick another target.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            clearShareData();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Keeps isAniming in step with an animator's lifecycle; clearShareData extends it to also
     * recycle the bitmap and hide the view at the end.
     */
    private class BaseAnimationListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            isAniming = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAniming = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isAniming = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
