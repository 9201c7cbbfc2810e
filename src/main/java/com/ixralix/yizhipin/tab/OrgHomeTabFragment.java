/*
 * Runs the organization home tab: a banner and horizontal ad list sit above a two-page ViewPager,
 * under a toolbar that fades in as the outer scroll view moves. Each page tab header exists twice,
 * once inline and once as a floating copy shown while the inline one is scrolled under the
 * toolbar. Network answers from HttpManager fill the ads, the banner and the recommend page. The
 * shared page, isLoading and requestSeq fields coordinate paging requested by the recommend page's
 * callback, by a LoadMoreEvent, by pull-to-refresh or by a city pick. Views are bound and EventBus
 * is registered in onViewCreated, then released in onDestroyView, so the ad and recommend
 * callbacks return early once bound views are null.
 */
package com.ixralix.yizhipin.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.PositionInputActivity;
import com.ixralix.yizhipin.activity.PositionManageActivity;
import com.ixralix.yizhipin.activity.SearchActivity;
import com.ixralix.yizhipin.adapter.OrgHomeAdsAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;
import com.ixralix.yizhipin.global.GlobalDataSource;
import com.ixralix.yizhipin.global.LoadMoreEvent;
import com.ixralix.yizhipin.global.LoadMoreSuccessEvent;
import com.ixralix.yizhipin.global.ScrollToEvent;
import com.ixralix.yizhipin.home.activity.SelectTalentsActivity;
import com.ixralix.yizhipin.home.widget.HomeBannerHolderView;
import com.ixralix.yizhipin.home.widget.pop.UserHomeImageDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.FatSalaryImgData;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both child listener interfaces so the recommend page can ask for more data and the
 * new page can report that its refresh has finished.
 */
public class OrgHomeTabFragment extends BaseFragment implements View.OnClickListener, OrgHomeRecommendFragment.OnLoadMoreListener, OrgHomeNewFragment.OnLoadListener {

