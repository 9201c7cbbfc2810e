/*
 * Shows a paged list of link-up entries fetched with HttpManager.getLinkupsRequest, five per
 * request, in a pull-to-refresh XRecyclerView. initView binds the views, sets up the recycler and
 * its listeners, and then fires the first request. Pull-down resets to page 1 and load-more moves
 * to the next page; both go through getData, and analyzeData handles the reply. The list is shared
 * with the adapter, and the action field tells the callbacks whether a reply replaces or extends
 * that list. Tapping an entry opens PostDetailActivity for that entry's user's
 * jobhunting_release_id.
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
import com.ixralix.yizhipin.adapter.AlreadyCommunicatedPostAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.LinkUpsData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * Describe:沟通过的职位
 */
public class AlreadyCommunicatedPostActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in initView and set back to null by the
     * binding's unbind, so they are only usable in between.
     */
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_already_communicated_post_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_already_communicated_post_empty_view)
    View emptyView;
    /**
     * The adapter is given the list below in initView, and list is only ever changed in place with
     * clear and addAll, never reassigned, so each change only needs notifyDataSetChanged.
     */
    private AlreadyCommunicatedPostAdapter adapter;
    private List<LinkUpsData.DataBean.LinkupListBean> list = new ArrayList<>();
    /**
     * Holds "create", "refresh" or "load". It is set just before each getData and is read only
     * when the reply arrives, to pick between replacing and appending and to choose which progress
     * indicator to stop.
     */
    private String action;
    /**
     * Used both as the request size and as the end-of-data test: a reply with fewer than 5 entries
     * is treated as the last page.
     */
    private int page_size = 5;
    /**
     * The 1-based page to request. It is reset to 1 on refresh, raised before each load-more, and
     * lowered again if that load fails.
     */
    private int page = 1;

    /**
     * Only delegates, so coming back to this screen does not reload the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_already_communicated_post;
    }

    @Override
    public void initView(View view) {
        // Must run before any bound field is touched below, or those fields are still null.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("沟通过的职位");

        adapter = new AlreadyCommunicatedPostAdapter(AlreadyCommunicatedPostActivity.this, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(AlreadyCommunicatedPostActivity.this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // The first text shows in the footer while more is loading, and the second shows once
        // setNoMore(true) has been called.
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request is deferred by 500 ms through a Handler on the calling thread's
                // looper, and the state changes happen inside the runnable rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting before the request means a refresh always fetches page 1,
                        // whatever page load-more had reached.
                        page=1;
                        action="refresh";
                        getData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        action="load";
                        // The page is incremented before the request is sent. For example, with
                        // page at 1 a load-more asks for page 2, and if it fails onError returns
                        // page to 1.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(new AlreadyCommunicatedPostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into list.
                LinkUpsData.DataBean.LinkupListBean linkupListBean= list.get(position);
                int jobhunting_release_id = linkupListBean.getUser().getJobhunting_release_id();
                Intent intent = new Intent(AlreadyCommunicatedPostActivity.this, PostDetailActivity.class);
                intent.putExtra("from",0);
                intent.putExtra("jobhunting_release_id", jobhunting_release_id);
                startActivity(intent);
            }
        });
        // The first load is tagged "create", which analyzeData treats the same as a refresh, so it
        // replaces the (empty) list.
        action="create";
        getData();
    }

    /**
     * page and page_size are read when the request is built, but action is read only when the
     * reply comes back.
     */
    private void getData() {
        // Only a successful reply reaches analyzeData; on error the list stays as it was, the
        // indicator is stopped and a failed load-more gives its page back.
        HttpManager.getLinkupsRequest(0, page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String resultMsg, Call call, Response response) {
                super.onSuccess(resultMsg, call, response);
                analyzeData(resultMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoing the increment makes the next load-more retry the same page. For example,
                // if page 3 fails, page drops to 2 and the next scroll asks for 3 again.
                if ("load".equals(action)) {
                    page--;
                    xRecyclerView.loadMoreComplete();
                } else {
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Parses the reply into LinkUpsData. If the data object or its link-up list is missing, the
     * method returns without touching list, the views or the indicators.
     */
    private void analyzeData(String resultMsg) {
        LinkUpsData linkUpsData = JsonUtil.parseJsonToBean(resultMsg, LinkUpsData.class);
        LinkUpsData.DataBean dataBean = linkUpsData.getData();
        if (dataBean != null) {
            List<LinkUpsData.DataBean.LinkupListBean> linkupListBeans = dataBean.getLinkup_list();
            if (linkupListBeans != null) {
                // "create" and "refresh" both replace the whole list with the new page.
                if ("refresh".equals(action) || "create".equals(action)) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                    list.addAll(linkupListBeans);
                    refreshAdapter();
                    // A short first page ends paging. With 0 entries the empty view replaces the
                    // recycler; with 1 to 4, say 3, the recycler is shown and its footer switches
                    // to "no more".
                    if (linkupListBeans.size() < page_size) {
                        if (linkupListBeans.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A full page of 5 entries may have more behind it, so loading more is
                        // switched on.
                        xRecyclerView.setLoadingMoreEnabled(true);
                    }
                } else if ("load".equals(action)) {
                    // A load-more appends. For example, page 2 with 5 entries keeps paging open,
                    // while page 3 with 2 entries triggers setNoMore.
                    xRecyclerView.loadMoreComplete();
                    list.addAll(linkupListBeans);
                    refreshAdapter();
                    if (linkupListBeans.size() < page_size) {
                        xRecyclerView.setNoMore(true);
                    }
                }
            }
        }
    }

    /**
     * The null check covers any call before initView has created the adapter.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * The back arrow's click reaches this method through the view binding and closes the screen.
     */
    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_black) {
            finish();
        }
    }
}
