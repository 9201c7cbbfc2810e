/*
 * Shows a paged list of score records from the server in an XRecyclerView, with pull-to-refresh
 * and load-more. The fields action and page are shared state: each trigger (first setup, refresh,
 * load more) sets action before calling getData, and the asynchronous callback reads action to
 * choose between replacing and appending rows and whether to step page back. The adapter holds the
 * same recordList object, so the activity changes that list in place and then calls
 * notifyDataSetChanged through refreshConsumeRecord.
 */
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
import com.ixralix.yizhipin.adapter.ConsumeRecordAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ScoreRecordData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConsumeRecordActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_consume_record_rcv)
    XRecyclerView consumeRecordRcv;
    @BindView(R.id.activity_consume_record_empty_view)
    View emptyView;

    /**
     * The adapter holds this list by reference; it is only cleared or appended to, never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<ScoreRecordData.DataBean.LogListBean> recordList = new ArrayList<>();
    private ConsumeRecordAdapter consumeRecordAdapter;
    /**
     * One-based page number sent to getScoreRecord; a load-more raises it before the request and
     * lowers it again if that request fails or brings no list.
     */
    private int page = 1;
    /**
     * A page with fewer rows than this is taken as the last one, e.g. 3 rows on a load sets
     * no-more.
     */
    private int page_size = 5;
    private String action;

    @Override
    public int bindLayout() {
        return R.layout.activity_consume_record;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("消费记录");

        // getData is asynchronous; refreshConsumeRecord does nothing while the adapter is still
        // null, and the adapter created below wraps this same recordList, so any rows added before
        // it exists still show.
        action = "create";
        getData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        consumeRecordRcv.setLayoutManager(linearLayoutManager);
        consumeRecordRcv.setRefreshProgressStyle(22);
        consumeRecordRcv.setLoadingMoreProgressStyle(2);
        consumeRecordRcv.setArrowImageView(R.mipmap.iconfont_downgrey);
        consumeRecordRcv.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        consumeRecordRcv.setLoadingMoreEnabled(true);
        consumeRecordRcv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reload is posted one second later, and refreshComplete runs as soon as the
                // request is started, so the spinner stops without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action = "refresh";
                        page = 1;
                        getData();
                        if (consumeRecordRcv != null) {
                            consumeRecordRcv.refreshComplete();// 方法是用来停止刷新的。
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request so getData asks for the next page; the
                        // callback undoes this on error or when no list comes back.
                        page = page + 1;
                        action = "load";
                        getData();
                        if (consumeRecordRcv != null) {
                            consumeRecordRcv.loadMoreComplete();// 方法是用来停止加载更多的。
                        }
                    }
                }, 1000);
            }
        });

        consumeRecordAdapter = new ConsumeRecordAdapter(this, recordList);
        // This replaces the layout manager set above with a default one, which is also vertical,
        // so the list orientation does not change.
        consumeRecordRcv.setLayoutManager(new LinearLayoutManager(this));
        consumeRecordRcv.setAdapter(consumeRecordAdapter);

        refreshConsumeRecord();
    }

    @Override
    public void initParams(Bundle params) {

    }

    private void getData() {
        HttpManager.getScoreRecord(page, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);

                ScoreRecordData scoreRecordData = JsonUtil.parseJsonToBean(result, ScoreRecordData.class);
                ScoreRecordData.DataBean data = scoreRecordData.getData();
                // When a load-more brings no list, the page step is undone so the next load-more
                // asks for the same page again.
                if ((data == null || data.getLog_list() == null) && "load".equals(action)) {
                    page = page - 1;
                }
                if (data != null) {
                    List<ScoreRecordData.DataBean.LogListBean> log_list = data.getLog_list();
                    if (log_list != null) {
                        // Refresh and first load replace all rows; load appends to them.
                        if ("refresh".equals(action) || "create".equals(action)) {
                            consumeRecordRcv.refreshComplete();// 方法是用来停止刷新的。
                            recordList.clear();
                            recordList.addAll(log_list);
                            refreshConsumeRecord();
                            // A short first page means there are no more pages: 0 rows shows the
                            // empty view instead of the list, while 1 to 4 rows show the list with
                            // no-more set.
                            if (log_list.size() < page_size) {
                                if (log_list.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    consumeRecordRcv.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    consumeRecordRcv.setVisibility(View.VISIBLE);
                                    consumeRecordRcv.setNoMore(true);
                                }
                            } else {
                                // A full page keeps load-more on.
                                consumeRecordRcv.setLoadingMoreEnabled(true);
                            }
                        } else if ("load".equals(action)) {
                            consumeRecordRcv.loadMoreComplete();// 方法是用来停止加载更多的。
                            recordList.addAll(log_list);
                            refreshConsumeRecord();
                            if (log_list.size() < page_size) {
                                consumeRecordRcv.setNoMore(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undo the step taken in onLoadMore so a retry asks for the same page; refresh and
                // create leave page as it is.
                if ("load".equals(action)) {
                    page = page - 1;
                }
            }
        });
    }

    /**
     * Does nothing until the adapter is set.
     */
    private void refreshConsumeRecord() {
        if (consumeRecordAdapter != null) {
            consumeRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.title_back_black})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_black:
                //返回
                finish();
                break;
            default:
                break;
        }
    }
}
