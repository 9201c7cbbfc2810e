/*
 * Shows a home list whose source depends on the saved genre. Genre 0 loads jobs through
 * getHomeNewRequest and reads items2; any other value loads through getHomeNewV4Request and reads
 * items1, both into the same adapter list. requestList is the single loader for first load,
 * pull-to-refresh, load-more and city change, and page 1 also refills the HomeHeaderCenterView
 * header through fillHeader. The page counter, the isLoading flag and city_id are shared by these
 * paths. A one-time overlay over the header strip is shown or hidden together with the main
 * activity's bottom bar.
 */
package com.ixralix.yizhipin.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.SearchActivity;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.home.adapter.HomeNewListAdapter;
import com.ixralix.yizhipin.home.widget.HomeHeaderCenterView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.Guide;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The older home tab (one list for both identities, before HomeTabFragment / OrgHomeTabFragment):
 * city and search bar, HomeHeaderCenterView as the list header (ads, 精选机构 / 精选人才 strip with
 * its "more" link to SelectOrganizationActivity / SelectTalentsActivity), then the recommended
 * jobs (genre 0, HOME_NEW items2) or talents (genre 1, HOME_NEW_V4 items1) in HomeNewListAdapter.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private static final int GO_CITY_OBJECTIVE = 111;
    /**
     * The overlay over the header strip ("左滑查看更多") shows once.
     */
    private static final String GUIDE_KEY = "home_fragment_strip_guide";

    private XRecyclerView mXRecyclerView;
    private LinearLayout mMengcengLayout;
    private TextView mLocalView;
    private HomeHeaderCenterView mHeaderView;
    private HomeNewListAdapter mAdapter;

    /**
     * The adapter was given this very list, so it is cleared and appended in place and never
     * replaced.
     */
    private final List<HomeData.Items2> mItems = new ArrayList<>();
    /**
     * Hot posts from the last first page, handed to SearchActivity; null until page 1 has loaded.
     */
    private List<HomeData.Posts> mPosts;
    private int genre;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Stays 0 until a city comes back from CityListActivity, and is sent with every request.
     */
    private int city_id;
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Genre picks both the request and which list of the response is read; it is read once,
        // when the view is built.
        genre = SPUtils.getIntData(getActivity(), "genre", 0);

        UIUtil.setLinearLayoutParams(view.findViewById(R.id.status_bar_view),
                ScreenUtil.getScreenWidth(getActivity()), Utils.getStatusBarHeight(getActivity()));
        mLocalView = (TextView) view.findViewById(R.id.local_view);
        String city = SPUtils.getStringData(getActivity(), "city", "");
        // With no saved city, the label shows 全国.
        mLocalView.setText(TextUtils.isEmpty(city) ? "全国" : city);
        view.findViewById(R.id.local_view_layout).setOnClickListener(this);
        view.findViewById(R.id.fragment_find_job_search).setOnClickListener(this);

        mMengcengLayout = (LinearLayout) view.findViewById(R.id.home_mengceng_layout);
        mMengcengLayout.setOnClickListener(this);

        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setRefreshProgressStyle(2);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setFootViewText("正在努力加载中...", "我是有底线的哦");

        mHeaderView = new HomeHeaderCenterView(getActivity());
        // the header sizes itself to its content, not to the list
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView.setDataTitle(genre);
        mXRecyclerView.addHeaderView(mHeaderView);

        mAdapter = new HomeNewListAdapter(getActivity(), mItems);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestList();
            }

            @Override
            public void onLoadMore() {
                // Load-more is dropped while any request is out, so two quick scrolls cannot skip
                // a page. Refresh is not guarded and simply starts over from page 1.
                if (isLoading) {
                    return;
                }
                page++;
                requestList();
            }
        });

        requestList();
    }

    private void requestList() {
        isLoading = true;
        // The page is captured when the request is sent, so the callbacks act on that page even if
        // a refresh or a load-more changes page before the answer arrives.
        final int requestPage = page;
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // onDestroyView nulls the list view, so an answer arriving after the view is gone
                // is dropped.
                if (mXRecyclerView == null || TextUtils.isEmpty(s)) {
                    return;
                }
                HomeData homeData = JsonUtil.parseJsonToBean(s, HomeData.class);
                if (homeData == null || homeData.getData() == null) {
                    return;
                }
                HomeData.HomeResponse homeResponse = homeData.getData();
                // Only page 1 replaces the list and refills the header; later pages append.
                if (requestPage == 1) {
                    fillHeader(homeResponse);
                    mItems.clear();
                }
                List<HomeData.Items2> items = genre == 0 ? homeResponse.getItems2() : homeResponse.getItems1();
                if (items != null) {
                    mItems.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
                // A short page ends paging: with pageSize 20, a page of 13 items marks that there
                // is no more to load.
                if (Utils.getCount(items) < pageSize) {
                    mXRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls back a failed load-more: page 3 failing sets page to 2, so the next
                // load-more asks for 3 again. A failed page 1 leaves page at 1.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                isLoading = false;
                if (mXRecyclerView == null) {
                    return;
                }
                // The completion call matches the kind of request, stopping the spinner that
                // request started.
                if (requestPage == 1) {
                    mXRecyclerView.refreshComplete();
                } else {
                    mXRecyclerView.loadMoreComplete();
                }
            }
        };
        if (genre == 0) {
            HttpManager.getHomeNewRequest(requestPage, pageSize, city_id, callback);
        } else {
            HttpManager.getHomeNewV4Request(requestPage, pageSize, city_id, callback);
        }
    }

    /**
     * First page only: hot posts for the search screen, the three ads and the selections strip.
     */
    private void fillHeader(HomeData.HomeResponse homeResponse) {
        mPosts = homeResponse.getPosts();
        List<HomeData.ADS> ads = homeResponse.getAds();
        // The header has three ad slots, so 5 ads are cut to the first 3 through subList, and
        // fewer ads pass unchanged.
        if (ads != null) {
            // the header has three ad slots
            mHeaderView.setAdsData(ads.size() > 3 ? ads.subList(0, 3) : ads);
        }
        List<HomeData.Selections> selections = homeResponse.getSelections1();
        // An absent strip becomes an empty list, so setData gets a list and its size can be read
        // below.
        if (selections == null) {
            selections = new ArrayList<>();
        }
        mHeaderView.setData(getActivity(), mXRecyclerView, mMengcengLayout, selections);
        if (selections.size() > 0) {
            mHeaderView.showMore(selections.size());
            // the first time the strip has items, point at it
            if (!Guide.isShowGuide(getActivity(), GUIDE_KEY)) {
                // This runs only when Guide.isShowGuide returns false. The overlay and the
                // activity's bottom bar are shown together here, and tapping the overlay hides
                // both.
                mMengcengLayout.setVisibility(View.VISIBLE);
                bottomShow(true);
            }
        }
    }

    private void bottomShow(boolean show) {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).bottomShow(show);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the request callbacks see that the view is gone.
        mXRecyclerView = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_view_layout:
                StatisticsUtil.onEvent(getActivity(), genre != 0 ? "AgencyHome" : "PersonalHome", "点击位置筛选");
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), GO_CITY_OBJECTIVE);
                break;
            case R.id.fragment_find_job_search:
                StatisticsUtil.onEvent(getActivity(), genre != 0 ? "AgencyHome" : "PersonalHome", "点击搜索栏");
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // mPosts comes from the most recent first page and is null if none has loaded yet.
                intent.putExtra("posts", (Serializable) mPosts);
                startActivity(intent);
                break;
            case R.id.home_mengceng_layout:
                mMengcengLayout.setVisibility(View.GONE);
                bottomShow(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_CITY_OBJECTIVE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing city_id extra reads as 0; the new city restarts the list at page 1.
            city_id = data.getIntExtra("city_id", 0);
            mLocalView.setText(data.getStringExtra("city"));
            page = 1;
            requestList();
        }
    }
}
