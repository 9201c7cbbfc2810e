/*
 * Builds a person's profile page from one user-detail request and keeps it current through
 * event-bus refreshes. onCreate reads the user id and whether the page is the viewer's own, wires
 * scrolling, animations, views and mode in that order, then starts the request. Each successful
 * response replaces userHomeResponeData and userData and refills every section through
 * fillContent. The flags isBarHidden, isResumeOpen and isSharing keep repeated scrolls or taps
 * from restarting the bottom-bar, resume-drawer and share work. Share capture counts outstanding
 * loads in pendingShareImages and draws the hidden card when the count reaches zero or a timeout
 * fires.
 */
package com.ixralix.yizhipin.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.find.share.ScreenShotUtil;
import com.ixralix.yizhipin.find.widget.FullScreenVideoView;
import com.ixralix.yizhipin.fragment.UserWorksFragment;
import com.ixralix.yizhipin.global.RefreshUserEvent;
import com.ixralix.yizhipin.home.widget.pop.UserHomeBottomDialog;
import com.ixralix.yizhipin.home.widget.user.UserMoreItemView;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.message.MsgReadMeActivity;
import com.ixralix.yizhipin.mine.InterestedActivity;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.mine.MineSelfDescriptionActivity;
import com.ixralix.yizhipin.mine.RefershEvent;
import com.ixralix.yizhipin.model.ImageUrl;
import com.ixralix.yizhipin.model.home.CompanyCollectData;
import com.ixralix.yizhipin.model.home.ShowShareEvent;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.msg.MsgUnReadData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideCircleTransform;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.ImageShareView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.SlidingDrawer;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人才主页 (USER_DETAIL)：背景图或视频、头像、收藏/粉丝/访客数、个人优势、作品 (UserWorksFragment)，
 * 底部条打开简历抽屉 (求职意向、工作经历、教育经历)，分享图片卡片 (小程序码 PROGRAM_CODE)。
 * 他人主页：企业可收藏 (USER_Collect)、立即沟通 (ChatActivity)、举报作品，打开时记一次访问 (LOOKAT_CREATE)。
 * 自己的主页 (isMine)：各处编辑入口、访客红点，更多按钮弹出分享确认框 (ShowShareEvent)。
 */
public class UserInfoActivity extends BaseNewActivity {

