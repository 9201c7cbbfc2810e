/*
 * Shows search results for a keyword in a pull-to-refresh list, with four filter tabs that open
 * popups over the list. The keyword comes from the launch params or the search box. Each new
 * search or filter change resets page to 1 and calls initData. initData sends one paged request
 * carrying every filter field and fills mItems2List, which the adapter shares. The body is parsed
 * as user or organisation data depending on genre, read from preferences. Popups report choices
 * through the three listener interfaces, whose callbacks store the filter and call reLoad. New
 * keywords are saved to a local history table.
 */
package com.ixralix.yizhipin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.base.widget.BaseLinearLayout;
import com.ixralix.yizhipin.db.SearchHistory;
import com.ixralix.yizhipin.db.SearchHistoryDao;
import com.ixralix.yizhipin.home.adapter.HomeNewListAdapter;
import com.ixralix.yizhipin.home.widget.pop.RecommendPopView;
import com.ixralix.yizhipin.home.widget.pop.RequirePopView;
import com.ixralix.yizhipin.home.widget.pop.TypePopView;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.model.search.SearchCaseData;
import com.ixralix.yizhipin.model.search.SearchResultOrgData;
import com.ixralix.yizhipin.model.search.SearchResultUserData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultListActivity extends BaseActivity implements RecommendPopView.RecommendClickListener, TypePopView.TypePopClickListener, RequirePopView.RequirePopClickListener {
    /**
     * Read from preferences in initView and on every resume; 0 parses results as user data, any
     * other value (default -1) as organisation data.
     */
    private int genre;
    @BindView(R.id.activity_search_result_list_search_et)
    EditTextWithDel searchEt;
    @BindView(R.id.activity_search_result_list_for_user_rcv)
    XRecyclerView searchListForUserRcv;
    @BindView(R.id.activity_search_result_empty_view)
    View emptyView;
    @BindView(R.id.status_bar_view1)
    View status_bar_view;
    private HomeNewListAdapter mHomeQualityAdapter;
    private Context mContext;
    /**
     * Pages are 1-based and each request asks for page_size (5) items.
     */
    private int page = 1;
    private int page_size = 5;
    private String keywords = "";
    private int city_id = 0;
    private int experience = 0;
    private int diploma = 0;
    private int pay = 0;
    /**
     * -1 until an item in the first tab's popup is chosen.
     */
    private int rank = -1;
    private int work = 0;
    private int post_id = 0;
    /**
     * One of "create", "refresh" or "load"; initData reads it once, when the request is sent.
     */
    private String action;
    /**
     * Counts the requests that replace the list ("create", "refresh"); a load-more answer that
     * arrives after a newer one was sent is dropped.
     */
    private int searchCount;
    /**
     * In-memory copy of the saved history strings, checked before querying the database so
     * repeated keywords skip the lookup.
     */
    private List<String> searchHistoryList = new ArrayList<>();
    private SearchHistoryDao searchHistoryDao;
    private LinearLayout switch_1_layout, switch_2_layout, switch_3_layout, switch_4_layout;
    /**
     * Tab whose popup was last opened (1 to 4), or 0; tapping that same tab again dismisses the
     * popup instead of opening a new one.
     */
    private int index = 0;
    private TypePopView typePopView;
    private View mLine;
    private RecommendPopView recommendPopView;
    /**
     * Filled by getSearchData and passed to TypePopView; stays null until that response arrives.
     */
    public static SearchCaseData mSearchCaseData;
    /**
     * The adapter holds this same list, so clear or addAll followed by notifyDataSetChanged
     * updates the view.
     */
    private List<HomeData.Items2> mItems2List = new ArrayList<>();
    private ImageView switch_1_Img, switch_2_Img, switch_3_Img, switch_4_Img;
    private TextView mSwitch_1, mSwitch_2, mSwitch_3, mSwitch_4;
    /**
     * Ordered like tabs 1 to 4, so imageBg takes a 0-based tab position.
     */
    private List<ImageView> ImagList = new ArrayList<>();
    /**
     * Holds the most recently shown popup; showPop replaces it on each opening.
     */
    private PopupWindow popupWindow;

    @Override
    public void initParams(Bundle params) {
        // Without params, keywords stays the empty string and the first request is sent with it.
        if (params != null)
            keywords = params.getString("search_str");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read so the next request uses current values; the list already shown is not reloaded
        // here.
        genre = SPUtils.getIntData(this, "genre", -1);
        city_id = SPUtils.getIntData(this, "city_id", 0);
    }

    @Override
    public void initView(View view) {

        genre = SPUtils.getIntData(this, "genre", -1);
        mContext = this;
        mHomeQualityAdapter = new HomeNewListAdapter(mContext, mItems2List);
        // Must run before searchEt, searchListForUserRcv, emptyView or status_bar_view are used
        // below.
        ButterKnife.bind(this);
        mLine = findViewById(R.id.line);

        switch_1_layout = (LinearLayout) findViewById(R.id.switch_1_layout);
        switch_2_layout = (LinearLayout) findViewById(R.id.switch_2_layout);
        switch_3_layout = (LinearLayout) findViewById(R.id.switch_3_layout);
        switch_4_layout = (LinearLayout) findViewById(R.id.switch_4_layout);
        switch_1_Img = (ImageView) findViewById(R.id.bottom_image1);
        switch_2_Img = (ImageView) findViewById(R.id.bottom_image2);
        switch_3_Img = (ImageView) findViewById(R.id.bottom_image3);
        switch_4_Img = (ImageView) findViewById(R.id.bottom_image4);
        ImagList.add(switch_1_Img);
        ImagList.add(switch_2_Img);
        ImagList.add(switch_3_Img);
        ImagList.add(switch_4_Img);
        mSwitch_1 = findViewById(R.id.switch_1);
        switch_1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && index == 1) {
                    popupWindow.dismiss();
                    index = 0;
                    switch_1_Img.setImageResource(R.drawable.to_bottom_bg);
                } else {
                    // A new popup view is built on every opening, so it keeps no selection of its
                    // own between openings.
                    recommendPopView = new RecommendPopView(mContext);
                    recommendPopView.setmRecommendClickListener(SearchResultListActivity.this);
                    showPop(recommendPopView);
                    index = 1;
                    switch_1_Img.setImageResource(R.drawable.to_bottom_bg_1);
                    imageBg(0);
                }
            }
        });

        mSwitch_2 = findViewById(R.id.switch_2);
        switch_2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && index == 2) {
                    popupWindow.dismiss();
                    index = 0;
                    switch_2_Img.setImageResource(R.drawable.to_bottom_bg);
                } else {
                    typePopView = new TypePopView(mContext);
                    // Gets whatever options getSearchData has stored so far.
                    typePopView.initData(mSearchCaseData);
                    typePopView.setTypePopClickListener(SearchResultListActivity.this);
                    showPop(typePopView);
                    index = 2;
                    switch_2_Img.setImageResource(R.drawable.to_bottom_bg_1);
                    imageBg(1);

                }

            }
        });

        mSwitch_3 = findViewById(R.id.switch_3);
        switch_3_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && index == 3) {
                    popupWindow.dismiss();
                    index = 0;
                    switch_3_Img.setImageResource(R.drawable.to_bottom_bg);
                } else {
                    RequirePopView requirePopView = new RequirePopView(mContext);
                    // Tabs 3 and 4 share RequirePopView, told apart by the first argument; the
                    // current filter values go in so the popup can start from them.
                    requirePopView.setRequireData(3, experience, diploma, work, pay);
                    requirePopView.setRequirePopClickListener(SearchResultListActivity.this);
                    showPop(requirePopView);
                    index = 3;
                    switch_3_Img.setImageResource(R.drawable.to_bottom_bg_1);
                    imageBg(2);
                }
            }
        });

        mSwitch_4 = findViewById(R.id.switch_4);
        switch_4_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && index == 4) {
                    popupWindow.dismiss();
                    index = 0;
                    switch_4_Img.setImageResource(R.drawable.to_bottom_bg);
                } else {
                    RequirePopView requirePopView = new RequirePopView(mContext);
                    requirePopView.setRequirePopClickListener(SearchResultListActivity.this);
                    requirePopView.setRequireData(4, experience, diploma, work, pay);
                    showPop(requirePopView);
                    index = 4;
                    switch_4_Img.setImageResource(R.drawable.to_bottom_bg_1);
                    imageBg(3);
                }
            }
        });

        // Sizes the placeholder to full screen width and the status bar's height.
        UIUtil.setLinearLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(mContext), Utils.getStatusBarHeight(mContext));

        if (!keywords.isEmpty()) {
            searchEt.setText(keywords);
        }

        // Preloads every saved history string so addSearchHistory can skip known keywords without
        // a query.
        searchHistoryDao = MyApplication.getInstance().getDaoSession().getSearchHistoryDao();
        List<SearchHistory> all = searchHistoryDao.loadAll();
        if (all != null && all.size() > 0) {
            for (int i = 0; i < all.size(); i++) {
                searchHistoryList.add(all.get(i).getSearchStr());
            }
        }

        // The keyboard's search key reads the trimmed text: empty input only shows a short toast;
        // otherwise the keyword is saved and page 1 is reloaded as a refresh.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = v.getText().toString().trim();
                    if (TextUtils.isEmpty(keywords)) {
                        T.showShort(SearchResultListActivity.this, "请输入搜索内容");
                    } else {
                        addSearchHistory(keywords);
                        page = 1;
                        action = "refresh";
                        initData();
                    }
                }
                // Returns true for every editor action, so none reaches the default handling.
                return true;
            }
        });

        searchListForUserRcv.setLayoutManager(new LinearLayoutManager(this));
        searchListForUserRcv.setAdapter(mHomeQualityAdapter);
        searchListForUserRcv.setRefreshProgressStyle(2);
        searchListForUserRcv.setLoadingMoreProgressStyle(2);
        searchListForUserRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        searchListForUserRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        searchListForUserRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each reload runs 500 ms later on a Handler of the thread that set up the
                // listener.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 1;
                        action = "refresh";
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The page is advanced before the request; onError steps it back if this
                        // load fails.
                        page++;
                        action = "load";
                        initData();
                    }
                }, 500);
            }
        });

        // The first request is a "create", which counts as a new search and replaces the list.
        action = "create";
        initData();

        //搜索项
        getSearchData();
    }

    /**
     * Resets the arrow of every tab except the given 0-based one; callers set the chosen tab's
     * arrow themselves.
     */
    private void imageBg(int index) {
        for (int i = 0; i < ImagList.size(); i++) {
            if (i != index) {
                ImagList.get(i).setImageResource(R.drawable.to_bottom_bg);
            }
        }
    }

    private void getSearchData() {
        HttpManager.getSearchRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only a non-empty body is parsed; otherwise mSearchCaseData keeps its previous
                // value.
                if (!TextUtils.isEmpty(s)) {
                    mSearchCaseData = JsonUtil.parseJsonToBean(s, SearchCaseData.class);
                }
            }
        });
    }

    /**
     * A "load" request does not increase searchCount, so it keeps the number of the search it
     * extends. Example: create makes searchCount 1; a load is sent tagged 1; the user searches,
     * making it 2; when the load's answer arrives, 1 != 2 and it is ignored.
     */
    private void initData() {
        // Captured so a later change to action or searchCount cannot alter how this response is
        // handled.
        final String requestAction = action;
        if (!"load".equals(requestAction)) {
            searchCount++;
        }
        final int requestSearch = searchCount;
        // page and every filter field are read now, at send time.
        HttpManager.search(page, page_size, keywords, city_id, experience, diploma, pay, rank, work, post_id, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                if ("load".equals(requestAction) && requestSearch != searchCount) {
                    // a page of an older search: the newer search's answer fills the list
                    return;
                }

                // Refresh and create replace the list; load appends to it.
                if (requestAction.equals("refresh") || requestAction.equals("create")) {
                    mItems2List.clear();
                }
                // Parsing and view updates happen only for a non-empty body; the indicators below
                // are stopped either way.
                if (!TextUtils.isEmpty(s)) {
                    // Both shapes add their items to the same list, user data from getItems2 and
                    // organisation data from getItems1.
                    if (genre == 0) {
                        SearchResultUserData searchResultUserData = JsonUtil.parseJsonToBean(s, SearchResultUserData.class);

                        if (searchResultUserData != null && searchResultUserData.getData() != null &&
                                Utils.getCount(searchResultUserData.getData().getItems2()) > 0) {
                            mItems2List.addAll(searchResultUserData.getData().getItems2());
                        }
                        if (mHomeQualityAdapter != null) {
                            mHomeQualityAdapter.notifyDataSetChanged();
                        }
                        // The empty view depends on the whole list, so a load that adds nothing
                        // keeps earlier items on screen.
                        if (Utils.getCount(mItems2List) == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        SearchResultOrgData searchResultOrgData = JsonUtil.parseJsonToBean(s, SearchResultOrgData.class);

                        if (searchResultOrgData != null && searchResultOrgData.getData() != null &&
                                Utils.getCount(searchResultOrgData.getData().getItems1()) > 0) {
                            mItems2List.addAll(searchResultOrgData.getData().getItems1());
                        }
                        if (mHomeQualityAdapter != null) {
                            mHomeQualityAdapter.notifyDataSetChanged();
                        }
                        if (Utils.getCount(mItems2List) == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
                // Both indicators are stopped for any action, since only the one in progress is
                // active.
                if (searchListForUserRcv != null) {
                    searchListForUserRcv.refreshComplete();
                    searchListForUserRcv.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same stale-load check as in onSuccess.
                if ("load".equals(requestAction) && requestSearch != searchCount) {
                    return;
                }
                // Undoes the increment from onLoadMore so the next load asks for the same page
                // again; page never drops below 1.
                if ("load".equals(requestAction) && page > 1) {
                    page--;
                }
                if (mHomeQualityAdapter != null) {
                    mHomeQualityAdapter.notifyDataSetChanged();
                }
                if (searchListForUserRcv != null) {
                    searchListForUserRcv.refreshComplete();
                    searchListForUserRcv.loadMoreComplete();
                }
            }
        });
    }


    /**
     * 控件点击
     *
     * @param view
     */
    @OnClick({R.id.activity_search_result_list_cancel_btn, R.id.activity_search_result_list_search_iv, R.id.activity_search_result_empty_view})
    public void widgetClick(View view) {
        // Cancel closes the screen, a tap on the empty view retries page 1 as a refresh, and the
        // search icon starts a new search from the box.
        switch (view.getId()) {
            case R.id.activity_search_result_list_cancel_btn:
                finish();
                break;
            case R.id.activity_search_result_empty_view:
                page = 1;
                action = "refresh";
                initData();
                break;
            case R.id.activity_search_result_list_search_iv:
                keywords = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    // Unlike the keyboard action, an empty box here is ignored without a toast.
                    return;
                }
                addSearchHistory(keywords);
                page = 1;
                action = "create";
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Skips keywords already in the memory list. A new one is added there first, then inserted
     * only if no stored row has the same string, so the table never gets a duplicate from this
     * method.
     */
    private void addSearchHistory(String keywords) {
        if (!searchHistoryList.contains(keywords)) {
            searchHistoryList.add(keywords);
            SearchHistory unique = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.SearchStr.eq(keywords)).unique();
            if (unique != null) return;
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setSearchStr(keywords);
            searchHistoryDao.insert(searchHistory);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_result_list;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Tapping the popup's content view dismisses it, as does a touch outside. The window is full
     * width and taller than the screen by 300 px, with a translucent dark background.
     */
    private void showPop(BaseLinearLayout popView) {
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(mContext) + 300);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xd2000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        int[] position = new int[2];
        mLine.getLocationOnScreen(position);
        showPopupWindow(this, popupWindow, mLine);
    }

    /**
     * Below API 24 the popup keeps its size and drops down under the anchor. From 24 on, its
     * height becomes the space from the anchor's visible bottom to the screen bottom; for example
     * 1920 px minus a bottom of 400 px gives 1520. The y offset is the anchor's own height, since
     * position stays {0, 0}.
     */
    public static void showPopupWindow(Activity activity, PopupWindow popupWindow, View view) {
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAsDropDown(view);
        } else {
            int[] position = new int[2];
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            int h = view.getResources().getDisplayMetrics().heightPixels - r.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(view, position[0], position[1] + view.getHeight());
        }
    }

    /**
     * Stores the chosen id as rank, resets the first tab's arrow and reloads page 1.
     */
    @Override
    public void onRecommendItemClick(int id, String name) {
        rank = id;
        switch_1_Img.setImageResource(R.drawable.to_bottom_bg);
        reLoad();
    }

    /**
     * Both tabs 3 and 4 use this callback, so both arrows are reset.
     */
    @Override
    public void onItem1Click(int experience, int diploma, int work, int pay) {
        this.experience = experience;
        this.diploma = diploma;
        this.work = work;
        this.pay = pay;
        switch_3_Img.setImageResource(R.drawable.to_bottom_bg);
        switch_4_Img.setImageResource(R.drawable.to_bottom_bg);
        reLoad();
    }

    /**
     * Chosen post type from TypePopView; filters the next request by post_id.
     */
    @Override
    public void onItem1Click(int id, String name) {
        this.post_id = id;
        reLoad();
        switch_2_Img.setImageResource(R.drawable.to_bottom_bg);
    }

    /**
     * Dismisses any popup and clears index, so the next tab tap opens a popup instead of closing
     * one; then reloads page 1 as a refresh.
     */
    private void reLoad() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        page = 1;
        action = "refresh";
        index = 0;
        initData();
    }
}
