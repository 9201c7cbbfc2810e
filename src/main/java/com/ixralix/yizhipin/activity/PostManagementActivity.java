/*
 * Shows a list of job postings fetched by HttpManager.getJobManagementList and opens
 * PostDetailActivity for the tapped one. initView binds the views, sets the title and attaches a
 * PostManagementAdapter built over the activity's list. onResume repeats the request every time
 * the screen is shown, so returning from another screen loads the list again. The response decides
 * whether the recycler or the empty view is visible.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.PostManagementAdapter;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.PostManagementData;
import com.ixralix.yizhipin.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PostManagementActivity extends BaseActivity {

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_post_management_rcv)
    RecyclerView rcv;
    @BindView(R.id.activity_post_management_empty_view)
    View emptyView;


    private PostManagementAdapter adapter;
    /**
     * Passed to the adapter and changed only in place by onResume. onItemClick reads the posting
     * at the clicked position from it.
     */
    private List<PostManagementData.DataBean.JobHuntingReleasesBean> list = new ArrayList<>();

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        // ButterKnife.bind(this) looks views up from the window's decor view, so the layout must
        // already be set when initView runs; a missing id throws.
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("职位管理");

        adapter = new PostManagementAdapter(PostManagementActivity.this, list);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        adapter.setOnAdapterClickListener(new PostManagementAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PostManagementActivity.this, PostDetailActivity.class);
                intent.putExtra("jobhunting_release_id", list.get(position).getJob_hunting_release_id());
                // from is always 1 for launches made from this screen.
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_post_management;
    }

    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
        }
    }

    /**
     * Does nothing if initView has not yet created the adapter.
     */
    private void refreshRcv() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is requested again each time the
        // screen comes back to the foreground.
        HttpManager.getJobManagementList(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                PostManagementData data = JsonUtil.parseJsonToBean(result, PostManagementData.class);
                PostManagementData.DataBean dataBean = data.getData();
                // A response without a data object is ignored, and the old rows and visibility
                // stay as they were.
                if (dataBean != null){
                    // The list is cleared before the postings are checked, so an empty response
                    // also drops the rows shown before.
                    list.clear();
                    List<PostManagementData.DataBean.JobHuntingReleasesBean> listBean = dataBean.getJob_hunting_releases();
                    if (listBean != null && listBean.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        rcv.setVisibility(View.VISIBLE);
                        list.addAll(listBean);
                        refreshRcv();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        rcv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
