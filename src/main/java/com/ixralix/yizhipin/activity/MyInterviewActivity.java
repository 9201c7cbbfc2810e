/*
 * Shows the user's interview invitations in a pull-to-refresh list loaded 5 at a time, and opens
 * InterviewInvitationActivity for a tapped row. Each onResume builds a new adapter over
 * interviewList, sets up the list and its loading listener, and requests the current page with
 * action create. getData sends the request, and analyzeData then uses action to decide whether the
 * reply replaces the list (create or refresh) or is appended to it (load). page and action are set
 * just before each request and read again when its reply arrives.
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
import com.ixralix.yizhipin.adapter.MyInterviewAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.InterviewForUserData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的面试页面
 */
public class MyInterviewActivity extends BaseActivity {
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_my_interview_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_my_interview_empty_view)
    View emptyView;
    private MyInterviewAdapter myInterviewAdapter;
    /**
     * The list handed to the adapter and read by the row click handler. Replies clear it or add to
     * it, then the adapter is notified.
     */
    private List<InterviewForUserData.DataBean.InterviewListBean> interviewList = new ArrayList<>();
    /**
     * One of create, refresh or load. It tells the reply handlers which list operation and which
     * completion call apply.
     */
    private String action;
    private int page = 1;
    /**
     * Rows per request; a reply shorter than this marks the end of the data.
     */
    private int page_size = 5;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_interview;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("我的面试");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.title_back_black)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen rebuilds the adapter, reconfigures the
        // list and reloads.
        myInterviewAdapter = new MyInterviewAdapter(this, interviewList);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(myInterviewAdapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms before resetting to page 1 and requesting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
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
                        // The page is advanced before the request and is rolled back if it
                        // fails.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
        action = "create";
        getData();
        myInterviewAdapter.setOnItemClickListener(new MyInterviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes interviewList directly to find the interview to open.
                int interview_id = interviewList.get(position).getInterview_id();
                Intent intent = new Intent(MyInterviewActivity.this, InterviewInvitationActivity.class);
                intent.putExtra("interview_id", interview_id);
                startActivity(intent);
            }
        });
    }

    //获取数据
    private void getData() {
        HttpManager.getMyInterview(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                analyzeData(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure, a load step undoes its page++ so the next scroll asks for the same
                // page. The spinner matching the action is stopped.
                if ("load".equals(action)) {
                    page--;
                    xRecyclerView.loadMoreComplete();
                } else {
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    //解析数据
    private void analyzeData(String result) {
        InterviewForUserData bean = JsonUtil.parseJsonToBean(result, InterviewForUserData.class);
        // An unparsable reply, or a reply without data or without a list, changes nothing.
        InterviewForUserData.DataBean data = bean == null ? null : bean.getData();
        if (data != null) {
            List<InterviewForUserData.DataBean.InterviewListBean> interview_list = data.getInterview_list();
            if (interview_list != null) {
                if ("refresh".equals(action) || "create".equals(action)) {
                    xRecyclerView.refreshComplete();
                    interviewList.clear();
                    interviewList.addAll(interview_list);
                    refreshAdapter();
                    // With page_size 5, 0 rows swaps the list for the empty view, 3 rows shows
                    // them and marks the end, and 5 rows keeps load-more on.
                    if (interview_list.size() < page_size) { //低于每页的请求数目，说明没有更多了
                        if (interview_list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE); //无面试信息时显示空图片
                            xRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        emptyView.setVisibility(View.GONE);
                        xRecyclerView.setVisibility(View.VISIBLE);
                        xRecyclerView.setLoadingMoreEnabled(true);
                    }
                } else if ("load".equals(action)) {
                    xRecyclerView.loadMoreComplete();
                    // New rows go after the existing ones, and a short page stops further loading.
                    interviewList.addAll(interview_list);
                    refreshAdapter();
                    if (interview_list.size() < page_size) { //低于每页的请求数目，说明没有更多了
                        xRecyclerView.setNoMore(true);
                    }
                }
            }
        }
    }

    private void refreshAdapter() {
        if (myInterviewAdapter != null) {
            myInterviewAdapter.notifyDataSetChanged();
        }
    }
}
