/*
 * Shows a paged, pull-to-refresh list of collect entries fetched through
 * HttpManager.getBeInterestedInMeRequest. Pull-to-refresh goes back to page 1 and load-more asks
 * for the next page. Each trigger records itself in action before getData runs. When a response
 * arrives, analyzeData reads action to decide whether to replace or append the list and which
 * loading indicator to stop. Tapping a row opens CompanyDetailActivity for that entry's company.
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
import com.ixralix.yizhipin.adapter.BeInterestedInMeForUserAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BeInterestedInMeForUserData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BeInterestedInMeForUserActivity extends BaseActivity{

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_be_interested_in_me_for_user_empty_view)
    View emptyView;
    @BindView(R.id.activity_be_interested_in_me_for_user_fail_view)
    View  failView;
    @BindView(R.id.activity_be_interested_in_me_for_user_rcv)
    XRecyclerView xRecyclerView;

    private BeInterestedInMeForUserAdapter adapter;

    /**
     * The same list object is handed to the adapter; analyzeData changes it in place and then
     * calls notifyDataSetChanged, so the rows follow its contents.
     */
    private List<BeInterestedInMeForUserData.DataBean.CollectListBean> list = new ArrayList<>();

    /**
     * A page with fewer entries than this is treated as the last page.
     */
    private int page_size = 5;
    /**
     * Pages start at 1; load-more increments this before its request, and a failed load decrements
     * it again.
     */
    private int page = 1;
    /**
     * Holds "create", "refresh" or "load" and is read only when a response arrives, so a later
     * trigger overwrites it for any request still in flight.
     */
    private String action;

    @Override
    public int bindLayout() {
        return R.layout.activity_be_interested_in_me_for_user;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void initView(View view) {

        // The bind has to happen before any annotated field below is used; otherwise those fields
        // are still null.
        ButterKnife.bind(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("对我感兴趣");

        adapter = new BeInterestedInMeForUserAdapter(this, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setRefreshProgressStyle(2);//设置刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(2);//设置获取更多按钮样式
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...","没有更多内容了~~");

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // The request starts 500 ms after the pull. page is reset inside the delayed task,
                // so it only changes when that request is about to be sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        action = "refresh";
                        getData();
                    }
                }, 500);

            }


            @Override
            public void onLoadMore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action = "load";
                        // For example, page goes from 1 to 2; if that request fails, onError sets
                        // it back to 1, so the next load-more asks for page 2 again.
                        page++;
                        getData();
                    }
                }, 500);

            }
        });

        //首次加载数据
        action = "create";
        // The first request uses page 1 with action "create", which analyzeData handles the same
        // way as a refresh.
        getData();

        adapter.setOnItemClickListener(new BeInterestedInMeForUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into list.
                BeInterestedInMeForUserData.DataBean.CollectListBean collectListBean = list.get(position);
                Intent intent = new Intent(BeInterestedInMeForUserActivity.this, CompanyDetailActivity.class);
                intent.putExtra("company_id", collectListBean.getCompany().getCompany_id());
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void getData() {
        // On success the fail view is hidden before parsing; on error it is shown and the matching
        // loading indicator is stopped.
        HttpManager.getBeInterestedInMeRequest(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String callbackData, Call call, Response response) {
                super.onSuccess(callbackData, call, response);

                failView.setVisibility(View.GONE);
                analyzeData(callbackData);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                failView.setVisibility(View.VISIBLE);

                // Only load-more rolls page back; a failed create or refresh just stops the
                // refresh spinner.
                if ("load".equals(action)) {
                    page--;
                    xRecyclerView.loadMoreComplete();
                } else {
                    xRecyclerView.refreshComplete();
                }

            }
        });

    }

    private void analyzeData(String response) {
        BeInterestedInMeForUserData beInterestedInMeForUserData = JsonUtil.parseJsonToBean(response, BeInterestedInMeForUserData.class);
        BeInterestedInMeForUserData.DataBean data = beInterestedInMeForUserData.getData();
        // If data is null, or collect_list is null below, the method returns without changing the
        // list or stopping either indicator.
        if (data != null) {

            List<BeInterestedInMeForUserData.DataBean.CollectListBean> collect_list = data.getCollect_list();
            if (collect_list == null) {
                return;
            }

            // Create and refresh replace the whole list with the new page.
            if ("refresh".equals(action) || "create".equals(action)) {

                xRecyclerView.refreshComplete();

                list.clear();
                list.addAll(collect_list);
                refreshRcv();

                // With page_size 5: an empty page shows the empty view and hides the list; 3
                // entries sets no-more; 5 entries re-enables load-more.
                if (collect_list.size() < page_size) {
                    if (collect_list.size() == 0) {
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

                // Load-more appends. A short page, such as 2 of 5, marks the end of the list.
                xRecyclerView.loadMoreComplete();
                list.addAll(collect_list);
                refreshRcv();

                if (collect_list.size() < page_size) {
                    xRecyclerView.setNoMore(true);
                }

            }

        }
    }

    private void refreshRcv() {
        // The adapter stays null until initView runs, and this check skips the notify in that
        // case.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        // Only the back icon is bound to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
        }

    }
}
