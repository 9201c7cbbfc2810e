/*
 * Shows a paged "viewed me" list and picks one of two lists from the stored genre value. In the
 * user list, a row opens a company's detail page. In the company list, a row opens a person's
 * information page. initView sets up both lists and then makes the first request with action
 * "create". Pull-to-refresh and load-more wait 500 ms, set action and page, and call getData,
 * which asks HttpManager for that page and passes the JSON to analyzeData. The shared action, page
 * and genre fields decide whether a response replaces or extends the list, and which list it
 * touches.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.ReadMeForCompanyAdapter;
import com.ixralix.yizhipin.adapter.ReadMeForUserAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ReadMeForCompanyData;
import com.ixralix.yizhipin.model.ReadMeForUserData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 看过我
 */
public class ReadMeActivity extends BaseActivity {
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_read_me_for_user_rcv)
    XRecyclerView readMeForUserRcv;
    @BindView(R.id.activity_read_me_for_company_rcv)
    XRecyclerView readMeForCompanyRcv;
    private ReadMeForUserAdapter readMeForUserAdapter;
    /**
     * Backing list for the user-side adapter. It is cleared and refilled in place rather than
     * replaced, and the adapter is then notified.
     */
    private List<ReadMeForUserData.DataBean.LookatListBean> lookatListBeanForUser = new ArrayList<>();
    private List<ReadMeForCompanyData.DataBean.LookatListBean> lookatListBeanForCompany = new ArrayList<>();
    /**
     * Names the request in flight: "create" for the first load, "refresh" for pull-down and "load"
     * for the next page. analyzeData and onError both branch on it.
     */
    private String action;
    /**
     * Rows asked for per request. A page shorter than this is taken as the last one.
     */
    private int page_size = 5;
    /**
     * Page number starting at 1. Refresh resets it to 1, load-more increments it before
     * requesting, and onError rolls the increment back.
     */
    private int page = 1;
    /**
     * Read once in initView. 0 selects the user list and parsing as ReadMeForUserData; 1 selects
     * the company list and ReadMeForCompanyData.
     */
    private int genre;
    private ReadMeForCompanyAdapter readMeForCompanyAdapter;
    /**
     * Shown in place of the active list when a first or refreshed page comes back with no rows.
     */
    @BindView(R.id.activity_read_me_empty_view)
    View readMeEmptyView;

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_read_me;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the views first, since every later step touches the bound fields. It then configures
     * both lists, even though at most one is visible, and ends with the first getData call.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("看过我");

        // genre 0: user, 1: company
        genre = SPUtils.getIntData(this, "genre", -1);
        // A genre other than 0 or 1 hides both lists, and analyzeData then ignores every response.
        readMeForUserRcv.setVisibility(genre == 0 ? View.VISIBLE : View.GONE);
        readMeForCompanyRcv.setVisibility(genre == 1 ? View.VISIBLE : View.GONE);

        readMeForUserAdapter = new ReadMeForUserAdapter(this, lookatListBeanForUser);
        readMeForUserRcv.setLayoutManager(new LinearLayoutManager(this));
        readMeForUserRcv.setAdapter(readMeForUserAdapter);
        readMeForUserRcv.setRefreshProgressStyle(2);
        readMeForUserRcv.setLoadingMoreProgressStyle(2);
        readMeForUserRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        readMeForUserRcv.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        readMeForUserRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Defers the reset by 500 ms. Setting page back to 1 and action to "refresh" makes
                // the next response replace the list instead of extending it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        action = "refresh";
                        getData();
                    }
                }, 500L);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request. If the request fails, onError
                        // decrements it, so the same page is asked for again next time.
                        action = "load";
                        page++;
                        getData();
                    }
                }, 500L);
            }
        });
        readMeForUserAdapter.setOnItemClickListener(new ReadMeForUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail page of the company in this row, passing its company_id and
                // from = 0.
                ReadMeForUserData.DataBean.LookatListBean lookatListBean = lookatListBeanForUser.get(position);
                int company_id = lookatListBean.getCompany().getCompany_id();
                Intent intent = new Intent(ReadMeActivity.this, CompanyDetailActivity.class);
                intent.putExtra("company_id", company_id);
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });


        readMeForCompanyAdapter = new ReadMeForCompanyAdapter(this, lookatListBeanForCompany);
        readMeForCompanyRcv.setLayoutManager(new LinearLayoutManager(this));
        readMeForCompanyRcv.setAdapter(readMeForCompanyAdapter);
        readMeForCompanyRcv.setRefreshProgressStyle(2);
        readMeForCompanyRcv.setLoadingMoreProgressStyle(2);
        readMeForCompanyRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        readMeForCompanyRcv.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        // Same refresh and load-more flow as the user list, sharing the same page and action
        // fields.
        readMeForCompanyRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        action = "refresh";
                        getData();
                    }
                }, 500L);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action = "load";
                        page++;
                        getData();
                    }
                }, 500L);
            }
        });
        readMeForCompanyAdapter.setOnItemClickListener(new ReadMeForCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the personal information page of the user in this row, passing from = 0
                // and its user_id.
                ReadMeForCompanyData.DataBean.LookatListBean lookatListBean = lookatListBeanForCompany.get(position);
                int user_id = lookatListBean.getUser().getUser_id();
                Intent intent = new Intent(ReadMeActivity.this, PersonalInformationActivity.class);
                intent.putExtra("from", 0);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            }
        });

        // The first load is tagged "create", which analyzeData handles the same way as a refresh.
        action = "create";
        getData();
    }

    /**
     * Requests the current page with page_size rows. The request does not depend on genre; only
     * the parsing in analyzeData does.
     */
    private void getData() {
        HttpManager.getReadMeRequest(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                analyzeData(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Both lists are told to stop, whichever one started the request. A failed create
                // or refresh falls to the else branch and only stops the refresh indicators.
                if ("load".equals(action)) {
                    page--;
                    readMeForUserRcv.loadMoreComplete();
                    readMeForCompanyRcv.loadMoreComplete();
                } else {
                    readMeForUserRcv.refreshComplete();
                    readMeForCompanyRcv.refreshComplete();
                }
            }
        });
    }

    /**
     * Parses the body according to genre. When data or lookat_list is null nothing is changed, so
     * the list and its indicators stay as they were.
     */
    private void analyzeData(String s) {
        if (genre == 0) {
            ReadMeForUserData readMeForUserData = JsonUtil.parseJsonToBean(s, ReadMeForUserData.class);
            ReadMeForUserData.DataBean data = readMeForUserData.getData();
            if (data != null) {
                List<ReadMeForUserData.DataBean.LookatListBean> lookat_list = data.getLookat_list();
                if (lookat_list != null) {
                    // A first or refreshed page replaces the list, then sets the footer state.
                    // With page_size 5: 0 rows shows the empty view and hides the list, 3 rows
                    // shows the list and marks no more, and 5 rows enables load-more.
                    if ("refresh".equals(action) || "create".equals(action)) {
                        readMeForUserRcv.refreshComplete();
                        lookatListBeanForUser.clear();

                        lookatListBeanForUser.addAll(lookat_list);
                        refreshReadMeForUserRcv();
                        if (lookat_list.size() < page_size) {
                            if (lookat_list.size() == 0) {
                                readMeEmptyView.setVisibility(View.VISIBLE);
                                readMeForUserRcv.setVisibility(View.GONE);
                            } else {
                                readMeEmptyView.setVisibility(View.GONE);
                                readMeForUserRcv.setVisibility(View.VISIBLE);
                                readMeForUserRcv.setNoMore(true);
                            }
                        } else {
                            readMeForUserRcv.setLoadingMoreEnabled(true);
                        }

                    } else if ("load".equals(action)) {
                        // A further page is appended. Fewer than page_size rows, for example 2 of
                        // 5 on page 2, marks the end of the list.
                        readMeForUserRcv.loadMoreComplete();

                        lookatListBeanForUser.addAll(lookat_list);
                        refreshReadMeForUserRcv();
                        if (lookat_list.size() < page_size) {
                            readMeForUserRcv.setNoMore(true);
                        }

                    }
                }
            }
        } else if (genre == 1) {
            ReadMeForCompanyData readMeForCompanyData = JsonUtil.parseJsonToBean(s, ReadMeForCompanyData.class);
            ReadMeForCompanyData.DataBean data = readMeForCompanyData.getData();
            if (data != null) {
                List<ReadMeForCompanyData.DataBean.LookatListBean> lookat_list = data.getLookat_list();
                if (lookat_list != null) {
                    // Same rules as the user branch, applied to the company list and
                    // lookatListBeanForCompany.
                    if ("refresh".equals(action) || "create".equals(action)) {
                        readMeForCompanyRcv.refreshComplete();
                        lookatListBeanForCompany.clear();

                        lookatListBeanForCompany.addAll(lookat_list);
                        refreshReadMeForCompanyRcv();
                        if (lookat_list.size() < page_size) {
                            if (lookat_list.size() == 0) {
                                readMeEmptyView.setVisibility(View.VISIBLE);
                                readMeForCompanyRcv.setVisibility(View.GONE);
                            }else{
                                readMeEmptyView.setVisibility(View.GONE);
                                readMeForCompanyRcv.setVisibility(View.VISIBLE);
                                readMeForCompanyRcv.setNoMore(true);
                            }
                        } else {
                            readMeForCompanyRcv.setLoadingMoreEnabled(true);
                        }

                    } else if ("load".equals(action)) {
                        readMeForCompanyRcv.loadMoreComplete();

                        lookatListBeanForCompany.addAll(lookat_list);
                        refreshReadMeForCompanyRcv();
                        if (lookat_list.size() < page_size) {
                            readMeForCompanyRcv.setNoMore(true);
                        }

                    }
                }
            }
        }
    }

    /**
     * Called after each change to the backing list. The null check covers a call made before
     * initView has created the adapter.
     */
    private void refreshReadMeForUserRcv() {
        if (readMeForUserAdapter != null) {
            readMeForUserAdapter.notifyDataSetChanged();
        }
    }

    private void refreshReadMeForCompanyRcv() {
        if (readMeForCompanyAdapter != null) {
            readMeForCompanyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Only the back arrow is wired here, and it closes the activity.
     */
    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
        }
    }
}
