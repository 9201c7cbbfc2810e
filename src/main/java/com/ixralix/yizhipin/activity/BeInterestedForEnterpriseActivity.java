/*
 * Lists, five per request, the collected entries returned by HttpManager.getMyInterestedRequest in
 * a pull-to-refresh XRecyclerView. initView sets up the title and recycler, fires the first
 * request, and only then registers the item click. Refresh and load-more both run getData, and the
 * reply goes to analyzeData, which uses the action field to decide between replacing and appending
 * to the list shared with the adapter. Tapping an entry that has a user opens
 * PersonalInformationActivity with that user's id.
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
import com.ixralix.yizhipin.adapter.MyInterestedTalentsAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.MyInterestedTalentsData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * Describe:我感兴趣的人
 */
public class BeInterestedForEnterpriseActivity extends BaseActivity {
    /**
     * These views are assigned by ButterKnife.bind in initView and cleared to null by the
     * binding's unbind.
     */
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_be_interested_for_enterprise_rcv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.activity_be_interested_for_enterprise_empty_view)
    View emptyView;
    private MyInterestedTalentsAdapter adapter;
    /**
     * Passed to the adapter in initView and only changed in place afterwards, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<MyInterestedTalentsData.DataBean.CollectListBean> list = new ArrayList<>();

    /**
     * The 1-based page number. Refresh sets it to 1, load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Both the number of entries asked for and the cutoff below which a reply counts as the final
     * page.
     */
    private int page_size = 5;
    /**
     * One of "create", "refresh" or "load", read by the callbacks when the reply arrives.
     */
    private String action;

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_be_interested_for_enterprise;
    }

    @Override
    public void initView(View view) {
        // Has to come first, because every bound field used below is null until it runs.
        ButterKnife.bind(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("我感兴趣");

        adapter = new MyInterestedTalentsAdapter(BeInterestedForEnterpriseActivity.this, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(BeInterestedForEnterpriseActivity.this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setRefreshProgressStyle(2);
        xRecyclerView.setLoadingMoreProgressStyle(2);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setFootViewText("正在努力加载中...", "没有更多内容了~~");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 500 ms on a Handler bound to the calling thread's looper
                // before changing page and action and sending the request.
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
                        // For example, page goes from 1 to 2 here. If that request fails, onError
                        // sets it back to 1 so the next scroll asks for page 2 again.
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
        // The request is asynchronous, so the click listener registered just after it is already
        // in place before any reply is handled.
        action = "create";
        getData();

        adapter.setOnItemClickListener(new MyInterestedTalentsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyInterestedTalentsData.DataBean.CollectListBean listBean = list.get(position);
                // Entries without a user are ignored, because there is no user_id to pass on.
                if (listBean.getUser() == null) {
                    return;
                }
                Intent intent = new Intent(BeInterestedForEnterpriseActivity.this, PersonalInformationActivity.class);
                intent.putExtra("from", 0);
                intent.putExtra("user_id", listBean.getUser().getUser_id());
                startActivity(intent);
            }
        });
    }

    private void refreshRcv() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        // The page number and size are captured now, while action is looked up only when a
        // callback runs.
        HttpManager.getMyInterestedRequest( page, page_size, 0, new BaseCallback() {
            @Override
            public void onSuccess(String resultMsg, Call call, Response response) {
                super.onSuccess(resultMsg, call, response);
                analyzeData(resultMsg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a failed load-more gives back its page; a failed create or refresh just
                // stops the refresh indicator and leaves list unchanged.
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
     * Turns the reply into MyInterestedTalentsData. A missing data object or collect list leaves
     * everything untouched.
     */
    private void analyzeData(String resultMsg) {
        MyInterestedTalentsData myInterestedTalentsData = JsonUtil.parseJsonToBean(resultMsg, MyInterestedTalentsData.class);
        MyInterestedTalentsData.DataBean dataBean = myInterestedTalentsData.getData();
        if (dataBean != null) {
            List<MyInterestedTalentsData.DataBean.CollectListBean> collectListBeans = dataBean.getCollect_list();
            if (collectListBeans != null) {
                // The first load and a refresh both swap the old contents for this page.
                if ("refresh".equals(action) || "create".equals(action)) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                    list.addAll(collectListBeans);
                    refreshRcv();
                    // With fewer than 5 entries there is nothing more to fetch. 0 entries shows
                    // the empty view in place of the recycler, and 1 to 4, for example 2, shows
                    // the recycler with the "no more" footer.
                    if (collectListBeans.size() < page_size) {
                        if (collectListBeans.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            xRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A full page of 5 entries switches load-more on.
                        xRecyclerView.setLoadingMoreEnabled(true);
                    }
                } else if ("load".equals(action)) {
                    // Appends the new page. A short page, for example 4 entries, marks the end of
                    // the list.
                    xRecyclerView.loadMoreComplete();
                    list.addAll(collectListBeans);
                    refreshRcv();
                    if (collectListBeans.size() < page_size) {
                        xRecyclerView.setNoMore(true);
                    }
                }
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Back-arrow clicks are delivered here by the view binding and finish the activity.
     */
    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_black) {
            finish();
        }
    }
}
