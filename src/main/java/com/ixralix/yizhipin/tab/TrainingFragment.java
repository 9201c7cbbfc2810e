/*
 * Shows a paged list of training entries in an XRecyclerView and opens a tapped entry's
 * advertising URL in H5Activity. onViewCreated binds the views and calls initView, which wires the
 * adapter and the refresh and load-more listeners, then requests page 1. Every request goes
 * through getData, and analyzeData parses its successful reply; the shared fields page and action
 * tell analyzeData whether to replace or append to list, and onError rolls page back after a
 * failed load. The adapter holds this same list instance, so a change to list followed by
 * refreshAdapter is what the user sees.
 */
package com.ixralix.yizhipin.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.H5Activity;
import com.ixralix.yizhipin.adapter.TrainingAdapter;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.TrainingData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TrainingFragment extends BaseFragment {
    @BindView(R.id.fragment_training_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.fragment_training_empty_view)
    View emptyView;
    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never reassigned.
     */
    private List<TrainingData.DataBean.TrainListBean> list = new ArrayList<>();
    private TrainingAdapter adapter;
    /**
     * Holds create, refresh or load; it is set before each getData call and read when the reply
     * arrives.
     */
    private String action;
    /**
     * A reply shorter than this is treated as the last page.
     */
    private int page_size = 5;
    /**
     * 1-based page number of the next request.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_training, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which uses the bound xRecyclerView.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {

        adapter = new TrainingAdapter(getActivity(), list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多数据了~~");

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // The page and action fields are set inside the delayed run, just before getData.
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
                        // Incremented before the request, so the first load after page 1 asks for
                        // page 2.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });

        adapter.setOnItemClickListener(new TrainingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TrainingData.DataBean.TrainListBean trainListBean = list.get(position);
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", trainListBean.getAdvertising_url());
                startActivity(intent);
            }
        });

        // Initial load: page 1 with action create, which analyzeData handles like a refresh.
        page = 1;
        action = "create";
        getData();
    }

    @OnClick({

    })
    public void widgetClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void getData() {

        HttpManager.getTrainingList(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                analyzeData(response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The action is not checked when stopping spinners, so both the refresh spinner
                // and the load-more spinner are stopped.
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
                // Undoes the increment from onLoadMore so the same page is asked for again; e.g. a
                // failed page 3 leaves page at 2, and the next load retries 3.
                if ("load".equals(action) && page > 1) {
                    page--;
                }
                super.onError(call, response, e);
            }
        });
    }

    private void analyzeData(String response) {

        TrainingData dataClass = JsonUtil.parseJsonToBean(response, TrainingData.class);
        TrainingData.DataBean data = dataClass.getData();
        if (data != null) {
            List<TrainingData.DataBean.TrainListBean> train_list = data.getTrain_list();
            if (train_list != null) {
                // With page_size 5, a reply of 0 items shows the empty view and hides the list, 3
                // items shows the list with the no-more footer, and 5 items keeps load-more
                // enabled.
                if ("refresh".equals(action) || "create".equals(action)) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                    list.addAll(train_list);
                    refreshAdapter();
                    if (train_list.size() < page_size) {
                        if (train_list.size() == 0) {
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
                    // Appends the next page; fewer than page_size items, e.g. 2 of 5, means there
                    // is no later page.
                    xRecyclerView.loadMoreComplete();
                    list.addAll(train_list);
                    refreshAdapter();
                    if (train_list.size() < page_size) {
                        xRecyclerView.setNoMore(true);
                    }
                }
            } else {
                // A reply without a train list, or without data, only stops both spinners and
                // leaves list unchanged.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        } else {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