    /**
     * Request code for CityListActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int GO_CITY_OBJECTIVE = 111;

    @BindView(R.id.ads_recycler_view)
    RecyclerView adsRecyclerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.ads_layout)
    View adsLayout;
    @BindView(R.id.local_view)
    TextView mLocalView;
    @BindView(R.id.home_banner_view)
    ConvenientBanner mHomeBannerView;
    @BindView(R.id.toolbar)
    View toolbar;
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

    /**
     * Kept across view recreation, so onCreateView inflates only on its first call and later
     * returns the same view.
     */
    private View contentView;
    private Unbinder unbinder;
    /**
     * Stays 0 until a city is picked; it is sent with both home requests.
     */
    private int city_id;
    private OrgHomeAdsAdapter homeAdsAdapter;
    /**
     * Toolbar height measured by dealWithViewPager. It stays 0 until that posted runnable runs,
     * and the scroll listener compares the inline header's screen position against it.
     */
    int toolBarPositionY = 0;
    /**
     * Scroll offset clamped to the fade height, used as the numerator of the toolbar alpha.
     */
    private int mScrollY = 0;
    /**
     * Overwritten by whichever of the two home requests answers last, then passed to
     * SearchActivity.
     */
    private List<HomeData.Posts> mPosts;
    private int mGenre;
    /**
     * One-based page of the recommend list; requestAdList also sends the current value.
     */
    private int page = 1;
    private boolean isLoading;
    /**
     * Incremented for each recommend request; callbacks carrying an older number are ignored.
     */
    private int requestSeq;
    private int pageSize = 20;
    /**
     * 0 means the recommend page, 1 the new page; refresh, load-more and scroll events branch on
     * it.
     */
    private int viewPagerIndex = 0;
    private OrgHomeRecommendFragment orgHomeRecommendFragment;
    private OrgHomeNewFragment orgHomeNewFragment;
    /**
     * In each of these header arrays, slot 0 belongs to the inline header and slot 1 to the
     * floating copy, so both copies are always styled together.
     */
    private TextView[] index0Tvs = new TextView[2];
    private TextView[] index1Tvs = new TextView[2];
    private View[] index0Indicators = new View[2];
    private View[] index1Indicators = new View[2];
    private TextView[] titleTvs = new TextView[2];
    private TextView[] adsTitles = new TextView[3];
    private TextView[] adsContents = new TextView[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when null keeps the cached content view when the fragment's view is
        // created again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_org_home_tab, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A nonzero genre selects the "AgencyHome" statistics label in the click handlers; 0
        // selects "PersonalHome".
        mGenre = SPUtils.getIntData(getActivity(), "genre", 0);
        // Paired with the unregister in onDestroyView, so registration follows each creation of
        // the view.
        EventBus.getDefault().register(this);

        StatusBarUtil.setStatusTextColor(getActivity(), false);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), toolbar);

        // Both header copies are inflated from the same layout, so each id is looked up once per
        // copy.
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
        stickyHeaderIn.findViewById(R.id.sticky_header_divider).setVisibility(View.GONE);
        stickyHeaderFloat.findViewById(R.id.sticky_header_divider).setVisibility(View.GONE);

        // Both copies show the same title, and tapping it opens PositionManageActivity.
        titleTvs[0] = stickyHeaderIn.findViewById(R.id.sticky_header_title);
        titleTvs[1] = stickyHeaderFloat.findViewById(R.id.sticky_header_title);
        titleTvs[0].setText("发布职位");
        titleTvs[1].setText("发布职位");

        adsTitles[0] = view.findViewById(R.id.ads_container1_title);
        adsTitles[1] = view.findViewById(R.id.ads_container2_title);
        adsTitles[2] = view.findViewById(R.id.ads_container3_title);
        adsContents[0] = view.findViewById(R.id.ads_container1_content);
        adsContents[1] = view.findViewById(R.id.ads_container2_content);
        adsContents[2] = view.findViewById(R.id.ads_container3_content);

        // The child fragments are created only once and outlive view recreation, so PageAdapter
        // always returns these same instances.
        if (orgHomeRecommendFragment == null) {
            orgHomeRecommendFragment = new OrgHomeRecommendFragment();
        }
        if (orgHomeNewFragment == null) {
            orgHomeNewFragment = new OrgHomeNewFragment();
        }
        orgHomeRecommendFragment.setOnLoadListener(this);
        orgHomeNewFragment.setOnLoadListener(this);

        stickyHeaderIn.findViewById(R.id.header_index0_layout).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.header_index0_layout).setOnClickListener(this);
        stickyHeaderIn.findViewById(R.id.header_index1_layout).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.header_index1_layout).setOnClickListener(this);
        stickyHeaderIn.findViewById(R.id.sticky_header_title).setOnClickListener(this);
        stickyHeaderFloat.findViewById(R.id.sticky_header_title).setOnClickListener(this);

        // The ad list scrolls horizontally. Item animations are turned off so list replacements in
        // setList show at once.
        adsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adsRecyclerView.setItemAnimator(null);
        homeAdsAdapter = new OrgHomeAdsAdapter(getActivity());
        adsRecyclerView.setAdapter(homeAdsAdapter);

        // On the recommend page, a pull resets page to 1 and clears the no-more flag before
        // reloading the list and ads. On the new page the child refreshes itself and ends the
        // spinner through onLoadCompleted.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (viewPagerIndex == 0) {
                    page = 1;
                    orgHomeRecommendFragment.setNoMore(false);
                    requestRecommendList();
                    requestAdList();
                } else {
                    orgHomeNewFragment.refresh();
                }
            }
        });

        // Posted so it runs after layout, when the toolbar and inline header have real heights for
        // the pager size.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The previous offset, so the fade is recomputed only when the last reported position
            // was below h; small upward steps above h leave the toolbar opaque.
            int lastScrollY = 0;
            int h = DensityUtil.dp2px(170);
            // White with its alpha bits cleared, so an alpha computed from the scroll can be ORed
            // into the top byte.
            int color = 0x00ffffff & Color.WHITE;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                stickyHeaderIn.getLocationOnScreen(location);
                // The floating header appears once the inline one has scrolled above the toolbar's
                // bottom edge, and the scroll view is then given setNeedScroll(false); below that
                // point the reverse is applied.
                if (location[1] < toolBarPositionY) {
                    stickyHeaderFloat.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    stickyHeaderFloat.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // The banner moves at half the scroll speed, a parallax effect; integer division
                // drops odd pixels.
                mHomeBannerView.setTranslationY(scrollY / 2);

                // Example with 170dp equal to 510px: scrollY 255 gives alpha 255*255/510 = 127, a
                // toolbar color of 0x7FFFFFFF. Any scrollY of 510 or more gives 255, fully opaque
                // white.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);

                    // The status text switches color once the fade passes 30 percent of h, which
                    // is 153px in the example above.
                    if ((float) scrollY / h >= 0.3f) {
                        StatusBarUtil.setStatusTextColor(getActivity(), true);
                    } else {
                        StatusBarUtil.setStatusTextColor(getActivity(), false);
                    }
                }

                lastScrollY = scrollY;
            }
        });

        // An offscreen limit above the page count keeps both child pages alive while switching
        // tabs.
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setViewPagerIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Styles the headers for the first page before any page change is reported.
        setViewPagerIndex(0);

        // The initial load shows the loading view until requestRecommendList sets success, empty
        // or error.
        loadingView.startLoading();
        requestRecommendList();
        requestAdList();

        getImageData();
        // A one-shot flag: it is cleared before PositionInputActivity starts, so the screen opens
        // only once per set.
        if (SPUtils.getBooleanData(getActivity(), "autoPublish", false)) {
            SPUtils.saveBooleanData(getActivity(), "autoPublish", false);
            startActivity(new Intent(getActivity(), PositionInputActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; the network callbacks test for null before touching
        // them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the current page and city. It shows the ad row only when selections are present and
     * replaces the banner only when advertisings are present, so an empty list leaves the previous
     * banner in place. An unparsable answer changes nothing.
     */
    private void requestAdList() {
        HttpManager.getHomeNewRequest(page, pageSize, city_id, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                super.onSuccess(response, call, response1);
                if (adsLayout == null) return;
                if (!TextUtils.isEmpty(response)) {
                    HomeData homeData = JsonUtil.parseJsonToBean(response, HomeData.class);
                    if (homeData != null && homeData.getData() != null) {
                        HomeData.HomeResponse homeResponse = homeData.getData();
                        mPosts = homeResponse.getPosts();
                        if (!(homeResponse.getSelections1() == null || homeResponse.getSelections1().size() <= 0)) {
                            homeAdsAdapter.setList(homeResponse.getSelections1());
                            adsLayout.setVisibility(View.VISIBLE);
                        } else {
                            adsLayout.setVisibility(View.GONE);
                        }

                        if (Utils.getCount(homeResponse.getAdvertisings()) > 0) {
                            setHomeBannerView(homeResponse.getAdvertisings());
                        }
                    }
                }
            }
        });
    }

    private void requestRecommendList() {
        // Guards against overlapping page requests; onAfter of the latest request clears it, after
        // both success and error. Only the latest request's answer is used.
        isLoading = true;
        // Example: a pull-to-refresh while page 3 is still loading makes seq 4. The answer for seq
        // 3 is then dropped, and isLoading stays true until the seq 4 request finishes.
        final int seq = ++requestSeq;
        HttpManager.getHomeNewV4Request(page, pageSize, city_id, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                super.onSuccess(response, call, response1);
                // The null check covers answers that arrive after the view has been destroyed.
                if (seq != requestSeq || refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // An empty response body only ends the refresh and leaves the loading view in its
                // current state.
                if (!TextUtils.isEmpty(response)) {
                    HomeData homeData = JsonUtil.parseJsonToBean(response, HomeData.class);
                    if (homeData != null && homeData.getData() != null) {
                        loadingView.setSuccess();
                        HomeData.HomeResponse homeResponse = homeData.getData();
                        mPosts = homeResponse.getPosts();
                        // An empty page marks the list as finished; an empty page 1 also
                        // empties the list.
                        if (Utils.getCount(homeResponse.getItems1()) > 0) {
                            // Page 1 replaces the list. Later pages append, publish the whole list
                            // to GlobalDataSource and post LoadMoreSuccessEvent for other
                            // subscribers.
                            if (page == 1) {
                                orgHomeRecommendFragment.setDataList(homeResponse.getItems1());
                            } else {
                                orgHomeRecommendFragment.appendDataList(homeResponse.getItems1());
                                GlobalDataSource.getInstance().setList(orgHomeRecommendFragment.getDataList());
                                EventBus.getDefault().post(new LoadMoreSuccessEvent());
                            }
                        } else {
                            if (page == 1) orgHomeRecommendFragment.setDataList(homeResponse.getItems1());
                            orgHomeRecommendFragment.setNoMore(true);
                        }
                    } else {
                        // A body that does not parse into data shows the empty state with tip code
                        // 100.
                        loadingView.setEmpty(Utils.getTitleTips(100), Utils.getContentTips(100));
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                if (seq != requestSeq || refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // Only a first-page failure shows the retry screen; a later page failure ends the
                // refresh and steps page back, so the next load-more fetches it again.
                if (page == 1) {
                    // Retry reloads with the current page, which is 1 in this branch, together
                    // with the ads.
                    loadingView.setError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRecommendList();
                            requestAdList();
                        }
                    });
                } else {
                    page--;
                }
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                // Only the latest request clears the flag, so a stale answer cannot reopen paging
                // while a newer one is in flight.
                if (seq == requestSeq) isLoading = false;
            }
        });
    }

    private void getImageData() {
        // Any exception from the preferences or the date formatting is printed, and the image
        // check is skipped.
        try {
            Date reqDate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final String today = dateFormat.format(reqDate);
            // The fixed date marks "never stored". On the first call today's date is saved and no
            // request is made. On a later call the request is made only when the stored date is not
            // today, and today is then stored.
            if (SPUtils.getStringData(getActivity(), "fatSalaryImg", "1991-01-01").equals("1991-01-01")) {//现在还没有操作过
                SPUtils.saveStringData(getActivity(), "fatSalaryImg", today);
                return;
            }
            if (today.equals(SPUtils.getStringData(getActivity(), "fatSalaryImg", "1991-01-01"))) {
                return;
            }
            SPUtils.saveStringData(getActivity(), "fatSalaryImg", today);

            // Today is stored before this request, so a failed request is not retried on the same
            // day. The dialog opens only when the returned image URL is non-empty.
            HttpManager.getSalaryImage(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        FatSalaryImgData fatSalaryImgData = JsonUtil.parseJsonToBean(s, FatSalaryImgData.class);
                        if (fatSalaryImgData != null && fatSalaryImgData.getData() != null) {
                            if (!TextUtils.isEmpty(fatSalaryImgData.getData().getFat_salary_img())) {
                                UserHomeImageDialog userHomeImageDialog = new UserHomeImageDialog(getContext());
                                userHomeImageDialog.show();
                                userHomeImageDialog.setUrl(fatSalaryImgData.getData().getFat_salary_img());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a 1920px screen, a 200px toolbar and a 120px header give a pager 1601px tall. That
     * fills the area below the pinned header, plus one pixel.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = ScreenUtil.getScreenHeight(getActivity()) - toolBarPositionY - stickyHeaderIn.getHeight() + 1;
        viewPager.setLayoutParams(params);
    }

    /**
     * Position 0 maps to the recommend page and every other position to the new page; getCount
     * fixes the count at two.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return orgHomeRecommendFragment;
            } else {
                return orgHomeNewFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Both header copies are styled the same way: the selected tab gets dark bold text and a
     * visible indicator, the other gets light text. INVISIBLE keeps the indicator's space so the
     * layout does not shift. The stored index then steers refresh, load-more and scroll events.
     */
    private void setViewPagerIndex(int viewPagerIndex) {
        index0Tvs[0].setTextColor(viewPagerIndex == 0 ? 0xff333333 : 0xff999999);
        index0Tvs[1].setTextColor(viewPagerIndex == 0 ? 0xff333333 : 0xff999999);
        index1Tvs[0].setTextColor(viewPagerIndex == 1 ? 0xff333333 : 0xff999999);
        index1Tvs[1].setTextColor(viewPagerIndex == 1 ? 0xff333333 : 0xff999999);
        index0Tvs[0].getPaint().setFakeBoldText(viewPagerIndex == 0);
        index0Tvs[1].getPaint().setFakeBoldText(viewPagerIndex == 0);
        index1Tvs[0].getPaint().setFakeBoldText(viewPagerIndex == 1);
        index1Tvs[1].getPaint().setFakeBoldText(viewPagerIndex == 1);
        index0Indicators[0].setVisibility(viewPagerIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        index0Indicators[1].setVisibility(viewPagerIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        index1Indicators[0].setVisibility(viewPagerIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        index1Indicators[1].setVisibility(viewPagerIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        this.viewPagerIndex = viewPagerIndex;
    }

    /**
     * Tab taps only move the pager when the page changes; the page listener then restyles the
     * headers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.header_index0_layout:
                if (viewPagerIndex != 0) {
                    viewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.header_index1_layout:
                if (viewPagerIndex != 1) {
                    viewPager.setCurrentItem(1, true);
                }
                break;
            case R.id.sticky_header_title:
                startActivity(new Intent(getActivity(), PositionManageActivity.class));
                break;
        }
    }

    /**
     * Scrolls the outer view to its bottom so the pager fills the screen, then scrolls the visible
     * page to the event's index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToPosition(ScrollToEvent event) {
        scrollView.fullScroll(View.FOCUS_DOWN);
        if (viewPagerIndex == 0) {
            orgHomeRecommendFragment.scrollToPosition(event.index);
        } else {
            orgHomeNewFragment.scrollToPosition(event.index);
        }
    }

    /**
     * EventBus path for paging: it runs only on the recommend page and only while no recommend
     * request is in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMore(LoadMoreEvent event) {
        if (viewPagerIndex == 0 && !isLoading) {
            page++;
            requestRecommendList();
        }
    }

    /**
     * Called by the new page when its load ends; the null check covers calls after the view is
     * destroyed.
     */
    @Override
    public void onLoadCompleted() {
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
    }

    @Override
    public boolean isNewTabPage() {
        return viewPagerIndex == 1;
    }

    /**
     * Callback path from the recommend page. Unlike the event path, it does not check the selected
     * tab.
     */
    @Override
    public void onLoadMore() {
        if (!isLoading) {
            page++;
            requestRecommendList();
        }
    }

    @OnClick({R.id.fragment_find_job_search, R.id.local_view_layout, R.id.org_home_more})
    public void onButterKnifeClick(View view) {
        switch (view.getId()) {
            case R.id.local_view_layout:
                // The same event name is logged under the agency or personal label chosen by
                // mGenre.
                StatisticsUtil.onEvent(getActivity(), (mGenre != 0) ? "AgencyHome" : "PersonalHome", "点击位置筛选");
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), GO_CITY_OBJECTIVE);
                break;
            case R.id.fragment_find_job_search:
                StatisticsUtil.onEvent(getActivity(), (mGenre != 0) ? "AgencyHome" : "PersonalHome", "点击搜索栏");
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Passes whichever post list arrived last; it is null if no home request has
                // succeeded yet.
                intent.putExtra("posts", (Serializable) mPosts);
                startActivity(intent);
                break;
            case R.id.org_home_more:
                SelectTalentsActivity.launch(getActivity());
                break;
        }
    }

    /**
     * Rebuilds the banner pages from the list, places the indicator on the right and turns pages
     * every 2000 ms.
     */
    private void setHomeBannerView(List<HomeData.Advertisings> advertisingsList) {
        mHomeBannerView.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }
        }, advertisingsList).setPageIndicator(new int[]{R.drawable.shape_round_home_dh_bg, R.drawable.shape_round_home_db_bg}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).startTurning(2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, and a null data intent is ignored.
        // A missing city_id extra becomes 0.
        if (resultCode == Activity.RESULT_OK && requestCode == GO_CITY_OBJECTIVE) {
            if (data != null) {
                city_id = data.getIntExtra("city_id", 0);
                orgHomeNewFragment.setCityId(city_id);
                String city = data.getStringExtra("city");
                mLocalView.setText(city);
                // A city change restarts the recommend list at page 1 and reloads the ads for that
                // city; the new page only receives the id.
                page = 1;
                requestRecommendList();
                requestAdList();
            }
        }
    }
}
