/*
 * Lists interview arrangements in a pull-to-refresh list, five per page, and opens the invitation
 * screen for a tapped row. Every onResume rebuilds the adapter and reloads from page 1, so the
 * list is reloaded each time the screen returns. Requests go through getData. The action field
 * records whether the pending request is the first load, a refresh or a load-more, and analyzeData
 * and the error handler read it to decide between replacing and appending rows, which completion
 * call to make, and whether to roll page back. interviewArrangementList is the one list shared
 * with the adapter; it is changed in place and never reassigned.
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
import com.ixralix.yizhipin.adapter.InterviewArrangementAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.InterviewForCompanyData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：面试管理界面
 */

public class InterviewManagementActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.activity_interview_management_interview_arrangement_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_interview_management_interview_arrangement_empty_view)
    View emptyView;
    private InterviewArrangementAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and the adapter
     * sees the change after notifyDataSetChanged.
     */
    private List<InterviewForCompanyData.DataBean.InterviewListBean> interviewArrangementList = new ArrayList<>();
    /**
     * Holds "create", "refresh" or "load". It is set just before each request and read when that
     * request's reply or error arrives.
     */
    private String action;
    /**
     * Page number starting at 1 and sent with each request. Load-more increments it before asking.
     */
    private int page = 1;
    /**
     * Rows per page. A reply shorter than this means the last page has been reached.
     */
    private int page_size = 5;

    @Override
    public int bindLayout() {
        return R.layout.activity_interview_management;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("面试管理");
    }

    @Override
    public void doBusiness(Context context) {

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
        // Built in onResume, so each return to this screen creates a new adapter over the same
        // list.
        adapter = new InterviewArrangementAdapter(this, interviewArrangementList);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InterviewArrangementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes interviewArrangementList directly. The id travels under the key
                // that InterviewInvitationActivity.initParams reads.
                int interview_id = interviewArrangementList.get(position).getInterview_id();
                Intent intent = new Intent(InterviewManagementActivity.this, InterviewInvitationActivity.class);
                intent.putExtra("interview_id",interview_id);
                startActivity(intent);
            }
        });
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 500 ms on a new Handler for the calling thread before
                // requesting.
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
                        // The page is advanced before the request, and onError steps it back if
                        // the load fails.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
        // The first load uses the "create" branch, which replaces the list with page 1 like a
        // refresh.
        page = 1;
        action = "create";
        getData();
    }

    private void getData() {
        HttpManager.getMyInterview(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                super.onSuccess(responseString, call, response);
                analyzeData(responseString);
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                super.onError(call, response, error);
                // Example: loading page 3 fails, page drops back to 2, and the next load-more asks
                // for page 3 again. Create and refresh errors only end the refresh indicator.
                if ("load".equals(action)) {
                    page--;
                    xRecyclerView.loadMoreComplete();
                } else {
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    private void analyzeData(String dataString) {
        InterviewForCompanyData.DataBean data = JsonUtil.parseJsonToBean(dataString, InterviewForCompanyData.class).getData();
        // A reply without data, or without an interview list, leaves the rows as they were.
        if (data != null) {
            List<InterviewForCompanyData.DataBean.InterviewListBean> list = data.getInterview_list();
            if (list != null) {
                if ("refresh".equals(action) || "create".equals(action)) {
                    xRecyclerView.refreshComplete();
                    interviewArrangementList.clear();
                    interviewArrangementList.addAll(list);
                    refreshAdapter();
                    // With page_size 5, zero rows shows the empty view, three rows are shown and
                    // paging is marked finished, and five rows leave load-more enabled since
                    // another page may follow.
                    if (list.size() < page_size) {
                        if (list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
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
                    interviewArrangementList.addAll(list);
                    refreshAdapter();
                    // A short page, such as two rows, ends paging. A full page of five lets the
                    // next load-more ask for the following page.
                    if (list.size() < page_size) {
                        xRecyclerView.setNoMore(true);
                    }
                }
            }
        }
    }

    private void refreshAdapter() {
        // adapter is null only before the first onResume, since that is the only place it is
        // assigned.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
