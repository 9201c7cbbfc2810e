package com.ixralix.yizhipin.activity;

import android.content.Context;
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
import com.ixralix.yizhipin.adapter.MsgNewCowAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.msg.MsgNewCowData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新职位: paged list of newly published jobs for a seeker (NEW_POST), the twin of
 * NewTalentsActivity. The first page loads when the view is built, a pull-down reloads page 1 and
 * reaching the bottom appends the next page; a row opens the job's detail.
 */
public class NewPostActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_new_post_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_new_post_empty_view)
    View emptyView;

    /**
     * The adapter shows this same list, so it is changed in place.
     */
    private final List<MsgNewCowData.JobData> list = new ArrayList<>();
    private MsgNewCowAdapter adapter;

    /**
     * A page shorter than page_size is the last one.
     */
    private int page_size = 5;
    private int page = 1;
    /**
     * "create", "refresh" or "load": whether the answer replaces the list or is appended.
     */
    private String action;

    @Override
    public int bindLayout() {
        return R.layout.activity_new_post;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("新职位");

        // job rows (the list of a seeker); a row opens JobDetailActivity
        adapter = new MsgNewCowAdapter(this, list, 0);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
        action = "create";
        getData();
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    private void getData() {
        HttpManager.getNewPostRequest(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                super.onSuccess(res, call, response);
                analyzeData(res);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if ("load".equals(action)) {
                    page--;
                }
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Handles one page; when the answer has no job_list the list stays as it was and a load's page
     * goes back, so the next load asks for it again.
     */
    private void analyzeData(String res) {
        if (xRecyclerView == null) {
            return;
        }
        MsgNewCowData data = JsonUtil.parseJsonToBean(res, MsgNewCowData.class);
        List<MsgNewCowData.JobData> jobs = data == null || data.getData() == null ? null : data.getData().getJob_list();
        if (jobs == null) {
            if ("load".equals(action)) {
                page--;
            }
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            return;
        }
        if ("load".equals(action)) {
            xRecyclerView.loadMoreComplete();
            list.addAll(jobs);
            adapter.notifyDataSetChanged();
            if (jobs.size() < page_size) {
                xRecyclerView.setNoMore(true);
            }
        } else {
            xRecyclerView.refreshComplete();
            list.clear();
            list.addAll(jobs);
            adapter.notifyDataSetChanged();
            // e.g. with page_size 5: 0 jobs show the empty view, 3 end the paging, 5 keep it on
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            xRecyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            if (jobs.size() < page_size) {
                xRecyclerView.setNoMore(true);
            } else {
                xRecyclerView.setNoMore(false);
                xRecyclerView.setLoadingMoreEnabled(true);
            }
        }
    }

    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_black) {
            finish();
        }
    }
}
