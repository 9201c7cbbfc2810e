/*
 * Shows a paged list of entries from getBeInterestedInMeRequest, each tied to a user, five per
 * page, with pull-to-refresh, load-more and a reload button on a failure view. An action field
 * ("create", "refresh" or "load") and a page counter are set before each request. The response
 * handler uses action to choose between replacing the list and appending to it. Tapping a row
 * opens the personal information screen for that entry's user.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.BeInterestedInMeForCompanyAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BeInterestedInMeForCompanyData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeInterestedInMeForCompanyActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_be_interested_in_me_for_company_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_be_interested_in_me_for_company_empty_view)
    View emptyView;
    @BindView(R.id.activity_be_interested_in_me_for_company_fail_view)
    View failView;
    @BindView(R.id.reload)
    TextView reloadBtn;
    private BeInterestedInMeForCompanyAdapter adapter;
    /**
     * Read by analyzeData and the error handler when the response arrives, so it decides how that
     * response is applied.
     */
    private String action;

    private List<BeInterestedInMeForCompanyData.DataBean.CollectListBean> list = new ArrayList<>();
    /**
     * Five items per request; a page with fewer than five marks the end of the list.
     */
    private int page_size = 5;
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_be_interested_in_me_for_company;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("对我感兴趣");

        // The adapter and the item click handler share list, which analyzeData only clears and
        // refills.
        adapter = new BeInterestedInMeForCompanyAdapter(this, list);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");

        //下拉刷新&上拉加载更多
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                //刷新
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // After 500 ms, refresh restarts at page 1 and replaces the list on
                        // success.
                        page = 1;
                        action = "refresh";
                        getData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        action = "load";
                        // page rises before the request: page 2 becomes 3 here, and an error turns
                        // it back to 2.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });

        // Initial load from page 1, handled like a refresh.
        action = "create";
        getData();

        adapter.setOnItemClickListener(new BeInterestedInMeForCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BeInterestedInMeForCompanyData.DataBean.CollectListBean bean = list.get(position);
                Intent intent = new Intent(BeInterestedInMeForCompanyActivity.this, PersonalInformationActivity.class);
                intent.putExtra("from", 0);
                // The user id of the tapped entry and a from value of 0 go to
                // PersonalInformationActivity.
                intent.putExtra("user_id", bean.getUser().getUser_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Success hides the fail view before parsing. An error shows it and ends a pending load-more,
     * leaving the list and empty view as they were.
     */
    private void getData() {
        HttpManager.getBeInterestedInMeRequest(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                failView.setVisibility(View.GONE);
                analyzeData(json);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                failView.setVisibility(View.VISIBLE);
                if ("load".equals(action)) {
                    page--;
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void analyzeData(String json) {
        // If data or collect_list is missing, the fail view is already hidden but the list and
        // empty view keep their previous state.
        BeInterestedInMeForCompanyData data = JsonUtil.parseJsonToBean(json, BeInterestedInMeForCompanyData.class);
        BeInterestedInMeForCompanyData.DataBean dataBean = data.getData();
        if (dataBean != null) {
            List<BeInterestedInMeForCompanyData.DataBean.CollectListBean> lists = dataBean.getCollect_list();
            if (lists != null) {
                // Example with page_size 5: 3 items replace the list, hide the empty view and show
                // the end footer; 0 items show the empty view and hide the list; 5 items keep
                // load-more on.
                if ("refresh".equals(action) || "create".equals(action)) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                    list.addAll(lists);
                    refreshRcv();
                    if (lists.size() < page_size) {
                        if (lists.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        xRecyclerView.setLoadingMoreEnabled(true);
                    }
                } else if ("load".equals(action)) {
                    // Load appends the new rows, and fewer than 5 of them, for example 2, marks
                    // the end.
                    xRecyclerView.loadMoreComplete();
                    list.addAll(lists);
                    refreshRcv();
                    if (lists.size() < page_size) {
                        xRecyclerView.setNoMore(true);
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

    @OnClick({R.id.title_back_black, R.id.reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            // Reload repeats the initial load from page 1, and the fail view stays up until that
            // request succeeds.
            case R.id.reload:
                page = 1;
                action = "create";
                getData();
                break;
        }
    }

    /**
     * There is only one adapter here; the null check covers a call made before initView creates
     * it.
     */
    private void refreshRcv() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
