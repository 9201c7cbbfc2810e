/*
 * Shows a company's detail page for the id passed in the launch intent, optionally in an owner
 * mode that turns on editing. onCreate reads the extras, sets up scroll effects and lists,
 * registers with EventBus and calls requestCompanyData. That request parses the response into
 * companyData, the single shared model that fillContent then spreads over the header, intro,
 * banner, video and employee lists, job drawer and map. Edit results, refresh events and the error
 * retry all rebuild the screen by going back through requestCompanyData or fillContent.
 */
package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.CompanyEmployeeAdapter;
import com.ixralix.yizhipin.adapter.CompanyVideoAdapter;
import com.ixralix.yizhipin.adapter.JobDrawerAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.dialog.ShareDialog;
import com.ixralix.yizhipin.find.share.ShareData;
import com.ixralix.yizhipin.find.share.UmengUtils;
import com.ixralix.yizhipin.find.widget.CompanyBannerHolderView;
import com.ixralix.yizhipin.global.RefreshCompanyEvent;
import com.ixralix.yizhipin.global.RefreshJobListEvent;
import com.ixralix.yizhipin.home.UpdateDataEvevnt;
import com.ixralix.yizhipin.home.activity.MApNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyCollectData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.GlideRoundTransform;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.ImageShareView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.ScrollRecyclerView;
import com.ixralix.yizhipin.widgets.SlidingDrawer;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyNewActivity extends BaseNewActivity {

    /**
     * Request code for the intro editor started from fillContent; onActivityResult only handles
     * results that carry it.
     */
    private static final int GET_INTRO_CODE = 1111;
    private LayoutInflater inflater;
    @BindView(R.id.detail_header_bg)
    ConvenientBanner banner;

    @BindView(R.id.slidingdrawer)
    SlidingDrawer mSlidingDrawer;

    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.detail_header)
    View header;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_desc)
    TextView companyDesc;
    @BindView(R.id.company_intro)
    TextView companyIntro;
    @BindView(R.id.company_intro_expand)
    TextView companyIntroExpand;
    @BindView(R.id.company_employee_recyclerview)
    ScrollRecyclerView employeeRecyclerView;
    @BindView(R.id.company_video_recyclerview)
    ScrollRecyclerView videoRecyclerView;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.sticky_title)
    TextView stickyTitle;

    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.company_video_container)
    View videoContainer;

    @BindView(R.id.company_map_view)
    MapView mapView;
    @BindView(R.id.company_map_mask)
    View company_map_mask; // 蒙层

    @BindView(R.id.bg_company_new)
    ImageView bgCompanyNew;

    @BindView(R.id.collect_view)
    TextView companyFollow;
    @BindView(R.id.share_view)
    ImageView companyMore;
    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.image_share_view)
    ImageShareView imageShareView;
    @BindView(R.id.bottom_share_layout)
    View bottomShareLayout;

    private JobDrawerAdapter jobDrawerAdapter;
    private CompanyEmployeeAdapter employeeAdapter;
    private CompanyVideoAdapter videoAdapter;
    private CompanyData companyData;

    /**
     * True while the job drawer is pushed down by outAnim; the scroll listener flips it so each
     * animation runs once per change of scroll direction.
     */
    private boolean isHidden;
    private static final String KEY_FROM = "from";
    private int offsetPx;
    /**
     * Previous scroll position, starting at 100 px; it gates the toolbar fade and decides scroll
     * direction, and it may hold the clamped value rather than the raw scroll offset.
     */
    private int lastScrollY = 100;
    private ValueAnimator outAnim, inAnim;
    /**
     * Also the closed height of the sliding drawer and the end value of both drawer animators, so
     * it must be set before initAnims runs.
     */
    private int handleHeight;  //滑动条显示的高度
    private boolean isIntroExpand;
    /**
     * Owner mode, read from the KEY_FROM extra and false by default; it swaps the collect button
     * for an edit button and appends empty entries to the video and employee lists.
     */
    private boolean isFromMine;

    private int mId;
    private static final String KEY_ID = "id";

    /**
     * Both launch variants and the intent factory put the id under KEY_ID; the variants without
     * the flag leave owner mode off.
     */
    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, CompanyNewActivity.class).putExtra(KEY_ID, id));
    }

    public static Intent getCompanyActivityIntent(Context context, int id) {
        return new Intent(context, CompanyNewActivity.class).putExtra(KEY_ID, id);
    }

    public static void launch(Context context, int id, boolean isFromMine) {
        context.startActivity(new Intent(context, CompanyNewActivity.class).putExtra(KEY_ID, id).putExtra(KEY_FROM, isFromMine));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already false when the base class's
        // onCreate runs.
        isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_new);
        inflater = LayoutInflater.from(this);
        ButterKnife.bind(this);
        // A missing id extra falls back to 0, which is still sent to the detail request.
        mId = getIntent().getIntExtra(KEY_ID, 0);
        isFromMine = getIntent().getBooleanExtra(KEY_FROM, false);

        if (isFromMine) {
            // In owner mode the collect button becomes an edit button; fillContent then leaves its
            // text alone because the collect labels are only set outside owner mode.
            companyFollow.setVisibility(View.VISIBLE);
            companyFollow.setTextColor(getResources().getColor(R.color.white));
            companyFollow.setText("编辑");
            companyFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditCompanyInfoActivity.launch(CompanyNewActivity.this, 1, true, "", companyData);
                }
            });
        }
        // Both pixel sizes are computed before initAnims, because the animators capture
        // handleHeight as their range when they are built.
        offsetPx = ScreenUtil.dip2px(this, 200);
        handleHeight = ScreenUtil.dip2px(this, 80);

        // The map view has to get its lifecycle calls forwarded; onResume, onPause and onDestroy
        // below forward the rest.
        mapView.onCreate(savedInstanceState);
        initAnims();
        jobDrawerAdapter = new JobDrawerAdapter(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // scrollRange is the scroll distance in pixels over which the toolbar goes from
            // transparent to opaque.
            int scrollRange = DensityUtil.dp2px(170);
            int color = 1184274;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int[] location = new int[2];
                if (location[1] < offsetPx) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }

                // Scrolling down starts outAnim, which moves the drawer down; scrolling up or
                // staying put runs inAnim. The isHidden flag keeps repeated scroll events from
                // restarting the same animation.
                if (scrollY - lastScrollY > 0) {
                    if (!isHidden) {
                        isHidden = true;
                        outAnim.start();
                    }
                } else {
                    if (isHidden) {
                        isHidden = false;
                        inAnim.start();
                    }
                }
                // Moving the header by half the scroll distance gives a parallax effect; integer
                // division drops the odd pixel.
                header.setTranslationY(scrollY / 2);
                // The fade is only recomputed while the previous position is below scrollRange.
                // Once a clamped value equal to scrollRange is stored, later downward scrolls skip
                // this block until the user scrolls back up.
                if (lastScrollY < scrollRange) {
                    scrollY = Math.min(scrollRange, scrollY);
                    scrollY = scrollY > scrollRange ? scrollRange : scrollY;
                    // The alpha byte grows linearly with scroll. With scrollRange 510 px and
                    // scrollY 255, alpha is 255*255/510 = 127, about half opaque, ORed with the
                    // fixed RGB in color. The sticky title appears once scrollY passes 255, half
                    // the range.
                    toolbar.setBackgroundColor(((255 * scrollY / scrollRange) << 24) | color);
                    stickyTitle.setVisibility(scrollY > (scrollRange / 2) ? View.VISIBLE : View.GONE);
                }
                lastScrollY = scrollY;
            }
        });
        StatusBarUtil.setStatusTextColor(this, false);
        EventBus.getDefault().register(this);
        initViews();
        requestCompanyData();
    }

    /**
     * Reports the bottom when the content height is no more than the scroll offset plus the
     * visible height. For example, 2000 px of content with a 1200 px viewport counts as bottom
     * from a scroll offset of 800.
     */
    private boolean isScrollToBottom() {
        int scrollViewY = scrollView.getScrollY();
        int finalHeight = scrollView.getChildAt(0).getHeight();
        int visibleHeight = scrollView.getHeight();
        return finalHeight <= scrollViewY + visibleHeight;
    }

    /**
     * Both animators change the drawer's top padding over 400 ms: outAnim goes from 0 to
     * handleHeight, pushing the drawer down, and inAnim goes back to 0.
     */
    private void initAnims() {
        outAnim = ValueAnimator.ofInt(0, handleHeight);
        inAnim = ValueAnimator.ofInt(handleHeight, 0);
        outAnim.setDuration(400);
        inAnim.setDuration(400);

        outAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mSlidingDrawer.setPadding(0, value, 0, 0);
            }
        });

        inAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mSlidingDrawer.setPadding(0, value, 0, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed intro edit is applied. The new text is written into the loaded model
        // and the screen is refilled locally, with no new request. If the page data has not loaded
        // yet, the result is ignored.
        if (resultCode == RESULT_OK && requestCode == GET_INTRO_CODE) {
            if (companyData != null) {
                companyData.getData().getCompany().setIntro(data.getStringExtra("intro"));
                fillContent();
            }
        }
    }

    /**
     * Both horizontal lists turn off their own nested scrolling and get a reference to the outer
     * scroll view; item animations are off so refreshes replace items without animating them.
     */
    private void initViews() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        employeeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        employeeRecyclerView.setItemAnimator(null);
        employeeAdapter = new CompanyEmployeeAdapter(this);
        employeeRecyclerView.setNestedScrollingEnabled(false);
        employeeRecyclerView.setAdapter(employeeAdapter);
        employeeRecyclerView.setNestedScrollView(scrollView);


        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videoRecyclerView.setItemAnimator(null);
        videoAdapter = new CompanyVideoAdapter(this);
        videoRecyclerView.setNestedScrollingEnabled(false);
        videoRecyclerView.setAdapter(videoAdapter);
        videoRecyclerView.setNestedScrollView(scrollView);


        mSlidingDrawer = (SlidingDrawer) (findViewById(R.id.slidingdrawer));
        // The drawer's closed height matches the animator range, so a drawer that the scroll
        // animation has pushed down by handleHeight lines up with its closed position.
        mSlidingDrawer.setClosedPostionHeight(handleHeight);
        mSlidingDrawer.setPartlyPositionHeight(400);
        mSlidingDrawer.setAutoRewindHeight(280);
        // The job list inside the drawer is vertical and uses the adapter built in onCreate, which
        // fillContent later fills with job posts.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(jobDrawerAdapter);

        // The overlay on top of the map takes every touch, because onTouch always returns true, so
        // the map itself never gets gestures. A press that moves at most 5 px on both axes between
        // down and up counts as a tap and opens the full map screen with the company's address and
        // coordinates.
        company_map_mask.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private float lastY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        scrollView.setNeedScroll(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        float offsetX = event.getX() - lastX;
                        float offsetY = event.getY() - lastY;
                        if (Math.abs(offsetX) <= 5 && Math.abs(offsetY) <= 5) {
                            // Before the company data has loaded, a tap does nothing.
                            if (companyData != null && companyData.getData() != null) {
                                CompanyData.Company company = companyData.getData().getCompany();
                                MApNewActivity.launch(CompanyNewActivity.this, company.getAddress(), company.getLatitude(), company.getLongitude());
                            }
                        }
                        scrollView.setNeedScroll(true);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Refresh triggers: this update event, RefreshCompanyEvent and RefreshJobListEvent each reload
     * the whole page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateDataEvevnt event) {
        if (event != null) {
            requestCompanyData();
        }
    }

    public void requestCompanyData() {
        // The loading view stays up until a good response arrives. An empty response string leaves
        // it as it is, a response without a company shows the empty state, and a network error
        // shows an error state whose click runs this request again.
        loadingView.startLoading();
        HttpManager.getCompanyDetailRequest(mId, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    // The parsed model replaces companyData before the check, so a failed parse
                    // leaves companyData null or incomplete, and later clicks see that.
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                        // The content is filled at once, but the loading overlay is only dismissed
                        // 1000 ms later.
                        loadingView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setSuccess();
                            }
                        }, 1000);
                        CompanyData.Company company = companyData.getData().getCompany();
                        fillContent();
                    } else {
                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingView.setError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCompanyData();
                    }
                });
            }
        });
    }

    /**
     * Builds every section from companyData.getData().getCompany() and can run again after an
     * intro edit or a reload. It assumes the company, intro, productions and employees are
     * present, and that latitude and longitude parse as numbers.
     */
    private void fillContent() {

        if (companyData != null) {
            final CompanyData.Company company = companyData.getData().getCompany();
            companyName.setText(company.getName());
            stickyTitle.setText(company.getName());

            // Size and industry are joined with " · ". For example, size "50-100" and industry
            // "教育" give "50-100 · 教育"; a size with no industry keeps the trailing separator.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(company.getSize())) {
                stringBuilder.append(company.getSize()).append(" · ");
            }
            if (!TextUtils.isEmpty(company.getIndustry())) {
                stringBuilder.append(company.getIndustry());
            }
            companyDesc.setText(stringBuilder.toString());
            Glide.with(this).load(company.getMark()).transform(new GlideRoundTransform(this)).into(companyLogo);
            if(isFromMine){
                companyLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditCompanyInfoActivity.launch(CompanyNewActivity.this, 1, true, "", companyData);
                    }
                });
            }
            // Intros longer than 100 characters are cut to their first 99 characters, and an
            // expand link opens the full text in CompanyIntroActivity. A 150-character intro shows
            // characters 0 to 98.
            if (company.getIntro().length() > 100) {
                companyIntro.setText(company.getIntro().substring(0, 99));
                companyIntroExpand.setVisibility(View.VISIBLE);
                companyIntroExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(CompanyNewActivity.this, CompanyIntroActivity.class).putExtra("data", company.getIntro()));
                    }
                });

            } else {
                // An empty intro shows a prompt: owners get one that opens the intro editor for a
                // result handled in onActivityResult, and visitors get a fixed placeholder.
                if (TextUtils.isEmpty(company.getIntro())) {
                    if (isFromMine) {
                        companyIntro.setText("请添加公司介绍，让老师更好的了解机构");
                        companyIntro.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(CompanyNewActivity.this, EditCompanyIntroActivity.class).putExtra("intro", companyData.getData().getCompany().getIntro()), GET_INTRO_CODE);
                                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                            }
                        });
                    } else {
                        companyIntro.setText("企业的基本信息——让企业更好的展示自己");
                    }
                } else {
                    companyIntro.setText(company.getIntro());
                }
                companyIntroExpand.setVisibility(View.GONE);
            }
            // The banner is only set when there is at least one picture; otherwise it keeps
            // whatever it showed before.
            if (Utils.getCount(company.getPictures()) > 0) {
                setHomeBannerView(company.getPictures());
            }
            bgCompanyNew.setImageResource(R.mipmap.bg_company_new_2);
            List<TopTeacherDetailData.DetailData> detailDataList = new ArrayList<>();
            boolean hasVideo = false;
            // Only productions with a non-empty video URL are converted to video list items. The
            // container is shown only if at least one qualifies or the page is in owner mode.
            for (int i = 0; i < company.getProductions().size(); i++) {
                if (!TextUtils.isEmpty(company.getProductions().get(i).getVideo())) {
                    TopTeacherDetailData.DetailData detailData = new TopTeacherDetailData.DetailData();
                    detailData.setImg_url(company.getProductions().get(i).getImg());
                    detailData.setName(company.getProductions().get(i).getName());
                    detailData.setIntro(company.getProductions().get(i).getIntro());
                    detailData.setVideo_url(company.getProductions().get(i).getVideo());
                    detailDataList.add(detailData);
                    hasVideo = true;
                }
            }
            if (isFromMine) {
                // Owners always get one extra empty item at the end of the video list and a
                // visible video section, even with no videos.
                detailDataList.add(new TopTeacherDetailData.DetailData());
                hasVideo = true;
            }
            videoAdapter.setList(detailDataList, companyData);
            videoContainer.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

            if (!isFromMine) {
                if (company.getIs_collect() == 1) {
                    companyFollow.setText("已收藏");
                } else {
                    companyFollow.setText("收藏");
                }
            }
            jobDrawerAdapter.setJobs(company.getJob_posts(), companyData, isFromMine);

            AMap aMap = mapView.getMap();
            // Latitude and longitude come as strings; Double.parseDouble throws
            // NumberFormatException for text that is not a number and NullPointerException for
            // null. The camera is centred on the marker at zoom 16.
            LatLng latLng = new LatLng(Double.parseDouble(company.getLatitude()), Double.parseDouble(company.getLongitude()));
            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("")
                    .visible(true));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            List<CompanyData.Employee> list = company.getEmployees();
            // In owner mode an empty employee is appended to a copy of the list returned by the
            // company model.
            if (isFromMine) {
                list = new ArrayList<>(list);
                list.add(new CompanyData.Employee());
            }
            employeeAdapter.setList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompany(RefreshCompanyEvent event) {
        requestCompanyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJobRefresh(RefreshJobListEvent event) {
        requestCompanyData();
    }

    /**
     * One handler covers back, collect and share; the bound ids decide which branch runs.
     */
    @OnClick({R.id.base_back_layout, R.id.collect_view, R.id.share_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.collect_view:
                // Collecting needs the loaded company id, so clicks before a successful load are
                // ignored.
                if (companyData == null || companyData.getData() == null) {
                    return;
                }
                HttpManager.Company_collect1(companyData.getData().getCompany().getCompany_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            CompanyCollectData companyCollectData = JsonUtil.parseJsonToBean(s, CompanyCollectData.class);
                            if (companyCollectData == null || companyCollectData.getData() == null) {
                                return;
                            }
                            // The server's reply holds the new collect state, and it is written
                            // back into the model so a later fillContent shows the same label. A
                            // value of 1 means collected.
                            companyData.getData().getCompany().setIs_collect(companyCollectData.getData().getCollect());
                            if (companyData != null && companyData.getData() != null && companyData.getData().getCompany().getIs_collect() == 1) {
                                companyFollow.setText("已收藏");
                                com.ixralix.yizhipin.utils.Utils.show(CompanyNewActivity.this, "感兴趣");
                            } else {
                                companyFollow.setText("收藏");
                                com.ixralix.yizhipin.utils.Utils.show(CompanyNewActivity.this, "不感兴趣");
                            }
                        }
                    }
                });
                break;
            case R.id.share_view:
                onShareViewClick(v);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // In owner mode each resume calls the static cleanList and cleanRegister on the other two
        // activities.
        if (isFromMine) {
            CompanyEnvironmentActivity.cleanList();
            MainActivity.cleanRegister();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The banner shows one CompanyBannerHolderView per picture and moves to the next page every
     * 2000 ms.
     */
    private void setHomeBannerView(List<CompanyData.Pictures> lists) {
        banner.setPages(new CBViewHolderCreator<CompanyBannerHolderView>() {
            @Override
            public CompanyBannerHolderView createHolder() {
                return new CompanyBannerHolderView();
            }
        }, lists).startTurning(2000);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown. EventBus unregistration at
        // the end matches the register call in onCreate.
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sharing only works after the company data has loaded. Each channel in the dialog gets the
     * same title, description and URL, and the image falls back to share_logo when share_img is
     * empty.
     */
    public void onShareViewClick(final View v) {
        if (companyData != null) {
            StatisticsUtil.onEvent(this, "PersonalHome", "机构详情页的分享点击数");
            final CompanyData.CompanyRsponceData data = companyData.getData();
            new ShareDialog(this).setOnShareListener(new ShareDialog.OnShareClickListener() {
                @Override
                public void onShareClick(View v) {
                    String shareImg = TextUtils.isEmpty(data.getShare_img()) ? data.getShare_logo() : data.getShare_img();
                    switch (v.getId()) {
                        case R.id.share_wechat:
                            UmengUtils.setShareData(CompanyNewActivity.this, SHARE_MEDIA.WEIXIN, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), shareImg, 1));
                            break;
                        case R.id.share_friend_circle:
                            UmengUtils.setShareData(CompanyNewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), shareImg, 1));
                            break;
                        case R.id.share_weibo:
                            UmengUtils.setShareData(CompanyNewActivity.this, SHARE_MEDIA.SINA, new ShareData(data.getShare_title(), data.getShare_desc(), data.getShare_url(), shareImg, 1));

                            break;
                    }
                }
            }).show();
        }
    }

}
