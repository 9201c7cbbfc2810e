/*
 * Shows one course's detail screen. The course id and type come from the launching intent, and the
 * page asks the server for the course, then fills the header, prices, teacher block and intro
 * fragment once the reply parses with error code zero. A scroll listener fades the toolbar and
 * status bar in, swaps icons, shifts the video player and shows a floating copy of the tab header
 * once the inline header reaches the toolbar. Both tab headers follow the view pager's selection
 * and indicator. One click handler serves all buttons, and a shared callback updates the collect
 * icon.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.dialog.CardShareDialog;
import com.ixralix.yizhipin.dialog.CourseSignUpDialog;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.fragment.CourseIntroFragment;
import com.ixralix.yizhipin.fragment.CourseTableFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.CourseDetail;
import com.ixralix.yizhipin.model.mine.CollectClickData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.CourseDetailShareView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is its own click listener, so the ButterKnife bindings and the listeners set by
 * hand on both headers' tabs all land in the same switch in onClick.
 */
public class CourseDetailActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Intent extra keys. A missing COURSE_ID reads as 0, and a missing COURSE_TYPE reads as
     * COURSE_HOT.
     */
    public static final String COURSE_TYPE = "course_type";
    public static final String COURSE_ID = "course_id";
    /**
     * The values of COURSE_TYPE are passed on unchanged to the detail request, the collect call
     * and the sign-up dialog.
     */
    public static final int COURSE_HOT = 1;
    public static final int COURSE_TRAIN = 2;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.course_detail_back)
    ImageView backView;
    @BindView(R.id.course_detail_share)
    ImageView shareView;
    @BindView(R.id.course_detail_collect)
    ImageView collectView;
    /**
     * The inline tab header scrolls with the content. Its on-screen Y is compared against
     * toolBarPositionY to decide when the floating copy appears.
     */
    @BindView(R.id.course_detail_sticky_header_in)
    View stickyHeaderIn;
    @BindView(R.id.course_detail_base_title)
    TextView baseTitle;
    /**
     * The floating duplicate of the tab header is kept visible while the inline header sits at or
     * above the bottom of the toolbar.
     */
    @BindView(R.id.course_detail_sticky_header_float)
    View stickyHeaderFloat;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.course_title)
    TextView title;
    @BindView(R.id.course_detail_address)
    TextView address;
    @BindView(R.id.course_detail_date)
    TextView date;
    @BindView(R.id.course_detail_price)
    TextView price;
    @BindView(R.id.course_detail_count_person)
    TextView countPerson;
    @BindView(R.id.course_detail_avatar)
    ImageView avatar;
    @BindView(R.id.course_detail_teacher_name)
    TextView teacherName;
    @BindView(R.id.course_detail_teacher_intro)
    TextView teacherIntro;
    @BindView(R.id.course_detail_viewpager)
    ViewPager viewPager;
    @BindView(R.id.course_detail_address_layout)
    View addressLayout;
    @BindView(R.id.course_detail_discounted_price)
    TextView discountedPrice;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.course_player)
    ZQVideoPlayerStandard coursePlayer;
    @BindView(R.id.course_detail_sign_up)
    TextView tvSignUp;
    private int courseType;
    private int courseId;
    /**
     * Stays null until the first successful load, which is why the share click checks it before
     * use.
     */
    private CourseDetail.CourseDetailData resp;
    private CourseDetail.CourseDetailItem course;
    private CourseIntroFragment courseIntroFragment;
    private CourseTableFragment courseTableFragment;
    /**
     * The tab indicator's left margin is dp40 plus dp100 times the pager offset, so each page
     * moves the indicator 100dp.
     */
    private int dp100;
    private int dp40;
    /**
     * Remains 0 until dealWithViewPager runs after the content is filled. Until then the floating
     * header shows only when the inline header's screen Y is 0 or less.
     */
    int toolBarPositionY = 0;
    /**
     * Scroll distance clamped to the 170dp fade range and used to compute the toolbar alpha.
     */
    private int mScrollY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        courseId = getIntent().getIntExtra(COURSE_ID, 0);
        courseType = getIntent().getIntExtra(COURSE_TYPE, COURSE_HOT);
        dp40 = ScreenUtil.dip2px(this, 40);
        dp100 = ScreenUtil.dip2px(this, 100);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            int headerHeight = DensityUtil.dp2px(170);
            // Opaque white with the alpha byte cleared. The fade ORs a computed alpha into the top
            // byte.
            int color = 0x00ffffff & 0xffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] t = new int[2];
                stickyHeaderIn.getLocationOnScreen(t);
                int locationY = t[1];
                Log.e("course_debug", locationY + " = " + toolBarPositionY);
                if (locationY <= toolBarPositionY) {
                    stickyHeaderFloat.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    stickyHeaderFloat.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                // Past half the header height the back and share icons switch to their toolbar
                // variants and the title appears. Below it, the see-through variants are used.
                backView.setImageResource(scrollY > headerHeight / 2 ? R.drawable.ac_new_back : R.drawable.new_back_bg);
                shareView.setImageResource(scrollY > headerHeight / 2 ? R.drawable.base_share_h : R.drawable.new_share_bg);
                baseTitle.setVisibility(scrollY > headerHeight / 2 ? View.VISIBLE : View.GONE);
                // Parallax effect: the player moves down by half the scroll. For example, scrollY
                // 101 gives a translation of 50 through integer division.
                coursePlayer.setTranslationY(scrollY / 2);
                // The fade runs only while the previous event was inside the header range. scrollY
                // is clamped here before being stored, so the stored value stops at headerHeight
                // and later events skip the block. When scrolling back up, the first event stores
                // the raw value and the next one fades again.
                if (lastScrollY < headerHeight) {
                    scrollY = Math.min(headerHeight, scrollY);
                    mScrollY = scrollY > headerHeight ? headerHeight : scrollY;
                    // Alpha grows linearly with scroll. With headerHeight h and mScrollY h/2,
                    // 255*(h/2)/h is 127, giving colour 0x7fffffff. At h the colour is fully
                    // opaque white.
                    toolbar.setBackgroundColor(((255 * mScrollY / headerHeight) << 24) | color);
                    status_bar_view.setBackgroundColor(((255 * mScrollY / headerHeight) << 24) | color);

                    if (scrollY > headerHeight / 2) {//这里如果滚动距离大于  1/2滑动高度，则显示为灰色状态栏  否则为透明状态栏
                        StatusBarUtil.setStatusTextColor(CourseDetailActivity.this, true);
                        // Once the player is more than half scrolled away, playback is paused
                        // through the player's static pause call.
                        if (coursePlayer.isPlaying())
                            ZQVideoPlayerStandard.goOnPlayOnPause();
                    } else
                        StatusBarUtil.setStatusTextColor(CourseDetailActivity.this, false);
                }
                lastScrollY = scrollY;
            }
        });
        courseIntroFragment = new CourseIntroFragment();
        courseTableFragment = new CourseTableFragment();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both headers get the same margin so the indicator matches whichever header is
                // showing. For position 0 with offset 0.5, the margin is dp40 plus half of dp100.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) stickyHeaderFloat.findViewById(R.id.course_detail_indicator).getLayoutParams();
                marginLayoutParams.leftMargin = (int) (dp40 + dp100 * Math.abs(position - positionOffset));
                stickyHeaderFloat.findViewById(R.id.course_detail_indicator).setLayoutParams(marginLayoutParams);
                marginLayoutParams = (ViewGroup.MarginLayoutParams) stickyHeaderIn.findViewById(R.id.course_detail_indicator).getLayoutParams();
                marginLayoutParams.leftMargin = (int) (dp40 + dp100 * Math.abs(position - positionOffset));
                stickyHeaderIn.findViewById(R.id.course_detail_indicator).setLayoutParams(marginLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The tab views inside both headers are wired to this activity by hand, since each header
        // holds its own copy of the same ids.
        stickyHeaderIn.findViewById(R.id.course_detail_intro).setOnClickListener(this);
        stickyHeaderIn.findViewById(R.id.course_detail_table).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.course_detail_intro).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.course_detail_table).setOnClickListener(this);
        // Set after the page listener and the fragments exist, because the adapter hands out
        // courseIntroFragment.
        viewPager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager()));

        StatusBarUtil.setStatusTextColor(CourseDetailActivity.this, false);
        // Sizes the status bar spacer to screen width by status bar height so the toolbar colour
        // can extend under the status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        // Starts with the intro tab marked selected in both headers before any data arrives.
        setCurrentIndex(0);
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases every player in the video library, so playback does not
        // continue in the background.
        ZQVideoPlayer.releaseAllVideos();
    }

    /**
     * Reports a single page, and index 0 is served by the intro fragment created in onCreate.
     */
    private class CoursePagerAdapter extends FragmentPagerAdapter {

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return courseIntroFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Position 0 selects the intro tab and position 1 the table tab. Any other value deselects
     * both.
     */
    private void setCurrentIndex(int position) {
        stickyHeaderFloat.findViewById(R.id.course_detail_intro).setSelected(position == 0);
        stickyHeaderIn.findViewById(R.id.course_detail_intro).setSelected(position == 0);
        stickyHeaderFloat.findViewById(R.id.course_detail_table).setSelected(position == 1);
        stickyHeaderIn.findViewById(R.id.course_detail_table).setSelected(position == 1);
    }

    private void requestData() {
        // The loading view covers the screen until the reply resolves to success or error.
        loadingView.startLoading();
        HttpManager.getCourseDetail(courseId, courseType, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        CourseDetail resp = JsonUtil.parseJsonToBean(s, CourseDetail.class);
                        // Success needs error code 0, a data object and a course. Anything else,
                        // including a parse exception, shows the error state with retry.
                        if (resp.getError_code() == 0 && resp.data != null && resp.data.course != null) {
                            loadingView.setSuccess();
                            fillContent(resp.data);
                        } else
                            setError();
                    } catch (Exception e) {
                        setError();
                    }
                } else
                    setError();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setError();
            }
        });
    }

    private void dealWithViewPager() {
        // Needs measured heights, so it runs from viewPager.post after fillContent, once layout
        // has happened.
        toolBarPositionY = toolbar.getHeight() + status_bar_view.getHeight();
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // Pager height is screen height, minus toolbar and status bar, plus 59dp, minus the inline
        // header height, plus 1. For example, 2000 - 200 + 177 - 150 + 1 gives 1828 pixels.
        lp.height = ScreenUtil.getScreenHeight(this) - toolBarPositionY + ScreenUtil.dip2px(this, 59) - stickyHeaderIn.getHeight() + 1;
        viewPager.setLayoutParams(lp);
    }

    /**
     * Keeps the reply for share and teacher clicks, then binds every field of the course to its
     * view.
     */
    private void fillContent(CourseDetail.CourseDetailData resp) {
        this.resp = resp;
        course = resp.course;
        coursePlayer.setUp(course.video_url, 1, "");
        Glide.with(this).load(course.img_url).into(coursePlayer.thumbImageView);
        title.setText(course.name);
        date.setText(course.start_time);
        // With an empty address the whole address row is hidden instead of showing blank text.
        if (!TextUtils.isEmpty(course.address))
            address.setText(course.address);
        else
            addressLayout.setVisibility(View.GONE);

        discountedPrice.setText(course.discounted_price);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //价格文字添加删除线
        price.setText("¥" + course.price);
        // apply_count goes through %d, so it must be an integer. For example, 12 shows as
        // "12人已报名".
        countPerson.setText(String.format("%d人已报名", course.apply_count));
        GlideUtils.loadCircleImageSmall2(this, course.teacher_avatar_url, avatar);
        teacherName.setText(course.teacher_name);
        teacherIntro.setText(course.teacher_intro);
        baseTitle.setText(course.name);
        courseIntroFragment.setWebContent(course.content);
        // is_collect 1 shows the checked icon. Any other value shows the normal icon.
        collectView.setImageResource(course.is_collect == 1 ? R.mipmap.ic_video_list_collect_checked : R.mipmap.ic_video_list_collect_normal);
        // Status 0 means sign-up is open, and the button is enabled only if the user has not
        // applied yet. Status 1 shows the full label, and any other status shows the closed label.
        // In both of those cases the button is disabled.
        if (resp.course.status == 0) {
            tvSignUp.setEnabled(resp.course.is_apply == 0);
            tvSignUp.setText(resp.course.is_apply == 0 ? "立即报名" : "已报名");
        } else {
            tvSignUp.setEnabled(false);
            tvSignUp.setText(resp.course.status == 1 ? "已满员" : "已截止");
        }
        // Posting defers the height calculation until the views filled above have been laid out.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
    }

    /**
     * Retrying runs requestData again, which restarts the loading view.
     */
    private void setError() {
        loadingView.setError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * Shared by both collect endpoints. The icon changes only when the reply parses with error
     * code 0 and carries data. Parse failures are swallowed and leave the icon as it was.
     */
    private StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String json, Call call, Response response) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    CollectClickData data = JsonUtil.parseJsonToBean(json, CollectClickData.class);
                    if (data != null && data.getError_code() == 0) {
                        if (data.getData() != null) {
                            collectView.setImageResource(data.getData().getIs_collect() == 1 ? R.mipmap.ic_video_list_collect_checked : R.mipmap.ic_video_list_collect_normal);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    @OnClick({R.id.course_detail_back, R.id.course_detail_share, R.id.course_detail_collect_layout, R.id.course_detail_intro
            , R.id.course_detail_table, R.id.course_detail_teacher_layout, R.id.course_detail_sign_up
            , R.id.course_detail_service_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_detail_back:
                finish();
                break;
            case R.id.course_detail_share:
                StatisticsUtil.onEvent(this, "CourseShare", "分享");
                // Before the detail has loaded, a share tap only logs the statistics event.
                if (resp != null) {
                    CourseDetailShareView view = new CourseDetailShareView(this);
                    // The share card view is built from the reply's share title and description
                    // plus course and teacher fields. It is then handed to the share dialog along
                    // with the share scene and page.
                    view.initViews(resp.share_title, resp.share_desc, resp.course.img_url
                            , resp.course.teacher_avatar_url, resp.course.teacher_name, resp.course.name);
                    new CardShareDialog(this, view, resp.share_scene, resp.share_page, false)
                            .setOnShareListener(CourseDetailActivity.this)
                            .show();
                }
                break;
            case R.id.course_detail_collect_layout:
                // COURSE_HOT goes to the course collect endpoint. Any other type goes to the
                // training endpoint.
                if (courseType == COURSE_HOT)
                    HttpManager.courseCollect(courseId, callback);
                else
                    HttpManager.trainingCollect(courseId, callback);
                break;
            case R.id.course_detail_intro:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.course_detail_table:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.course_detail_teacher_layout:
                TopTeacherDetailActivity.launch(this, course.teacher_id);
                StatisticsUtil.onEvent(this, "CourseTeac", "老师");
                break;
            case R.id.dialog_card_share_wechat:
                UmengUtils.setShareData(this, resp.share_url, resp.share_img, resp.share_title, resp.share_path);
                break;
            case R.id.course_detail_sign_up:
                // The dialog gets the same id and type used for the detail request, so sign-up
                // targets the course shown.
                CourseSignUpDialog dialog = new CourseSignUpDialog(this, courseId, courseType);
                dialog.setOwnerActivity(this);
                dialog.show();
                StatisticsUtil.onEvent(this, "SignUp", "立即报名");
                break;
            case R.id.course_detail_service_layout:
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call
                // and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                StatisticsUtil.onEvent(this, "CourseSer", "客服");
                break;
        }
    }

    //    设置报名按钮文字，是否可点击
    public void changeSignUpStatus(boolean flag) {
        // true enables the button with the sign-up label, and false disables it with the
        // already-signed label. The full and closed labels chosen in fillContent are not
        // considered here.
        tvSignUp.setEnabled(flag);
        tvSignUp.setText(flag ? "立即报名" : "已报名");
    }
}
