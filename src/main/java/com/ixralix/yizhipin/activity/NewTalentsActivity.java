/*
 * Shows a paged list of user entries fetched from the server, with pull-to-refresh and load-more.
 * initView binds the views, builds the adapter over the shared list, registers the loading
 * listener and sends the first request with action "create". getData sends the current page and
 * page_size. analyzeData and onError then branch on the action field, reading it when the response
 * arrives rather than when the request was sent. Tapping an item opens PersonalInformationActivity
 * for that entry's user id.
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
import com.ixralix.yizhipin.adapter.NewTalentsAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.NewTalentsData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewTalentsActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_new_talents_rcv)
    XRecyclerView xRecyclerView;

    @BindView(R.id.activity_new_talents_empty_view)
    View emptyView;

    /**
     * The adapter holds this same list instance, so clearing or appending here and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<NewTalentsData.DataBean.UserListBean> list = new ArrayList<>();
    private NewTalentsAdapter adapter;

    /**
     * Also the last-page test: a response with fewer than 5 entries ends load-more.
     */
    private int page_size = 5;// 一页的长度
    /**
     * One-based; load-more raises it before sending, and a failed load lowers it again.
     */
    private int page = 1;// 请求的页数码
    /**
     * Holds "create", "refresh" or "load". A newer action set before an older response arrives
     * changes how that older response is handled.
     */
    private String action;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_new_talents;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("新牛人");

        // The adapter receives the list object itself, not a copy made here, so later changes to
        // list show up after a notify.
        adapter = new NewTalentsAdapter(this, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created in a listener callback on the main thread, so the delayed
                // request starts from the UI thread after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes the response go through the replace branch of
                        // analyzeData instead of the append branch.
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
                        // Example: with page 1 loaded, load-more asks for page 2; if that request
                        // fails, onError sets page back to 1.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });

        adapter.setOnItemClickListener(new NewTalentsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list directly, so list must match what the adapter shows.
                NewTalentsData.DataBean.UserListBean item = list.get(position);
                Intent intent = new Intent(NewTalentsActivity.this, PersonalInformationActivity.class);
                intent.putExtra("from", 0);
                intent.putExtra("user_id", item.getUser_id());
                startActivity(intent);
            }
        });
        // Set before the first request so its response clears and fills the list.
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
        HttpManager.getNewTalentsRequest(page, page_size, new BaseCallback() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                super.onSuccess(res, call, response);
                analyzeData(res);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a load moved page forward, so only a load rolls it back and stops the
                // footer spinner; create and refresh stop the header spinner instead.
                if ("load".equals(action)) {
                    page--;
                    xRecyclerView.loadMoreComplete();
                } else {
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    private void analyzeData(String res) {
        NewTalentsData data = JsonUtil.parseJsonToBean(res, NewTalentsData.class);
        NewTalentsData.DataBean dataBean = data.getData();
        // A response without a data object, or with a null user list, leaves list and views
        // unchanged.
        if (dataBean == null) {
            return;
        }
        List<NewTalentsData.DataBean.UserListBean> newTalentsList = dataBean.getUser_list();
        if (newTalentsList != null) {
            // Replace branch. Example with page_size 5: 0 entries shows the empty view and hides
            // the list, 3 entries shows the list and marks no more pages, 5 entries enables
            // load-more.
            if ("refresh".equals(action) || "create".equals(action)) {
                xRecyclerView.refreshComplete();
                list.clear();
                list.addAll(newTalentsList);
                refreshAdapter();
                if (newTalentsList.size() < page_size) {
                    if (newTalentsList.size() == 0) {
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
                // Append branch; a short page such as 2 of 5 means the server has nothing further.
                xRecyclerView.loadMoreComplete();
                list.addAll(newTalentsList);
                refreshAdapter();
                if (newTalentsList.size() < page_size) {
                    xRecyclerView.setNoMore(true);
                }
            }
        }
    }

    /**
     * Guards calls made before initView has created the adapter.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_black) {
            finish();
        }
    }
}
