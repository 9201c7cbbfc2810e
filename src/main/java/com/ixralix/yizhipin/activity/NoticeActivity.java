/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more. initView sends the
 * first request and then builds the adapter over the shared list. getData captures the action and
 * page when each request is sent, so each response is handled according to the request that
 * produced it. A fresh or refreshed page replaces the list, and a loaded page is appended to it.
 * Page size also decides when load-more stops and when the empty view appears.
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
import com.ixralix.yizhipin.adapter.NoticeAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.NoticeData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.activity_notice_rcv)
    XRecyclerView xRecyclerView;

    @BindView(R.id.activity_notice_empty_view)
    View emptyView;

    private NoticeAdapter noticeAdapter;

    /**
     * Shared with noticeAdapter; the adapter shows whatever this list holds after a notify.
     */
    private List<NoticeData.DataBean.MessageListBean> list = new ArrayList<>();
    /**
     * Also the last-page test: fewer than 5 messages in a response ends load-more.
     */
    private int page_size = 5;// 一页的长度
    private int page = 1;// 请求的页数码

    /**
     * Read only when a request is sent; the callback uses its captured copy.
     */
    private String action;

    @Override
    public int bindLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("通知");

        // The request goes out before the adapter and listener are set up. The response reads
        // list and noticeAdapter only when it is handled.
        getData();

        noticeAdapter = new NoticeAdapter(this, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(noticeAdapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created in a listener callback on the main thread, so the delayed
                // request runs on the UI thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to the first page so the response replaces the list.
                        page = 1;
                        action = "refresh";
                        getData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before sending; onError may lower it again.
                        page++;
                        action = "load";
                        getData();
                    }
                }, 1000);
            }
        });
        // Set after the request is sent. A request sent while action is unset is handled as
        // "create".
        action = "create";
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_black) {
            finish();
        }
    }

    /**
     * Guards calls made before the adapter exists.
     */
    private void refreshNoticeRcv() {
        if (noticeAdapter != null) {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        // requestPage records which page this request raised page to, so onError can tell whether
        // page has moved since.
        final String requestAction = action != null ? action : "create";
        final int requestPage = page;
        HttpManager.getUserNoticeList(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                super.onSuccess(res, call, response);
                NoticeData data = JsonUtil.parseJsonToBean(res, NoticeData.class);
                NoticeData.DataBean dataBean = data.getData();
                if (dataBean == null) {
                    return;
                }
                List<NoticeData.DataBean.MessageListBean> messageList = dataBean.getMessage_list();

                // Replace branch. With page_size 5: 0 messages shows the empty view, 2 shows the
                // list and marks no more pages, 5 shows the list and enables load-more.
                if ("refresh".equals(requestAction) || "create".equals(requestAction)) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                    list.addAll(messageList);
                    refreshNoticeRcv();
                    if (messageList.size() < page_size) {
                        if (messageList.size() == 0) {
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

                } else if ("load".equals(requestAction)) {
                    // Append branch; a short page such as 3 of 5 ends load-more.
                    xRecyclerView.loadMoreComplete();
                    list.addAll(messageList);
                    refreshNoticeRcv();
                    if (messageList.size() < page_size) {
                        xRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if ("load".equals(requestAction)) {
                    xRecyclerView.loadMoreComplete();
                    // Example: a load for page 3 is sent, then a refresh resets page to 1 before
                    // the load fails. page is 1, not 3, so the rollback is skipped.
                    if (page == requestPage) {
                        page--;
                    }
                } else {
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }
}
