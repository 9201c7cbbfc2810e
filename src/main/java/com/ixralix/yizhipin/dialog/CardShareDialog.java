/*
 * Shows a caller-supplied card view in a full-screen dialog with buttons to share or save it, plus
 * a code image that the server returns for the given scene and page. show() calls super.show(),
 * which runs onCreate on the first show: onCreate builds the views, adds the card and starts the
 * image request, and only then does the slide-in animation start. dismiss() only starts the
 * slide-out animation, and the window is removed when that animation ends. The share and save
 * buttons either go to the listener set with setOnShareListener or take a screenshot of
 * shareLayout themselves.
 */
package com.ixralix.yizhipin.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ImageUrl;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.TeacherShareView;
import com.ixralix.yizhipin.widgets.TourShareView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

public class CardShareDialog extends Dialog implements View.OnClickListener {
    private ImageView ivCode;
    private View.OnClickListener listener;
    private ViewGroup shareLayout;
    private ViewGroup shareContainer;
    private View shareView;
    /**
     * True for TourShareView and TeacherShareView cards. It selects a 365dp height instead of
     * 306dp for both the card area and every screenshot, so the capture always matches the
     * laid-out height.
     */
    private boolean high;
    /**
     * Defaults to true, in which case the Weibo and Moments buttons go to the listener instead of
     * being shared from a screenshot here.
     */
    private boolean isCallback = true;
    /**
     * Passed unchanged to HttpManager.getProgramCode to fetch the code image.
     */
    private String scene,page;

    public CardShareDialog(Context context, View view, String scene, String page) {
        super(context, R.style.CardDialogStyle);
        this.scene = scene;
        this.page = page;
        shareView = view;
        // The context must be an Activity or this cast throws ClassCastException; the owner
        // activity is later handed to UmengUtils for sharing.
        setOwnerActivity((Activity) context);
        high = view instanceof TourShareView || view instanceof TeacherShareView;
        // translationY is in pixels: slide-in runs from 1000 to 0 over 600ms, and slide-out runs
        // from 0 to 400 over 100ms, moving the card down before the window closes.
        inAnim = ValueAnimator.ofInt(1000, 0);
        inAnim.setDuration(600);
        outAnim = ValueAnimator.ofInt(0, 400);
        outAnim.setDuration(100);
        inAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                animContainer.setTranslationY(value);
            }
        });
        outAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                animContainer.setTranslationY(value);
            }
        });
        outAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The window is removed only here, after the slide-out finishes, so the card
                // visibly leaves before the dialog disappears.
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    public CardShareDialog(Context context, View view, String scene, String page, boolean isCallback) {
        this(context,view,scene,page);
        this.isCallback = isCallback;
    }

    private void superDismiss() {
        // Calling super.dismiss() directly bypasses the override below, which would otherwise just
        // restart outAnim and never close the window.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Cancel on back press or an outside touch also reaches this method through
        // Dialog.cancel(), so every close path is animated.
        outAnim.start();
    }

    public CardShareDialog setOnShareListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_share);
        // 设置dialog
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getContext());
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
        // Runs once per dialog instance, when onCreate runs on the first show.
        requestProgramCode();
    }

    private void requestProgramCode() {
        HttpManager.getProgramCode(scene, page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body or a nonzero error_code leaves the code image blank and raises no
                // error.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                ImageUrl base = JsonUtil.parseJsonToBean(s, ImageUrl.class);
                if (base.getError_code() != 0) {
                    return;
                }
                // The response can arrive after the dialog has closed, so the image is loaded only
                // while the dialog is still showing.
                if (!isShowing()) {
                    return;
                }
                Glide.with(getContext()).load(base.data.img_url).into(ivCode);
            }
        });
    }

    private ValueAnimator inAnim, outAnim;

    private void initViews() {
        findViewById(R.id.dialog_card_share_close).setOnClickListener(this);
        findViewById(R.id.dialog_card_share_weibo).setOnClickListener(this);
        findViewById(R.id.dialog_card_share_wechat).setOnClickListener(this);
        findViewById(R.id.dialog_card_share_wechat_line).setOnClickListener(this);
        findViewById(R.id.dialog_card_share_save).setOnClickListener(this);
        animContainer = findViewById(R.id.anim_container);
        ivCode = (ImageView) findViewById(R.id.dialog_card_share_code);
        shareLayout = (ViewGroup) findViewById(R.id.dialog_card_share_layout);
        shareContainer = (ViewGroup) findViewById(R.id.dialog_card_share_container);
        // Sets the card area's height from high and gives it 19dp side margins. LinearLayout
        // params are used here, and RelativeLayout params for the container below, to match each
        // view's parent in the layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), high ? 365 : 306));
        lp.leftMargin = lp.rightMargin = ScreenUtil.dip2px(getContext(), 19);
        shareLayout.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), high ? 365 : 306));
        shareContainer.setLayoutParams(lp1);
        // The supplied view is attached here, so it must not already have a parent.
        shareContainer.addView(shareView);
    }

    private View animContainer;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.dialog_card_share_close:
                dismiss();
                break;
            // Weibo and Moments share one path, while the WeChat button below always goes to the
            // listener.
            case R.id.dialog_card_share_weibo:
            case R.id.dialog_card_share_wechat_line:
                if (isCallback) {
                    // The listener must have been set with setOnShareListener before the dialog is
                    // shown.
                    listener.onClick(v);
                    return;
                }
                try {
                    // The screenshot covers shareLayout, so it includes the code image only if
                    // that image has already loaded.
                    Bitmap bitmap = ScreenShotUtil.screenShot(shareLayout, ScreenUtil.dip2px(getContext(), high ? 365 : 306));
                    // The button id picks the target: the Moments button gives WEIXIN_CIRCLE and
                    // the Weibo button gives SINA.
                    UmengUtils.setShareImage(getOwnerActivity(), v.getId() == R.id.dialog_card_share_wechat_line ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.SINA, bitmap, null, null);
                } catch (Throwable e) {
                    // Screenshot and share failures are only logged, and the user gets no message.
                    e.printStackTrace();
                }
                break;

            case R.id.dialog_card_share_wechat:
                listener.onClick(v);
                break;
            case R.id.dialog_card_share_save:
                try {
                    // The bitmap is captured right away, so the saved image shows the card as it
                    // was at the moment of the click.
                    final Bitmap bitmap = ScreenShotUtil.screenShot(shareLayout, ScreenUtil.dip2px(getContext(), high ? 365 : 306));
                    Utils.show(getContext(), "正在保存");
                    if (v != null) {
                        // Saving waits 500ms after the toast and then runs on the UI thread. The
                        // file is named with the current millisecond time as a string.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScreenShotUtil.saveBmp2Gallery(getContext(), bitmap, System.currentTimeMillis() + "");
                            }
                        }, 500);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs first because it triggers onCreate, which sets animContainer before
        // the animator updates it.
        inAnim.start();
    }
}