    /**
     * Intent extra keys; KEY_TIPS is instead a preference flag recording that the resume hint has
     * been shown.
     */
    private static final String KEY_ID = "user_id";
    private static final String KEY_MINE = "isMine";
    private static final String KEY_TIPS = "user_info_tips";
    /**
     * 小程序码：scene 为用户 id，page 为小程序里的人才主页
     */
    private static final String PROGRAM_PAGE = "pages/user/user";
    /**
     * 个人优势超过这么多字时折叠
     */
    private static final int ADVANTAGE_MAX = 80;
    /**
     * 分享卡片上最多放几张作品
     */
    private static final int SHARE_PRODUCTION_MAX = 3;
    /**
     * 分享图片的图片加载超时后直接截图
     */
    private static final long SHARE_TIMEOUT = 5000;

    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.full_video_view)
    FullScreenVideoView videoView;
    @BindView(R.id.full_image_view)
    ImageView imageView;
    @BindView(R.id.slidingdrawer)
    SlidingDrawer slidingDrawer;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.user_avatar)
    ImageView avatar;
    @BindView(R.id.collect_num)
    TextView collectCount;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.visit_count)
    TextView visitCount;
    @BindView(R.id.user_tags)
    TextView userTags;
    @BindView(R.id.user_nickname)
    TextView nickname;
    @BindView(R.id.user_advantage)
    TextView advantage;
    @BindView(R.id.user_advantage_expand)
    TextView advantageExpand;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collApseView;
    @BindView(R.id.user_sticky_header_in)
    View stickyHeaderIn;
    @BindView(R.id.sliding_drawer_resume)
    SlidingDrawer resumeSlidingDrawer;
    @BindView(R.id.resume_handle)
    View resumeHandle;
    @BindView(R.id.user_edu_container)
    LinearLayout eduContainer;
    @BindView(R.id.user_work_container)
    LinearLayout workContainer;
    @BindView(R.id.sticky_title)
    TextView stickyTitle;
    @BindView(R.id.drawer_post_name)
    TextView drawerPostName;
    @BindView(R.id.drawer_pay)
    TextView drawerPay;
    @BindView(R.id.post_desc)
    TextView postDesc;
    @BindView(R.id.post_status)
    TextView postStatus;
    @BindView(R.id.user_info_mask)
    View userMask;
    @BindView(R.id.share_view)
    ImageView more;
    @BindView(R.id.collect_view)
    TextView tvFollow;
    @BindView(R.id.drawer_connect)
    View connectView;
    @BindView(R.id.hope_edit)
    View hopeEdit;
    @BindView(R.id.work_edit)
    View workEdit;
    @BindView(R.id.edu_edit)
    View eduEdit;
    @BindView(R.id.image_share_view)
    ImageShareView imageShareView;
    @BindView(R.id.header_connect)
    View headerConnect;
    @BindView(R.id.user_info_tips)
    View infoTips;
    @BindView(R.id.tips_content)
    View tipsContent;
    @BindView(R.id.share_img_layout)
    ViewGroup shareLayout;
    @BindView(R.id.bg_share_img)
    ImageView shareBg;
    @BindView(R.id.bg_share_mask)
    View bgShareMask;
    @BindView(R.id.iv_share_avatar)
    ImageView shareAvatar;
    @BindView(R.id.tv_share_follow)
    TextView tvShareFollow;
    @BindView(R.id.tv_share_fans)
    TextView tvShareFans;
    @BindView(R.id.tv_share_visit)
    TextView tvShareVisit;
    @BindView(R.id.iv_share_name)
    TextView tvShareName;
    @BindView(R.id.share_qrcode)
    ImageView ivShareQrcode;
    @BindView(R.id.share_productions_container)
    LinearLayout shareProductionsContainer;
    @BindView(R.id.share_layout_container)
    ViewGroup shareLayoutContainer;
    @BindView(R.id.user_content_edit_dot)
    View userContentEditDot;
    @BindView(R.id.user_content_edit)
    View userContentEdit;
    @BindView(R.id.user_content_number_layout)
    View userContentNumberLayout;
    @BindView(R.id.user_fangke_dot)
    View fangkeDot;

    /**
     * 0 when the intent has no id; a 0 id never matches the stored user id, so in that case isMine
     * depends only on the extra.
     */
    private int userId;
    private boolean isMine;
    /**
     * The viewer's stored genre, -1 when none is saved; initMode treats only 1 as a company
     * viewer.
     */
    private int genre;

    private UserHomeData.UserHomeResponeData userHomeResponeData;
    private UserHomeData.UserData userData;
    private UserWorksFragment worksFragment;
    /**
     * Counts setWorks retries; it is reset before each refill, so every response gets a fresh
     * budget.
     */
    private int worksRetry;

    private int handleHeight;   // 底部条的高度
    private int resumeHeight;   // 简历抽屉打开时的高度
    /**
     * barOut moves the drawer's top padding from 0 to handleHeight and barIn moves it back; the
     * resume pair does the same with resumeHeight.
     */
    private ValueAnimator barOutAnim, barInAnim;
    private ValueAnimator resumeInAnim, resumeOutAnim;
    private ValueAnimator tipsAnim;
    /**
     * Set true when a downward scroll starts barOutAnim, so further scroll events in the same
     * direction don't restart it.
     */
    private boolean isBarHidden;
    /**
     * Set at the start of opening and cleared at the start of closing; the close animation's end
     * listener reads it.
     */
    private boolean isResumeOpen;
    private boolean isAdvantageExpand;

    /**
     * URL already loaded into the video view; a refresh with the same URL skips reloading, and
     * null means no background video.
     */
    private String playingVideo;
    /**
     * True from startShare until captureShare runs; it blocks a second share and makes late image
     * callbacks do nothing.
     */
    private boolean isSharing;
    /**
     * Outstanding share work: starts at 1 for the program-code request, goes up by one per image
     * load started and down by one per load or request finished.
     */
    private int pendingShareImages;

    public static void launch(Context context, int userId) {
        launch(context, userId, false);
    }

    /**
     * isMine 为 true 时是自己的主页 (带编辑入口)；打开自己的 id 时也按自己的主页显示。
     */
    public static void launch(Context context, int userId, boolean isMine) {
        Intent intent = new Intent(context, UserInfoActivity.class)
                .putExtra(KEY_ID, userId)
                .putExtra(KEY_MINE, isMine);
        // A context that is not an activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 顶部是背景图，状态栏用白字
        isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        userId = getIntent().getIntExtra(KEY_ID, 0);
        // The userId != 0 check keeps a missing id from matching a missing stored user_id, since
        // both default to 0.
        isMine = getIntent().getBooleanExtra(KEY_MINE, false)
                || (userId != 0 && userId == SPUtils.getIntData(this, "user_id", 0));
        genre = SPUtils.getIntData(this, "genre", -1);
        // The bar and drawer heights are computed before initAnims, which builds its animators
        // from them.
        handleHeight = ScreenUtil.dip2px(this, 64);
        resumeHeight = ScreenUtil.dip2px(this, 550);

        // Order matters: initAnims needs the heights above, initViews relies on resumeHeight, and
        // requestData's fill needs the works fragment created in initViews.
        initScroll();
        initAnims();
        initViews();
        initMode();
        // Registered before the first request, so refresh events posted while it loads are not
        // lost.
        EventBus.getDefault().register(this);
        requestData(true);
        if (!isMine) {
            // 记一次访问
            HttpManager.createLookat(userId, 0, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                }
            });
        }
    }

    /**
     * 下滑时收起底部条、上滑时放出；顶栏随滚动变深并显示名字；背景以一半的速度上移。
     */
    private void initScroll() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Scrolling 170dp takes the toolbar from transparent to fully opaque.
            int scrollRange = ScreenUtil.dip2px(UserInfoActivity.this, 170);
            // RGB only; the alpha byte is added on each scroll.
            int color = 0x1A1A1A;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the sign of the change counts; a change of zero leaves the bar as it is.
                if (scrollY - oldScrollY > 0) {
                    if (!isBarHidden) {
                        isBarHidden = true;
                        // The opposite animator is cancelled first, so two animators never write
                        // the drawer padding at the same time.
                        barInAnim.cancel();
                        barOutAnim.start();
                    }
                } else if (scrollY - oldScrollY < 0) {
                    if (isBarHidden) {
                        isBarHidden = false;
                        barOutAnim.cancel();
                        barInAnim.start();
                    }
                }
                // Integer division moves the background at half speed: scrollY 101 gives a shift
                // of -50 px.
                imageView.setTranslationY(-scrollY / 2);
                videoView.setTranslationY(-scrollY / 2);
                int y = Math.min(scrollRange, scrollY);
                // Alpha is 255*y/scrollRange in the top byte. With a 510 px range, y = 255 gives
                // alpha 127, and from 510 px onward it stays at 255.
                toolbar.setBackgroundColor(((255 * y / scrollRange) << 24) | color);
                // The name appears in the toolbar once more than half the range has been scrolled.
                stickyTitle.setVisibility(y > scrollRange / 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initAnims() {
        // 提示文字上下浮动
        tipsAnim = ValueAnimator.ofInt(handleHeight, handleHeight + ScreenUtil.dip2px(this, 20));
        // The hint's bottom margin swings between the bar height and 20dp above it, so the hint
        // floats just over the bottom bar.
        tipsAnim.setDuration(700);
        tipsAnim.setRepeatCount(ValueAnimator.INFINITE);
        tipsAnim.setRepeatMode(ValueAnimator.REVERSE);
        tipsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // The margin is rewritten on every frame; hideTips and onDestroy cancel the
                // animator to stop these updates.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipsContent.getLayoutParams();
                layoutParams.bottomMargin = value;
                tipsContent.setLayoutParams(layoutParams);
            }
        });

        // 底部条用上内边距推出/拉回
        barOutAnim = ValueAnimator.ofInt(0, handleHeight);
        // Both animators share one listener, which writes the top padding of the main drawer, not
        // of the resume drawer.
        barInAnim = ValueAnimator.ofInt(handleHeight, 0);
        barOutAnim.setDuration(400);
        barInAnim.setDuration(400);
        ValueAnimator.AnimatorUpdateListener barListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips updates once the activity is finishing, since the animator can outlive it.
                if (!isFinishing())
                    slidingDrawer.setPadding(0, (Integer) animation.getAnimatedValue(), 0, 0);
            }
        };
        barOutAnim.addUpdateListener(barListener);
        barInAnim.addUpdateListener(barListener);

        // 打开简历：先撑到全高，再把上内边距从全高减到 0
        resumeInAnim = ValueAnimator.ofInt(resumeHeight, 0);
        resumeInAnim.setDuration(400);
        resumeInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Same finishing guard as the bar; the close animation below checks only for null.
                if (resumeSlidingDrawer != null && !isFinishing())
                    resumeSlidingDrawer.setPadding(0, value, 0, 0);
            }
        });
        resumeInAnim.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            // Restores the full height on start, the same 550dp as resumeHeight, so the closed
            // drawer stays at height 0 until it is opened.
            public void onAnimationStart(Animator animator) {
                ViewGroup.LayoutParams layoutParams = resumeSlidingDrawer.getLayoutParams();
                layoutParams.height = ScreenUtil.dip2px(UserInfoActivity.this, 550);
                resumeSlidingDrawer.setLayoutParams(layoutParams);
            }
        });

        // 关闭简历：内边距加回全高，结束后高度归 0
        resumeOutAnim = ValueAnimator.ofInt(0, resumeHeight);
        resumeOutAnim.setDuration(400);
        resumeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (resumeSlidingDrawer != null)
                    resumeSlidingDrawer.setPadding(0, value, 0, 0);
            }
        });
        resumeOutAnim.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                // 关闭被新的打开打断时不收起
                if (isResumeOpen) {
                    return;
                }
                // Height 0 after closing keeps the empty drawer from covering the page.
                ViewGroup.LayoutParams layoutParams = resumeSlidingDrawer.getLayoutParams();
                layoutParams.height = 0;
                resumeSlidingDrawer.setLayoutParams(layoutParams);
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
    }

    private void initViews() {
        StatusBarUtil.setPaddingSmart(this, toolbar);
        collApseView.setTitleEnabled(false);
        // Starts fully padded, the same state resumeInAnim begins from.
        resumeSlidingDrawer.setPadding(0, resumeHeight, 0, 0);
        // 简历被拖到底时当作关闭
        resumeSlidingDrawer.setOnStateChangeListener(new SlidingDrawer.OnStateChangeListener() {
            @Override
            public void onStateChanged(SlidingDrawer.State state) {
                // closeResume clears isResumeOpen first, so this branch handles only a drag to
                // closed while the page still counts the drawer as open.
                if (state == SlidingDrawer.State.CLOSED && isResumeOpen) {
                    // After 300 ms it resets to the padded, zero-height layout that resumeOutAnim
                    // also ends in, then calls the widget's open() so its state is no longer
                    // CLOSED.
                    resumeSlidingDrawer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            isResumeOpen = false;
                            userMask.setVisibility(View.GONE);
                            resumeSlidingDrawer.setPadding(0, resumeHeight, 0, 0);
                            ViewGroup.LayoutParams layoutParams = resumeSlidingDrawer.getLayoutParams();
                            layoutParams.height = 0;
                            resumeSlidingDrawer.setLayoutParams(layoutParams);
                            resumeSlidingDrawer.open();
                        }
                    }, 300);
                }
            }
        });
        resumeHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeResume();
            }
        });
        findViewById(R.id.user_resume_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openResume();
            }
        });

        // 作品页
        worksFragment = UserWorksFragment.getInstance(userId);
        viewPager.setAdapter(new WorksPagerAdapter(getSupportFragmentManager()));
        // 作品区占满顶栏和“作品”标题以下的高度，滚到底时标题停在顶栏下
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // For example, a 1920 px root minus a 200 px toolbar and a 120 px header gives the
                // pager 1600 px. A result of zero or less, as before layout, leaves the height
                // unchanged.
                int height = rootView.getHeight() - toolbar.getHeight() - stickyHeaderIn.getHeight();
                if (height > 0) {
                    ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
                    lp.height = height;
                    viewPager.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * 自己的主页显示编辑入口；他人主页只有企业能收藏和沟通。
     */
    private void initMode() {
        int ownVisibility = isMine ? View.VISIBLE : View.GONE;
        hopeEdit.setVisibility(ownVisibility);
        workEdit.setVisibility(ownVisibility);
        eduEdit.setVisibility(ownVisibility);
        userContentEdit.setVisibility(ownVisibility);
        findViewById(R.id.info_edit).setVisibility(ownVisibility);
        // Both dots start hidden; fillContent and requestUnread turn them on when they apply.
        userContentEditDot.setVisibility(View.GONE);
        fangkeDot.setVisibility(View.GONE);

        // Collect and chat appear only when a genre 1 viewer looks at someone else's page.
        boolean isCompany = !isMine && genre == 1;
        headerConnect.setVisibility(isCompany ? View.VISIBLE : View.GONE);
        connectView.setVisibility(isCompany ? View.VISIBLE : View.GONE);
        tvFollow.setVisibility(isCompany ? View.VISIBLE : View.GONE);

        ((TextView) findViewById(R.id.user_resume_bar_text)).setText(isMine ? "我的简历" : "查看简历");
        ((TextView) findViewById(R.id.resume_handle_title)).setText(isMine ? "我的简历" : "TA的简历");
    }

    /**
     * Pager with a single page, the works fragment.
     */
    private class WorksPagerAdapter extends FragmentPagerAdapter {

        WorksPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment was restored for the page,
            // so the fresh instance is used only on first creation.
            return worksFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

        /**
         * 页面重建后 FragmentManager 会恢复原来的实例，记下真正显示的那个
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Restored fragments reach setWorks through this field, which is why it is not final.
            worksFragment = (UserWorksFragment) item;
            return item;
        }
    }

    /**
     * showLoading 为 false 时是静默刷新 (编辑返回后)。
     */
    private void requestData(final boolean showLoading) {
        if (showLoading) {
            // A silent refresh leaves the loading view as it is.
            loadingView.startLoading();
        }
        HttpManager.getUserDetailRequest(userId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A response that arrives after finish is dropped without touching views.
                if (isFinishing()) {
                    return;
                }
                UserHomeData userHomeData = TextUtils.isEmpty(s) ? null : JsonUtil.parseJsonToBean(s, UserHomeData.class);
                // A response counts only if it has data and a user; any other response leaves the
                // last good content on screen.
                if (userHomeData != null && userHomeData.getData() != null && userHomeData.getData().getUser() != null) {
                    userHomeResponeData = userHomeData.getData();
                    userData = userHomeResponeData.getUser();
                    loadingView.setSuccess();
                    fillContent();
                    showTipsOnce();
                } else if (userData == null) {
                    loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error after content exists is ignored, so a failed silent refresh changes
                // nothing.
                if (isFinishing() || userData != null) {
                    return;
                }
                loadingView.setError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry shows the loading view again.
                        requestData(true);
                    }
                });
            }
        });
    }

    /**
     * 每次刷新都会重新调用，所以每个视图都整体重设。
     */
    private void fillContent() {
        // Needs userData to be non-null; requestData sets it before calling here.
        UserHomeData.UserData user = userData;
        // info may be null; every helper called below checks for that.
        UserHomeData.InfoData info = user.getInfo();

        nickname.setText(user.getRealname());
        stickyTitle.setText(user.getRealname());
        GlideUtils.loadCircleImageSmall(this, user.getAvatar(), avatar);
        userTags.setText(buildTags(info));
        collectCount.setText(String.valueOf(user.getFollow_count()));
        fansCount.setText(String.valueOf(user.getFans_count()));
        visitCount.setText(String.valueOf(user.getVisit_count()));
        // The counts row is shown once real numbers are in place.
        userContentNumberLayout.setVisibility(View.VISIBLE);

        fillAdvantage();
        updateCollectView();
        fillBackground(user, info);
        fillResume(info);

        // 作品：视频在前，图片在后 (UserWorksFragment 再按横竖版分组)
        List<UserHomeData.Productions> productions = new ArrayList<>();
        if (user.getVideo_productions() != null) {
            productions.addAll(user.getVideo_productions());
        }
        if (user.getPlane_productions() != null) {
            productions.addAll(user.getPlane_productions());
        }
        // Each refill gets 50 fresh retries, about 5 seconds of waiting for the fragment's view.
        worksRetry = 0;
        setWorks(productions);

        if (isMine) {
            // 没有头像或个人优势时提示去编辑
            boolean unfinished = TextUtils.isEmpty(user.getAvatar()) || info == null || TextUtils.isEmpty(info.getAdvantage());
            // Only the own page gets the dot; initMode hid it for other pages.
            userContentEditDot.setVisibility(unfinished ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 例如 "25岁 · 3年经验 · 本科 · 北京"，空的项跳过。
     */
    private String buildTags(UserHomeData.InfoData info) {
        // Without info the tag line is empty.
        if (info == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        // An age of 0 or less counts as unknown and is left out.
        if (info.getAge() > 0) {
            parts.add(info.getAge() + "岁");
        }
        if (!TextUtils.isEmpty(info.getWorking())) {
            parts.add(info.getWorking());
        }
        if (!TextUtils.isEmpty(info.getDiploma())) {
            parts.add(info.getDiploma());
        }
        // Live city takes precedence, and only one of the two cities is ever added.
        if (!TextUtils.isEmpty(info.getLive_city())) {
            parts.add(info.getLive_city());
        } else if (!TextUtils.isEmpty(info.getCity())) {
            parts.add(info.getCity());
        }
        // A single part comes out alone, with no separator; no parts give an empty string.
        return TextUtils.join(" · ", parts);
    }

    private void fillAdvantage() {
        UserHomeData.InfoData info = userData.getInfo();
        final String text = info != null ? info.getAdvantage() : null;
        // Empty advantage text shows a prompt, worded for the owner or for a visitor.
        if (TextUtils.isEmpty(text)) {
            advantage.setText(isMine ? "添加个人优势，让企业更好地了解你" : "对方还没来得及填写个人介绍");
            advantageExpand.setVisibility(View.GONE);
            return;
        }
        // A 100-character text shows its first 80 characters plus an ellipsis until expanded;
        // exactly 80 characters show in full with no toggle.
        if (text.length() > ADVANTAGE_MAX) {
            advantage.setText(isAdvantageExpand ? text : text.substring(0, ADVANTAGE_MAX) + "…");
            advantageExpand.setText(isAdvantageExpand ? "收起" : "展开");
            advantageExpand.setVisibility(View.VISIBLE);
            // The listener flips the flag and redraws by calling fillAdvantage again; setting it
            // replaces the old listener, so listeners do not pile up.
            advantageExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAdvantageExpand = !isAdvantageExpand;
                    fillAdvantage();
                }
            });
        } else {
            advantage.setText(text);
            advantageExpand.setVisibility(View.GONE);
        }
    }

    private void updateCollectView() {
        if (userData != null) {
            // Is_collect 1 means collected; any other value shows the plain label.
            tvFollow.setText(userData.getIs_collect() == 1 ? "已收藏" : "收藏");
        }
    }

    /**
     * background_type 1 是视频背景 (封面 video_img_url)，否则是图片 img_url1。视频静音循环播放。
     */
    private void fillBackground(UserHomeData.UserData user, UserHomeData.InfoData info) {
        // Video only when type is 1 and info has a video URL; type 1 without one falls back to the
        // still cover.
        boolean isVideo = user.getBackground_type() == 1 && info != null && !TextUtils.isEmpty(info.getVideo());
        // For type 1 the cover is the video still, otherwise img_url1; when that is empty,
        // img_url.
        String cover = user.getBackground_type() == 1 && info != null ? info.getVideo_img_url() : user.getImg_url1();
        if (TextUtils.isEmpty(cover)) {
            cover = user.getImg_url();
        }
        if (!TextUtils.isEmpty(cover)) {
            // dontTransform makes Glide skip its default transformations for this background.
            Glide.with(this).load(cover).dontTransform().into(imageView);
        }
        if (!isVideo) {
            playingVideo = null;
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            return;
        }
        // Same URL as the one already loaded: a refresh keeps playback running instead of
        // restarting it.
        if (info.getVideo().equals(playingVideo)) {
            return;
        }
        playingVideo = info.getVideo();
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping and muted, so the video acts as a silent moving background.
                mp.setLooping(true);
                mp.setVolume(0, 0);
                videoView.start();
            }
        });
        // 播放失败时只留封面
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.setVisibility(View.GONE);
                // Returning true marks the error as handled, so MediaPlayer takes no further
                // action on it.
                return true;
            }
        });
        // Setting the URI starts preparation; onPrepared above then starts playback.
        videoView.setVideoURI(Uri.parse(playingVideo));
    }

    /**
     * UserWorksFragment 在视图建好之前会丢掉数据，所以等它的视图建好再给。
     */
    private void setWorks(final List<UserHomeData.Productions> productions) {
        // A view means the fragment is ready to take the list.
        if (worksFragment.getView() != null) {
            worksFragment.setProductions(productions, userHomeResponeData);
            return;
        }
        // Up to 50 more tries 100 ms apart; after that the list is dropped with no message.
        if (worksRetry++ < 50) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A retry does nothing once the activity is finishing.
                    if (!isFinishing()) {
                        setWorks(productions);
                    }
                }
            }, 100);
        }
    }

    /**
     * 简历抽屉：求职意向、工作经历、教育经历。
     */
    private void fillResume(UserHomeData.InfoData info) {
        // The containers are emptied first, so a refresh does not duplicate rows.
        workContainer.removeAllViews();
        eduContainer.removeAllViews();
        if (info == null) {
            drawerPostName.setText("暂无求职意向");
            drawerPay.setText("");
            postDesc.setText("");
            postStatus.setText("");
            addEmptyRow(workContainer, "暂无工作经历");
            addEmptyRow(eduContainer, "暂无教育经历");
            return;
        }
        drawerPostName.setText(!TextUtils.isEmpty(info.getPost_name()) ? info.getPost_name() : "暂无求职意向");
        drawerPay.setText(!TextUtils.isEmpty(info.getPay()) ? info.getPay() : "");
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getCity())) {
            parts.add(info.getCity());
        }
        if (!TextUtils.isEmpty(info.getWork())) {
            parts.add(info.getWork());
        }
        // City and work type are joined with a dot; when one is missing, the other stands alone.
        postDesc.setText(TextUtils.join(" · ", parts));
        postStatus.setText(!TextUtils.isEmpty(info.getStatus()) ? info.getStatus() : "");

        int resumeId = info.getResume_id();
        // A count of 0 adds one placeholder row instead of items.
        if (Utils.getCount(info.getWorks()) > 0) {
            for (int i = 0; i < info.getWorks().size(); i++) {
                UserMoreItemView itemView = new UserMoreItemView(this);
                itemView.setData(userData, i, resumeId, info.getWorks().get(i), isMine);
                workContainer.addView(itemView);
            }
        } else {
            addEmptyRow(workContainer, "暂无工作经历");
        }
        if (Utils.getCount(info.getEducations()) > 0) {
            for (int i = 0; i < info.getEducations().size(); i++) {
                UserMoreItemView itemView = new UserMoreItemView(this);
                itemView.setData(userData, i, resumeId, info.getEducations().get(i), isMine);
                eduContainer.addView(itemView);
            }
        } else {
            addEmptyRow(eduContainer, "暂无教育经历");
        }
    }

    private void addEmptyRow(LinearLayout container, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(13);
        // Same grey as other placeholder text in the app's colour resources.
        textView.setTextColor(getResources().getColor(R.color.image_desc_textcolor));
        int padding = ScreenUtil.dip2px(this, 10);
        textView.setPadding(0, padding, 0, padding);
        container.addView(textView);
    }

    private void openResume() {
        // Ignored while already open, or before any data has loaded.
        if (isResumeOpen || userData == null) {
            return;
        }
        isResumeOpen = true;
        // isResumeOpen is set before cancelling, because cancelling also fires onAnimationEnd,
        // whose check then skips collapsing the height.
        resumeOutAnim.cancel();
        // The mask covers the page; tapping it closes the drawer.
        userMask.setVisibility(View.VISIBLE);
        resumeInAnim.start();
    }

    private void closeResume() {
        if (!isResumeOpen) {
            return;
        }
        // Cleared first, so the drawer state listener and a later openResume both see it as
        // closed.
        isResumeOpen = false;
        resumeInAnim.cancel();
        userMask.setVisibility(View.GONE);
        // Starts from padding 0, or from wherever a cancelled open stopped.
        resumeOutAnim.start();
    }

    /**
     * 他人主页第一次打开时提示一次简历入口。
     */
    private void showTipsOnce() {
        // Skipped on the own page, while the hint is showing, or once the flag is stored; it runs
        // after every successful load, so the checks keep refreshes from restarting it.
        if (isMine || infoTips.getVisibility() == View.VISIBLE || SPUtils.getBooleanData(this, KEY_TIPS, false)) {
            return;
        }
        infoTips.setVisibility(View.VISIBLE);
        tipsAnim.start();
        // Saved as soon as the hint appears, so it shows once per install even if it is never
        // tapped.
        SPUtils.saveBooleanData(this, KEY_TIPS, true);
    }

    private void hideTips() {
        // Cancelling first stops the margin updates before the view is hidden.
        tipsAnim.cancel();
        infoTips.setVisibility(View.GONE);
    }

    @OnClick({R.id.user_info_mask, R.id.share_view, R.id.collect_view, R.id.drawer_connect, R.id.hope_edit,
            R.id.work_edit, R.id.edu_edit, R.id.header_connect, R.id.user_info_tips, R.id.user_content_edit,
            R.id.base_back_layout, R.id.user_content_fangke_layout, R.id.user_content_collect_layout, R.id.info_edit})
    public void onButterKnifeClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.user_info_mask:
                closeResume();
                break;
            // Tapping the hint both dismisses it and opens the resume it points to.
            case R.id.user_info_tips:
                hideTips();
                openResume();
                break;
            case R.id.share_view:
                onMoreClick();
                break;
            case R.id.collect_view:
                collect();
                break;
            case R.id.header_connect:
            case R.id.drawer_connect:
                connect();
                break;
            case R.id.hope_edit:
                // Edit buttons are hidden on other pages, and the isMine checks also guard the
                // handler itself.
                if (isMine) {
                    JobExpectationsActivity.luanch(this);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
                break;
            case R.id.work_edit:
                if (isMine && userData != null) {
                    // Differs from the education call only in its last argument: 0 here, 1 there.
                    UserExperienceActivity.launch(this, getResumeId(), 0, 0);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
                break;
            case R.id.edu_edit:
                if (isMine && userData != null) {
                    UserExperienceActivity.launch(this, getResumeId(), 0, 1);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
                break;
            case R.id.user_content_edit:
                if (isMine && userData != null) {
                    EditUserInfoActivity.launch(this, userData, userHomeResponeData);
                }
                break;
            case R.id.info_edit:
                if (isMine && userData != null) {
                    MineSelfDescriptionActivity.launch(this, userData);
                }
                break;
            case R.id.user_content_fangke_layout:
                // 看过我的人
                if (isMine) {
                    // The dot is hidden at once on tap, without waiting for a new unread count.
                    fangkeDot.setVisibility(View.GONE);
                    MsgReadMeActivity.launch(this);
                }
                break;
            case R.id.user_content_collect_layout:
                // 我的收藏
                if (isMine) {
                    InterestedActivity.launch(this, true);
                }
                break;
            default:
                break;
        }
    }

    private int getResumeId() {
        // 0 when no data or info has loaded.
        return userData != null && userData.getInfo() != null ? userData.getInfo().getResume_id() : 0;
    }

    /**
     * 自己的主页先确认再分享 (确认后收到 ShowShareEvent)；他人主页可分享或举报作品。
     */
    private void onMoreClick() {
        if (userData == null) {
            return;
        }
        // The own page uses a confirmation dialog instead, and the share starts only when
        // onShowShare receives its event.
        if (isMine) {
            new UserHomeBottomDialog(this).show();
            return;
        }
        final UserHomeData.Productions production = firstProduction();
        // The report item exists only when there is a work to report; which indexes this array, so
        // 1 means report.
        String[] items = production != null ? new String[]{"分享TA的主页", "举报TA的作品"} : new String[]{"分享TA的主页"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    startShare();
                } else if (production != null) {
                    // 举报类型 0：作品
                    startActivity(new Intent(UserInfoActivity.this, ReportActivity.class)
                            .putExtra(ReportActivity.COMPLAINT_TYPE, 0)
                            .putExtra(ReportActivity.ID, production.getProduction_id()));
                }
            }
        }).show();
    }

    /**
     * 作品区最上面的那件：先视频后图片
     */
    private UserHomeData.Productions firstProduction() {
        // Videos are listed before images on the page, so the first video wins when there is one.
        if (Utils.getCount(userData.getVideo_productions()) > 0) {
            return userData.getVideo_productions().get(0);
        }
        if (Utils.getCount(userData.getPlane_productions()) > 0) {
            return userData.getPlane_productions().get(0);
        }
        return null;
    }

    /**
     * 服务器返回新的收藏状态，文字和粉丝数按返回值改。
     */
    private void collect() {
        if (userData == null) {
            return;
        }
        StatisticsUtil.onAgencyHomeEvent(this, "人才主页收藏的点击");
        // The server answers with the new state, so the same call both collects and uncollects.
        HttpManager.User_collect(userData.getUser_id(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Nothing changes when the body is empty or the page has no user loaded.
                if (TextUtils.isEmpty(s) || userData == null) {
                    return;
                }
                CompanyCollectData collectData = JsonUtil.parseJsonToBean(s, CompanyCollectData.class);
                if (collectData == null || collectData.getData() == null) {
                    return;
                }
                int collect = collectData.getData().getCollect();
                // Fans change only when the state flips. From 0 to 1 adds one fan, from 1 to 0
                // removes one, with a floor of 0; getting the same state back leaves the count
                // alone.
                if (collect != userData.getIs_collect()) {
                    userData.setFans_count(Math.max(0, userData.getFans_count() + (collect == 1 ? 1 : -1)));
                    fansCount.setText(String.valueOf(userData.getFans_count()));
                }
                userData.setIs_collect(collect);
                updateCollectView();
                Utils.show(UserInfoActivity.this, collect == 1 ? "已收藏" : "已取消收藏");
            }
        });
    }

    /**
     * 企业和人才聊天；linkup_id 为 -1 时聊天页发第一条消息时建立沟通。
     */
    private void connect() {
        if (userData == null) {
            return;
        }
        StatisticsUtil.onAgencyHomeEvent(this, "人才主页立即沟通的点击");
        String imUsername = userData.getIm_username();
        // A chat user name stored for the viewer that equals the target's means this is the
        // viewer's own profile.
        if (SPUtils.getStringData(this, "im_username", "").equals(imUsername)) {
            T.showShort(this, "亲，自己不能和自己聊天的哟~~");
            return;
        }
        if (TextUtils.isEmpty(imUsername)) {
            T.showShort(this, "对方暂时无法沟通");
            return;
        }
        // Stops while the app-wide chat login flag is false.
        if (!MyApplication.getInstance().loginChat) {
            T.showShort(this, "聊天服务器登录失败，重新登录中。。。");
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("toUserName", userData.getRealname());
        // linkup_id is passed as loaded; the chat screen handles -1.
        intent.putExtra("linkup_id", userData.getLinkup_id());
        intent.putExtra("toUserID", imUsername);
        intent.putExtra("fromUserID", SPUtils.getStringData(this, "im_username", ""));
        intent.putExtra("fromUserAvatar", SPUtils.getStringData(this, "avatar_url", ""));
        intent.putExtra("toUserAvatar", userData.getAvatar());
        intent.putExtra("initiator_id", SPUtils.getIntData(this, "user_id", 0));
        intent.putExtra("responder_id", userData.getUser_id());
        intent.putExtra("jobhunting_release_id", 0);
        startActivity(intent);
    }

    /**
     * 填好隐藏的分享卡片，等背景、头像、作品和小程序码都加载完 (或超时) 后画成图片交给 ImageShareView。
     */
    private void startShare() {
        if (userData == null || isSharing) {
            return;
        }
        isSharing = true;
        StatisticsUtil.onEvent(this, "PersonalHome", "人才主页的分享点击数");
        Utils.show(this, "正在生成分享图片");
        UserHomeData.UserData user = userData;
        UserHomeData.InfoData info = user.getInfo();

        tvShareName.setText(user.getRealname());
        tvShareFollow.setText("收藏 " + user.getFollow_count());
        tvShareFans.setText("粉丝 " + user.getFans_count());
        tvShareVisit.setText("访客 " + user.getVisit_count());

        // Starting at 1 keeps the count above zero until the program-code request finishes, even
        // if every image is already loaded.
        pendingShareImages = 1; // 小程序码请求
        // Chosen like the page background, but with no img_url fallback.
        String cover = user.getBackground_type() == 1 && info != null ? info.getVideo_img_url() : user.getImg_url1();
        loadShareImage(cover, shareBg, false);
        loadShareImage(user.getAvatar(), shareAvatar, true);

        // Thumbnails from an earlier share are removed first.
        shareProductionsContainer.removeAllViews();
        List<UserHomeData.Productions> productions = new ArrayList<>();
        if (user.getVideo_productions() != null) {
            productions.addAll(user.getVideo_productions());
        }
        if (user.getPlane_productions() != null) {
            productions.addAll(user.getPlane_productions());
        }
        int size = ScreenUtil.dip2px(this, 80);
        int margin = ScreenUtil.dip2px(this, 4);
        // At most three thumbnails, videos first: two videos and five images give both videos and
        // the first image.
        for (int i = 0; i < productions.size() && i < SHARE_PRODUCTION_MAX; i++) {
            UserHomeData.Productions production = productions.get(i);
            // img1 first, img when img1 is empty; an empty result is skipped by loadShareImage and
            // adds no count.
            String url = !TextUtils.isEmpty(production.getImg1()) ? production.getImg1() : production.getImg();
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = margin;
            lp.gravity = Gravity.CENTER_VERTICAL;
            shareProductionsContainer.addView(thumb, lp);
            loadShareImage(url, thumb, false);
        }

        // Any earlier timeout is removed before a new 5-second one is armed; if loads hang, the
        // card is drawn with whatever has arrived.
        rootView.removeCallbacks(captureShare);
        rootView.postDelayed(captureShare, SHARE_TIMEOUT);

        HttpManager.getProgramCode(String.valueOf(user.getUser_id()), PROGRAM_PAGE, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ImageUrl imageUrl = TextUtils.isEmpty(s) ? null : JsonUtil.parseJsonToBean(s, ImageUrl.class);
                if (imageUrl != null && imageUrl.getError_code() == 0 && imageUrl.data != null) {
                    // The code image's load raises the count before onShareImageDone lowers it for
                    // the request, so the total cannot reach zero early.
                    loadShareImage(imageUrl.data.img_url, ivShareQrcode, false);
                }
                onShareImageDone();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request still counts as done, so the card is drawn without a code.
                onShareImageDone();
            }
        });
    }

    private void loadShareImage(String url, ImageView target, boolean circle) {
        // Empty URLs, and loads started while finishing, add nothing to the count, so they never
        // hold up capture.
        if (TextUtils.isEmpty(url) || isFinishing()) {
            return;
        }
        pendingShareImages++;
        RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                onShareImageDone();
                // Returning false lets Glide go on with its normal handling; a failed image still
                // counts as done.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                onShareImageDone();
                return false;
            }
        };
        // Only the avatar is cropped to a circle; every other image gets rounded corners.
        if (circle) {
            Glide.with(this).load(url).transform(new GlideCircleTransform(this)).listener(listener).into(target);
        } else {
            Glide.with(this).load(url).transform(new GlideRoundTransform(this)).listener(listener).into(target);
        }
    }

    private void onShareImageDone() {
        // Late loads after a timeout capture can push the count below zero; isSharing is false by
        // then, so nothing is drawn again.
        pendingShareImages--;
        if (pendingShareImages <= 0 && isSharing) {
            // Removing the timeout makes sure the card is drawn only once.
            rootView.removeCallbacks(captureShare);
            // 等图片真正放进 ImageView 之后再画
            rootView.post(captureShare);
        }
    }

    private final Runnable captureShare = new Runnable() {
        @Override
        public void run() {
            // The timeout and the last load can both reach here; the first one draws, and the
            // other finds isSharing false and returns.
            if (!isSharing || isFinishing()) {
                return;
            }
            isSharing = false;
            Bitmap bitmap;
            // A card that has been laid out is drawn at its own size; otherwise it is drawn
            // through getLayoutInflaterView at 300 by 460 dp.
            if (shareLayout.getWidth() > 0 && shareLayout.getHeight() > 0) {
                bitmap = ScreenShotUtil.createBitmap2(shareLayout);
            } else {
                bitmap = ScreenShotUtil.getLayoutInflaterView(shareLayout, ScreenUtil.dip2px(UserInfoActivity.this, 300),
                        ScreenUtil.dip2px(UserInfoActivity.this, 460));
            }
            // The share image URL goes along when the profile response has one, otherwise null.
            imageShareView.setShareData(bitmap, userHomeResponeData != null ? userHomeResponeData.getShare_img() : null);
        }
    };

    /**
     * 自己的主页：访客红点
     */
    private void requestUnread() {
        HttpManager.getUnRead(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (TextUtils.isEmpty(s) || isFinishing()) {
                    return;
                }
                MsgUnReadData unReadData = JsonUtil.parseJsonToBean(s, MsgUnReadData.class);
                if (unReadData != null && unReadData.getData() != null) {
                    // The dot shows when the unread visit count is above 0.
                    fangkeDot.setVisibility(unReadData.getData().getLookat_number() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowShare(ShowShareEvent event) {
        // Only the own page reacts, so other open profile pages ignore the event.
        if (isMine) {
            startShare();
        }
    }

    /**
     * 编辑资料、求职意向、作品后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUser(RefreshUserEvent event) {
        // Silent reload: on failure the current content stays.
        requestData(false);
    }

    /**
     * 个人优势、工作和教育经历修改后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefersh(RefershEvent event) {
        requestData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread visits are checked again each time the own page comes back to the front.
        if (isMine) {
            requestUnread();
        }
        // Restarts the background video only if it is loaded, still shown and paused.
        if (playingVideo != null && videoView.getVisibility() == View.VISIBLE && videoView.isPaused()) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused, not stopped, so onResume can continue without preparing the video again.
        if (playingVideo != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer, in order: share preview, resume drawer, hint; only
        // then does the page close.
        if (imageShareView.getVisibility() == View.VISIBLE) {
            imageShareView.clearShareData();
            return;
        }
        if (isResumeOpen) {
            closeResume();
            return;
        }
        if (infoTips.getVisibility() == View.VISIBLE) {
            hideTips();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no refresh event starts a request during teardown.
        EventBus.getDefault().unregister(this);
        // Drops a pending timeout capture, so it cannot draw after destroy.
        rootView.removeCallbacks(captureShare);
        tipsAnim.cancel();
        barOutAnim.cancel();
        barInAnim.cancel();
        resumeInAnim.cancel();
        resumeOutAnim.cancel();
        // Releases the video player's resources.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
