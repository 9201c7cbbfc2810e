/*
 * Shows two paged lists the user has marked as interesting, one of positions and one of companies,
 * under two tabs that swap which list is visible. Each list keeps its own page counter and action
 * string ("create", "refresh" or "load"), which is set just before a request so that the matching
 * parse method knows whether to replace its list or append to it. Pull-to-refresh and load-more
 * wait 500 ms, adjust the page, then call the request method, and its callback hands the JSON to
 * the parse method. Both lists load once when the view is set up, and both adapters are notified
 * together after either list changes.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.BeInterestedCompanyAdapter;
import com.ixralix.yizhipin.adapter.MyInterestedJobAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.MyInterestedCompanyData;
import com.ixralix.yizhipin.model.MyInterestedPostData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeInterestedForUserActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_be_interested_for_user_post_rl)
    RelativeLayout postRl;
    @BindView(R.id.activity_be_interested_for_user_company_rl)
    RelativeLayout companyRl;
    @BindView(R.id.activity_be_interested_for_user_post_empty_view)
    View emptyView;
    @BindView(R.id.activity_be_interested_for_user_company_empty_view)
    View companyEmptyView;
    @BindView(R.id.activity_be_interested_for_user_post_rcv)
    XRecyclerView postRcv;
    @BindView(R.id.activity_be_interested_for_user_company_rcv)
    XRecyclerView companyRcv;
    @BindView(R.id.interested_post_ll)
    LinearLayout interestedPostLl;
    @BindView(R.id.interested_post_tv)
    TextView interestedPostTv;
    @BindView(R.id.interested_post_view)
    View interestedPostView;
    @BindView(R.id.interested_company_ll)
    LinearLayout interestedCompanyLl;
    @BindView(R.id.interested_company_tv)
    TextView interestedCompanyTv;
    @BindView(R.id.interested_company_view)
    View interestedCompanyView;
    private MyInterestedJobAdapter postAdapter;
    /**
     * Holds "create", "refresh" or "load" for the posts list and is read when a response or error
     * arrives, not when the request was sent, so it decides how that response is applied.
     */
    private String action;

    /**
     * Item clicks index into this list by adapter position, so it must stay in the same order as
     * the rows shown; the parse method only clears and refills it.
     */
    private List<MyInterestedPostData.DataBean.CollectListBean> list = new ArrayList<>();
    /**
     * Shared by both lists: a full page is 10 items, and any smaller page marks that list as
     * having no more.
     */
    private int page_size = 10;
    /**
     * 1-based page of the posts list; refresh resets it to 1, and load-more raises it before the
     * request is built.
     */
    private int page = 1;

    /**
     * The company list's own page counter, kept apart from page so the two tabs page
     * independently.
     */
    private int companyPage = 1;
    /**
     * Same role as action, but for company requests only.
     */
    private String companyAction;
    private BeInterestedCompanyAdapter beInterestedCompanyAdapter;
    private List<MyInterestedCompanyData.DataBean.CollectListBean> companyList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_be_interested_for_user;
    }

    @Override
    public void initView(View view) {
        // Binding must run before any @BindView field is touched, or those fields are still null.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("我感兴趣");

        //感兴趣的职位
        {
            postAdapter = new MyInterestedJobAdapter(this, list);
            postRcv.setLayoutManager(new LinearLayoutManager(this));
            postRcv.setAdapter(postAdapter);
            postRcv.setRefreshProgressStyle(2);
            postRcv.setLoadingMoreProgressStyle(2);
            postRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
            postRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");

            //下拉刷新&上拉加载更多
            postRcv.setLoadingListener(new XRecyclerView.LoadingListener() {

                @Override
                public void onRefresh() {
                    //刷新
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            page = 1;
                            action = "refresh";
                            getData(1);
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore() {
                    //上拉加载
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            action = "load";
                            // page is raised before getData reads it: from page 1 this requests
                            // page 2, and a failed call turns it back to 1.
                            page++;
                            getData(1);
                        }
                    }, 500);
                }
            });

            // Initial load with page still 1; analyzeData treats "create" exactly like "refresh".
            action = "create";
            getData(1);

            postAdapter.setOnItemClickListener(new MyInterestedJobAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position comes from the adapter and indexes the same list that analyzeData
                    // fills.
                    MyInterestedPostData.DataBean.CollectListBean bean = list.get(position);
                    Intent intent = new Intent(BeInterestedForUserActivity.this, PostDetailActivity.class);
                    intent.putExtra("from", 0);
                    // The detail screen gets the release id of the tapped entry and a from value
                    // of 0.
                    intent.putExtra("jobhunting_release_id", bean.getJobhunting_release().getJobhunting_release_id());
                    startActivity(intent);
                }
            });
        }

        //感兴趣的公司
        {
            beInterestedCompanyAdapter = new BeInterestedCompanyAdapter(this, companyList);
            companyRcv.setLayoutManager(new LinearLayoutManager(this));
            companyRcv.setAdapter(beInterestedCompanyAdapter);
            companyRcv.setRefreshProgressStyle(2);
            companyRcv.setLoadingMoreProgressStyle(2);
            companyRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
            companyRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");

            //下拉刷新&上拉加载更多
            companyRcv.setLoadingListener(new XRecyclerView.LoadingListener() {

                @Override
                public void onRefresh() {
                    //刷新
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            companyPage = 1;
                            companyAction = "refresh";
                            // Company requests pass type 2 to the same request method that posts
                            // call with type 1.
                            getInterestedCompanyData(2);
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore() {
                    //上拉加载
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            companyAction = "load";
                            companyPage++;
                            getInterestedCompanyData(2);
                        }
                    }, 500);
                }
            });

            // Starts right after the posts load, so both requests can be in flight together; each
            // one writes only its own page, list and views.
            companyAction = "create";
            getInterestedCompanyData(2);

            beInterestedCompanyAdapter.setOnItemClickListener(new BeInterestedCompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MyInterestedCompanyData.DataBean.CollectListBean bean = companyList.get(position);
                    Intent intent = new Intent(BeInterestedForUserActivity.this, CompanyDetailActivity.class);
                    intent.putExtra("company_id", bean.getCompany().getCompany_id());
                    intent.putExtra("from", 0);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Posts use type 1 at every call site. A failed load-more ends the loading footer and steps
     * the page back, and a failed request leaves the list as it was.
     */
    private void getData(int type) {
        // page is read here, so the value the listener set just before is the one sent.
        HttpManager.getMyInterestedRequest(page, page_size, type, new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                // analyzeData reads action at this point, so a newer refresh or load that started
                // meanwhile decides how this response is applied.
                analyzeData(json);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if ("load".equals(action)) {
                    postRcv.loadMoreComplete();
                    page--;
                }
            }
        });
    }

    private void analyzeData(String json) {
        // Only data.collect_list is used; a missing data object or list leaves the list and views
        // unchanged.
        MyInterestedPostData postData = JsonUtil.parseJsonToBean(json, MyInterestedPostData.class);
        MyInterestedPostData.DataBean dataBean = postData.getData();
        if (dataBean != null) {
            List<MyInterestedPostData.DataBean.CollectListBean> lists = dataBean.getCollect_list();
            if (lists != null) {
                // create and refresh both replace the list. With page_size 10, 7 items hide the
                // empty view and show the no-more footer, 0 items show the empty view and hide the
                // list, and 10 items keep load-more enabled.
                if ("refresh".equals(action) || "create".equals(action)) {
                    postRcv.refreshComplete();
                    list.clear();
                    list.addAll(lists);
                    refreshRcv();
                    if (lists.size() < page_size) {
                        if (lists.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            postRcv.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            postRcv.setVisibility(View.VISIBLE);
                            postRcv.setNoMore(true);
                        }
                    } else {
                        postRcv.setLoadingMoreEnabled(true);
                    }
                } else if ("load".equals(action)) {
                    // Load appends the page: a load returning 4 items adds them after the existing
                    // rows and marks the end, since 4 < 10.
                    postRcv.loadMoreComplete();
                    list.addAll(lists);
                    refreshRcv();
                    if (lists.size() < page_size) {
                        postRcv.setNoMore(true);
                    }
                }
            }
        }
    }

    /**
     * Mirrors getData for companies, using companyPage, companyAction and type 2, with the same
     * page rollback when a load-more fails.
     */
    private void getInterestedCompanyData(int type) {
        HttpManager.getMyInterestedRequest(companyPage, page_size, type, new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                analyzeInterestedCompanyData(json);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if ("load".equals(companyAction)) {
                    companyRcv.loadMoreComplete();
                    companyPage--;
                }
            }
        });
    }

    /**
     * Same branching as analyzeData, applied to companyList, companyRcv and companyEmptyView with
     * the same page_size of 10.
     */
    private void analyzeInterestedCompanyData(String json) {
        MyInterestedCompanyData companyData = JsonUtil.parseJsonToBean(json, MyInterestedCompanyData.class);
        MyInterestedCompanyData.DataBean dataBean=companyData.getData();
        if (dataBean != null) {
            List<MyInterestedCompanyData.DataBean.CollectListBean> lists = dataBean.getCollect_list();
            if (lists != null) {
                if ("refresh".equals(companyAction) || "create".equals(companyAction)) {
                    companyRcv.refreshComplete();
                    companyList.clear();
                    companyList.addAll(lists);
                    // refreshRcv notifies both adapters, so the posts list is redrawn as well.
                    refreshRcv();
                    if (lists.size() < page_size) {
                        if (lists.size() == 0) {
                            companyEmptyView.setVisibility(View.VISIBLE);
                            companyRcv.setVisibility(View.GONE);
                        } else {
                            companyEmptyView.setVisibility(View.GONE);
                            companyRcv.setVisibility(View.VISIBLE);
                            companyRcv.setNoMore(true);
                        }
                    } else {
                        companyRcv.setLoadingMoreEnabled(true);
                    }
                } else if ("load".equals(companyAction)) {
                    companyRcv.loadMoreComplete();
                    companyList.addAll(lists);
                    refreshRcv();
                    if (lists.size() < page_size) {
                        companyRcv.setNoMore(true);
                    }
                }
            }
        }
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Tab clicks only change colours and visibility and never reload data, since both lists were
     * already fetched in initView.
     */
    @OnClick({R.id.title_back_black, R.id.interested_post_ll, R.id.interested_company_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.interested_post_ll:
                // The selected tab gets blue text and a blue underline view, while the other tab
                // goes back to black text and a transparent underline.
                interestedPostTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                interestedPostView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));

                interestedCompanyTv.setTextColor(getResources().getColor(R.color.text_color_black));
                interestedCompanyView.setBackgroundColor(getResources().getColor(R.color.transparent));

                // Only one list container is visible at a time, but both keep their loaded data.
                postRl.setVisibility(View.VISIBLE);
                companyRl.setVisibility(View.GONE);
                break;
            case R.id.interested_company_ll:
                interestedPostTv.setTextColor(getResources().getColor(R.color.text_color_black));
                interestedPostView.setBackgroundColor(getResources().getColor(R.color.transparent));

                interestedCompanyTv.setTextColor(getResources().getColor(R.color.btn_text_blue));
                interestedCompanyView.setBackgroundColor(getResources().getColor(R.color.btn_text_blue));

                postRl.setVisibility(View.GONE);
                companyRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Notifies whichever adapters have been created; the null checks only matter if this runs
     * before initView builds them.
     */
    private void refreshRcv() {
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
        if (beInterestedCompanyAdapter != null) {
            beInterestedCompanyAdapter.notifyDataSetChanged();
        }
    }
}
