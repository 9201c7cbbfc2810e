/*
 * Hosts the home tab: a header with an ad banner and three ad slots, a fading toolbar, and a
 * two-page pager whose first page lists items paged from the home request kept here and whose
 * second page loads its own data. The scroll listener fades the toolbar and swaps between an
 * in-content tab header and a floating copy, and both copies are kept in step through paired view
 * arrays. requestRecommendList drives page, isLoading and requestSeq together, and refresh,
 * load-more, city and job-expectation changes all go through it. On start, a fullscreen image
 * dialog may show; its dismissal, or its absence, leads to onDismiss, which may open one follow-up
 * screen at most once per calendar day.
 */
package com.ixralix.yizhipin.tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AdPositionListActivity;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.SearchActivity;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.find.Activity.OrganizationActivity;
import com.ixralix.yizhipin.home.widget.HomeBannerHolderView;
import com.ixralix.yizhipin.home.widget.pop.UserHomeImageDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.model.home.FatSalaryImgData;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.model.home.UserHomeData;
import com.ixralix.yizhipin.model.mine.FinishData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener, HomeTabRecommendFragment.OnLoadMoreListener, HomeTabNewFragment.OnLoadListener, DialogInterface.OnDismissListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a city
     * pick from a job-expectation edit.
     */
    private static final int GO_CITY_OBJECTIVE = 111;
    private static final int GO_JOB_OBJECTIVE = 222;

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.home_banner_view)
    ConvenientBanner mHomeBannerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.home_sticky_header_in)
    View stickyHeaderIn;
    @BindView(R.id.home_sticky_header_float)
    View stickyHeaderFloat;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.local_view)
    TextView mLocalView;

    private Unbinder unbinder;
    private View contentView;
    private HomeTabRecommendFragment recommendFragment;
    private HomeTabNewFragment newFragment;
    /**
     * Toolbar height in pixels, set by dealWithViewPager once layout is done; the scroll listener
     * compares the in-content header's screen Y against it, and it stays 0 until that posted task
     * runs.
     */
    int toolBarPositionY = 0;

    /**
     * Toolbar fade progress in pixels, clamped to the 170dp fade distance used by the scroll
     * listener.
     */
    private int mScrollY = 0;
    /**
     * Page of the recommend list to ask for next, starting at 1; onLoadMore raises it, and a
     * failed later page lowers it back.
     */
    private int page = 1;
    private int pageSize = 20;
    private int viewPagerIndex = 0;
    private boolean isLoading;
    /**
     * Counts requestRecommendList calls, so callbacks from an older request can recognise that a
     * newer one has replaced them.
     */
    private int requestSeq;
    /**
     * City filter sent with the recommend request and passed to the second page; 0 until a city is
     * picked in CityListActivity.
     */
    private int city_id;
    /**
     * Account genre read from preferences; only its zero or non-zero value is used, to pick the
     * statistics event name.
     */
    private int mGenre;
    /**
     * Posts from the latest successful recommend response, handed to SearchActivity when the
     * search bar is tapped.
     */
    private List<HomeData.Posts> mPosts;
    /**
     * Index 0 holds views from the in-content sticky header and index 1 the same views from the
     * floating copy; every update writes both so the two headers always look the same.
     */
    private TextView[] index0Tvs = new TextView[2];
    private TextView[] index1Tvs = new TextView[2];
    private View[] index0Indicators = new View[2];
    private View[] index1Indicators = new View[2];
    private TextView[] titleTvs = new TextView[2];
    /**
     * The three ad slots in the layout, filled by fillAds by position.
     */
    private TextView[] adsTitles = new TextView[3];
    private TextView[] adsContents = new TextView[3];
    private ImageView[] adsBgs = new ImageView[3];
    /**
     * Banner pages; filled only once, from the first non-empty advertisings list in a page-1
     * response, so later refreshes never replace the banner.
     */
    private List<HomeData.Advertisings> mAdvertisingsList = null;
    /**
     * Set only when the profile-completion response lists id 2 or 3; onDismiss does nothing while
     * it is null.
     */
    private FinishData.UserFinishData finishData;


    /**
     * Last ad list from a page-1 response, kept so the third ad slot can open its link when
     * tapped.
     */
    private List<HomeData.ADS> ads;
    private int resume_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdvertisingsList = new ArrayList<>();
        // Asks for the user's details with the user_id saved in preferences (0 if none) and keeps
        // the resume id from a non-empty parsed reply.
        HttpManager.getUserDetailRequest(SPUtils.getIntData(getActivity(), "user_id", 0), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    UserHomeData resumeRes = JsonUtil.parseJsonToBean(s, UserHomeData.class);
                    if (resumeRes != null && resumeRes.getData() != null) {
                        UserHomeData.UserData userRes = resumeRes.getData().getUser();
                        resume_id = userRes.getInfo().getResume_id();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated. onViewCreated
        // still runs each time, rebinding views; the page fragments are created only once.
        if (contentView == null) {
            // Inflated only once and returned again on later calls, so the view tree survives when
            // the fragment's view is recreated.
            contentView = inflater.inflate(R.layout.fragment_home_tab, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mGenre = SPUtils.getIntData(getActivity(), "genre", 0);

        // The two page fragments are created once and kept, so PageAdapter hands out the same
        // instances after the view is recreated.
        if (recommendFragment == null) recommendFragment = new HomeTabRecommendFragment();
        if (newFragment == null) newFragment = new HomeTabNewFragment();
        recommendFragment.setOnLoadListener(this);
        newFragment.setOnLoadListener(this);

        StatusBarUtil.setStatusTextColor(getActivity(), false);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), toolbar);

        // Both header copies come from the same layout, so each id is looked up in each of them to
        // fill the paired arrays.
        index0Tvs[0] = stickyHeaderIn.findViewById(R.id.header_tv0);
        index0Tvs[1] = stickyHeaderFloat.findViewById(R.id.header_tv0);
        index1Tvs[0] = stickyHeaderIn.findViewById(R.id.header_tv1);
        index1Tvs[1] = stickyHeaderFloat.findViewById(R.id.header_tv1);
        index0Indicators[0] = stickyHeaderIn.findViewById(R.id.header_indicator0);
        index0Indicators[1] = stickyHeaderFloat.findViewById(R.id.header_indicator0);
        index1Indicators[0] = stickyHeaderIn.findViewById(R.id.header_indicator1);
        index1Indicators[1] = stickyHeaderFloat.findViewById(R.id.header_indicator1);
        stickyHeaderIn.setBackgroundColor(Color.WHITE);
        stickyHeaderFloat.setBackgroundColor(Color.WHITE);
        titleTvs[0] = stickyHeaderIn.findViewById(R.id.sticky_header_title);
        titleTvs[1] = stickyHeaderFloat.findViewById(R.id.sticky_header_title);

        adsTitles[0] = view.findViewById(R.id.ads_container1_title);
        adsTitles[1] = view.findViewById(R.id.ads_container2_title);
        adsTitles[2] = view.findViewById(R.id.ads_container3_title);
        adsContents[0] = view.findViewById(R.id.ads_container1_content);
        adsContents[1] = view.findViewById(R.id.ads_container2_content);
        adsContents[2] = view.findViewById(R.id.ads_container3_content);
        adsBgs[0] = view.findViewById(R.id.ads_container1_bg);
        adsBgs[1] = view.findViewById(R.id.ads_container2_bg);
        adsBgs[2] = view.findViewById(R.id.ads_container3_bg);

        // Clicks on either header copy reach onClick, which checks only the view id, so the two
        // copies behave the same.
        stickyHeaderIn.findViewById(R.id.header_index0_layout).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.header_index0_layout).setOnClickListener(this);
        stickyHeaderIn.findViewById(R.id.header_index1_layout).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.header_index1_layout).setOnClickListener(this);
        stickyHeaderIn.findViewById(R.id.sticky_header_title_layout).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.sticky_header_title_layout).setOnClickListener(this);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh on the first page resets to page 1 and reloads it; on the second
                // page the refresh is handed to that fragment.
                if (viewPagerIndex == 0) {
                    page = 1;
                    requestRecommendList();
                } else {
                    newFragment.refresh();
                }

            }
        });
        // Posted so it runs after the first layout pass, once the toolbar and header heights have
        // been measured.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            int lastScrollY = 0;
            // Fade distance in pixels; for example 510 px on a 3x screen.
            int h = DensityUtil.dp2px(170);
            // Clears the alpha byte of white, giving a transparent white that the alpha computed
            // below is ORed into.
            int color = 0x00FFFFFF & Color.WHITE;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {


                int[] location = new int[2];

                // When the in-content header scrolls above the toolbar's bottom edge, the floating
                // copy is shown and setNeedScroll gets false; below that edge the floating copy is
                // hidden and setNeedScroll gets true.
                stickyHeaderIn.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    stickyHeaderFloat.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    stickyHeaderFloat.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // Parallax: the banner moves down by half the scroll distance (integer division),
                // so it seems to scroll at half speed.
                mHomeBannerView.setTranslationY(scrollY / 2);

                // The fade is only recomputed while the previous event was inside the fade
                // distance; once lastScrollY reaches h, the toolbar stays as it was until a scroll
                // back below h has been recorded.
                if (lastScrollY < h) {

                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Alpha grows with scroll; with h = 510 and scrollY = 255, alpha is 255 * 255
                    // / 510 = 127, a half-transparent white toolbar.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);


                    // Status-bar text changes at 30% of the fade distance, which is 153 px when h
                    // = 510.
                    if ((float) scrollY / h >= 0.3f) {

                        StatusBarUtil.setStatusTextColor(getActivity(), true);

                    } else {

                        StatusBarUtil.setStatusTextColor(getActivity(), false);
                    }
                }
                lastScrollY = scrollY;
            }
        });

        viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        // A limit above the page count keeps both page fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                setViewPagerIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The profile-completion request runs alongside the first recommend request and the image
        // request; onDismiss acts only if this reply has already set finishData.
        getUserInforFinishData();
        setViewPagerIndex(0);
        loadingView.startLoading();

        requestRecommendList();

        // Starts the image dialog flow, which always ends in onDismiss, either when the dialog
        // closes or directly when there is no image.
        getImageData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so the statistics labels follow any genre change saved while
        // another screen was open.
        mGenre = SPUtils.getIntData(getActivity(), "genre", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which is why network callbacks check
        // refreshLayout for null before touching views.
        unbinder.unbind();
    }

    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Lets the pager fill the screen below the toolbar and the pinned header; for example 1920
        // - 200 - 120 + 1 = 1601 px.
        layoutParams.height = ScreenUtil.getScreenHeight(getActivity()) - toolBarPositionY - stickyHeaderIn.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.ads_container1, R.id.ads_container2, R.id.ads_container3,
            R.id.fragment_find_job_search, R.id.local_view_layout})
    public void onButterKnifeClick(final View view) {
        switch (view.getId()) {
            case R.id.ads_container1:
                getContext().startActivity(new Intent(getContext(), OrganizationActivity.class));
                break;
            case R.id.ads_container2:
                startActivity(new Intent(getActivity(), AdPositionListActivity.class));
                break;
            case R.id.ads_container3:
                // The third slot acts only when the last page-1 response held at least three ads,
                // and opens the third ad's url and title in the web screen.
                if (ads != null && ads.size() >= 3) {
                    HomeData.ADS ad = ads.get(2);
                    getActivity().startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", ad.url)
                            .putExtra("title", ad.title));
                }
                break;
            case R.id.fragment_find_job_search:
                StatisticsUtil.onEvent(getActivity(), mGenre != 0 ? "AgencyHome" : "PersonalHome", "点击搜索栏");
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The posts list is passed as a Serializable extra; it is null if no recommend
                // response has succeeded yet.
                intent.putExtra("posts", (Serializable) mPosts);
                startActivity(intent);
                break;

            case R.id.local_view_layout:
                StatisticsUtil.onEvent(getActivity(), mGenre != 0 ? "AgencyHome" : "PersonalHome", "点击位置筛选");
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), GO_CITY_OBJECTIVE);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the city and title stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GO_CITY_OBJECTIVE:
                    if (data != null) {

                        // The new city goes both to the second page fragment and, through city_id,
                        // into the recommend request, which restarts from page 1.
                        city_id = data.getIntExtra("city_id", 0);
                        newFragment.setCityId(city_id);

                        String city = data.getStringExtra("city");
                        mLocalView.setText(city);
                        page = 1;
                        requestRecommendList();
                    }
                    break;
                case GO_JOB_OBJECTIVE:
                    // Both header copies show the new job style, and both lists reload: the
                    // recommend list from page 1 and the second page through its refresh.
                    titleTvs[0].setText(data.getExtras().getString("job_style"));
                    titleTvs[1].setText(data.getExtras().getString("job_style"));
                    page = 1;
                    requestRecommendList();
                    newFragment.refresh();
                    break;
            }
        }


    }

    private void getImageData() {

        try {
            HttpManager.getSalaryImage(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        FatSalaryImgData fatSalaryImgRes = JsonUtil.parseJsonToBean(s, FatSalaryImgData.class);
                        if (fatSalaryImgRes != null && fatSalaryImgRes.getData() != null
                                && !TextUtils.isEmpty(fatSalaryImgRes.getData().getFat_salary_img())) {
                            // A non-empty image URL shows the dialog, with this fragment as its
                            // dismiss listener, so onDismiss runs when it closes.
                            UserHomeImageDialog dialog = new UserHomeImageDialog(getContext());
                            dialog.show();
                            dialog.setUrl(fatSalaryImgRes.getData().getFat_salary_img());
                            dialog.setOnDismissListener(HomeTabFragment.this);
                        } else {
                            // With no image to show, onDismiss is called at once so the daily
                            // follow-up check still runs.
                            onDismiss(null);

                        }
                    } else {
                        onDismiss(null);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while starting the request also falls through to onDismiss.
            onDismiss(null);

        }

    }

    private void requestRecommendList() {
        // This flag blocks onLoadMore from firing a second request while one is in flight. onAfter
        // of the latest request clears it whether the request succeeded or failed.
        isLoading = true;
        // Each request takes a new sequence number; if a refresh (seq 5) is followed by a city
        // change (seq 6), the reply to 5 is dropped and only 6 updates views and clears isLoading.
        final int seq = ++requestSeq;
        HttpManager.getHomeNewRequest(page, pageSize, city_id, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // Replies to a replaced request are dropped, and so are replies arriving after the
                // view was unbound.
                if (seq != requestSeq || refreshLayout == null) return;
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(s)) {
                    HomeData homeRes = JsonUtil.parseJsonToBean(s, HomeData.class);
                    if (homeRes != null && homeRes.getData() != null) {

                        loadingView.setSuccess();

                        HomeData.HomeResponse homeResponse = homeRes.getData();
                        mPosts = homeResponse.getPosts();

                        // Ads, banner and header title come only with the first page, so load-more
                        // pages change only the list.
                        if (page == 1) {
                            List<HomeData.ADS> ads = homeRes.getData().getAds();
                            fillAds(ads);

                            if (Utils.getCount(homeResponse.getAdvertisings()) > 0
                                    && mAdvertisingsList.size() == 0) {
                                mAdvertisingsList.addAll(homeResponse.getAdvertisings());
                                setHomeBannerView();
                            }

                            String title = homeRes.getData().getExpected_post();
                            if (TextUtils.isEmpty(title)) {
                                // Without an expected post in the reply, a fixed fallback title is
                                // shown in both header copies.
                                title = "求职期望";
                            }
                            titleTvs[0].setText(title);
                            titleTvs[1].setText(title);

                        }

                        if (Utils.getCount(homeResponse.getItems2()) > 0) {

                            if (page == 1) {
                                // Page 1 replaces the list and later pages append to it.
                                recommendFragment.setDataList(homeResponse.getItems2());
                            } else {
                                recommendFragment.appendDataList(homeResponse.getItems2());
                            }
                        } else {
                            // An empty page marks the list as finished, which stops further
                            // load-more calls; an empty page 1 also empties the list.
                            if (page == 1) recommendFragment.setDataList(homeResponse.getItems2());
                            recommendFragment.setNoMore(true);
                        }

                    } else {
                        // A reply that is empty after parsing or has no data leaves the loading
                        // view's empty state in place of content.
                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (seq != requestSeq || refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // The error view with a retry button replaces content only for the first page. A
                // failed later page stops the refresh indicator and steps page back for a retry.
                if (page == 1) {
                    loadingView.setError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry reuses the current page value, which is 1 in this branch.
                            requestRecommendList();
                        }
                    });
                } else {
                    // For example, if page 3 fails, page goes back to 2, so the next onLoadMore
                    // asks for page 3 again.
                    page--;
                }
            }

            @Override
            public void onAfter(String t, Exception e) {
                super.onAfter(t, e);
                // Only the latest request clears the flag; a replaced request finishing later
                // leaves it set until the newer one ends.
                if (seq == requestSeq) isLoading = false;
            }
        });

    }

    private void fillAds(List<HomeData.ADS> ads) {
        this.ads = ads;
        // the layout has three ad slots; the server may send fewer
        for (int i = 0; ads != null && i < Math.min(3, ads.size()); i++) {
            adsTitles[i].setText(ads.get(i).title);
            adsContents[i].setText(ads.get(i).intro);
            if (!TextUtils.isEmpty(ads.get(i).img)) {
                // Backgrounds load only for ads with a non-empty image, so a slot without one
                // keeps its old image.
                Glide.with(getActivity()).load(ads.get(i).img).into(adsBgs[i]);
            }
        }
    }

    /**
     * Serves the two kept page fragments by position; any other position gets null, but getCount
     * limits positions to 0 and 1.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return recommendFragment;
                case 1:
                    return newFragment;
                default:
                    return null;
            }
        }


        @Override
        public int getCount() {
            return 2;
        }
    }

    private void setViewPagerIndex(int index) {
        // The selected tab gets the darker text, fake bold and a visible indicator in both header
        // copies; the other tab gets the lighter text and a hidden indicator that still takes up
        // its space.
        index0Tvs[0].setTextColor(index == 0 ? 0xFF333333 : 0xFF999999);
        index0Tvs[1].setTextColor(index == 0 ? 0xFF333333 : 0xFF999999);
        index1Tvs[0].setTextColor(index == 1 ? 0xFF333333 : 0xFF999999);
        index1Tvs[1].setTextColor(index == 1 ? 0xFF333333 : 0xFF999999);
        index0Tvs[0].getPaint().setFakeBoldText(index == 0);
        index0Tvs[1].getPaint().setFakeBoldText(index == 0);
        index1Tvs[0].getPaint().setFakeBoldText(index == 1);
        index1Tvs[1].getPaint().setFakeBoldText(index == 1);
        index0Indicators[0].setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        index0Indicators[1].setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        index1Indicators[0].setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        index1Indicators[1].setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        // Stored so pull-to-refresh and the header clicks know which page is showing.
        viewPagerIndex = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_index0_layout:
                // A tap on the tab already showing does nothing; otherwise the pager scrolls to
                // it, and onPageSelected then restyles the header.
                if (viewPagerIndex != 0) {
                    viewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.header_index1_layout:
                if (viewPagerIndex != 1) {
                    viewPager.setCurrentItem(1, true);
                }
                break;
            case R.id.sticky_header_title_layout:
                startActivityForResult(new Intent(getActivity(), JobExpectationsActivity.class)
                        .putExtra("needAnim", true), GO_JOB_OBJECTIVE);
                // Runs right after startActivityForResult so the opened screen slides in from the
                // bottom.
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a recommend request is in flight, so rapid load-more calls cannot skip
        // pages.
        if (!isLoading) {
            page++;
            requestRecommendList();
        }
    }

    @Override
    public void onLoadCompleted() {
        // Stops the pull-to-refresh indicator when a page fragment reports that loading is done,
        // for example after the second page refreshes.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs at most once per calendar day: the date is saved before any screen opens, and the
        // early default date lets the first check pass.
        if (finishData != null && isMoreThanOneDay(SPUtils.getStringData(getActivity(), "last_auto_enter", "1900-01-01"))) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SPUtils.saveStringData(getActivity(), "last_auto_enter", format.format(new Date()));
            int[] ids = finishData.getNew_unfinish();

            boolean ishavePhoto = false, ishaveExpect = false;
            // Id 3 leads to the job-expectation screen and id 2 to the upload screen; if both are
            // present, only the job-expectation screen opens.
            for (int id : ids) {
                if (id == 2) {
                    ishavePhoto = true;
                } else if (id == 3) {
                    ishaveExpect = true;
                }
            }
            if (ishaveExpect) {
                JobExpectationsActivity.luanch(getActivity(), true, true);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
            } else if (ishavePhoto) {
                Intent uploadIntent = new Intent(getActivity(), UploadProductionsActivity.class);
                uploadIntent.putExtra("needAnim", true);
                getActivity().startActivity(uploadIntent);
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
            }


        }
    }

    /**
     * Returns true when today falls on a later day than the given yyyy-MM-dd date.
     */
    public static boolean isMoreThanOneDay(String auto) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        Date auto_enter = new Date();
        try {
            // A string that fails to parse leaves auto_enter at the current time, which never
            // falls on an earlier day than today's midnight, so the result is false.
            auto_enter = myFmt.parse(auto);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date now = new Date(System.currentTimeMillis());
        // Today's time is moved back to the start of the day, so both dates are day starts and the
        // division below counts whole days.
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);

        long dayMillis = 1000 * 60 * 60 * 24L; //一天的毫秒数

        long auto_enter_day = auto_enter.getTime() / dayMillis;
        long now_day = now.getTime() / dayMillis;

        // A stored date of yesterday gives a difference of 1 and returns true; today's date gives
        // 0 and returns false.
        return now_day - auto_enter_day >= 1;
    }


    private void setHomeBannerView() {
        // Each banner page uses a new HomeBannerHolderView over mAdvertisingsList, with a
        // two-state indicator on the right, and turns every 2000 ms.
        mHomeBannerView.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }
        }, mAdvertisingsList)
                .setPageIndicator(new int[]{R.drawable.shape_round_home_dh_bg, R.drawable.shape_round_home_db_bg})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000);
    }

    private void getUserInforFinishData() {
        HttpManager.getMiniInforFinish(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    FinishData finishRes = JsonUtil.parseJsonToBean(s, FinishData.class);
                    if (finishRes != null && finishRes.getData() != null) {
                        FinishData.UserFinishData data = finishRes.getData();
                        if (data.getNew_unfinish() != null && data.getNew_unfinish().length > 0) {
                            int[] ids = data.getNew_unfinish();
                            for (int id : ids) {
                                // Keeps the reply only when it lists id 2 or 3, the ids onDismiss
                                // acts on; other ids leave finishData null.
                                if (id == 2 || id == 3) {
                                    finishData = data;
                                    return;
                                }

                            }
                        }
                    }
                }
            }
        });
    }


}
