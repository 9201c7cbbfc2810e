/*
 * Shows a scrollable list of high-salary job items under a header that holds a banner image and a
 * back button. onCreate passes mItems2List to the adapter and the adapter to the base list setup.
 * It then adds the header to the base class's mXRecyclerView and calls getData. getData requests
 * items from HttpManager.getSalary using the base class's page value. Its callback appends the
 * parsed items to the same list the adapter was built on, then notifies the adapter.
 */
package com.ixralix.yizhipin.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.home.adapter.HomeNewListAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.FatSalaryData;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 高薪职位
 */

public class FatSalaryActivity extends BaseListActivity {
    private HomeNewListAdapter mHomeQualityAdapter;
    private List<HomeData.Items2> mItems2List = new ArrayList<>();
    private int mDistanceY;
    private ImageView header_iang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("高薪职位");
        hideTitle(false);
        mHomeQualityAdapter = new HomeNewListAdapter(mContext, mItems2List);
        initListView(1, mHomeQualityAdapter, 1);

        View view = LayoutInflater.from(this).inflate(R.layout.fat_salary_head_view, null);
        header_iang = view.findViewById(R.id.header_iang);
        ImageView backview = view.findViewById(R.id.s_back_view);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The left margin is the size_5 dimension and the top margin is the status bar height, so
        // the back button sits below the status bar inside the header.
        UIUtil.setRelativeLayoutMargin(backview, mContext.getResources().getDimensionPixelSize(R.dimen.size_5), Utils.getStatusBarHeight(mContext), 0, 0);
        mXRecyclerView.addHeaderView(view);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getSalary(0,page,30, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty response string skips the whole block, including the adapter notify and
                // completeTips.
                if (!TextUtils.isEmpty(s)) {
                    FatSalaryData mHomeData = JsonUtil.parseJsonToBean(s, FatSalaryData.class);
                    // The clear runs before the null and count checks, so a refresh whose response
                    // carries no items leaves the list empty.
                    if (mAction == "refresh") {
                        mItems2List.clear();
                    }
                    if (mHomeData != null && mHomeData.getData() != null && Utils.getCount(mHomeData.getData().getFat_salarys()) > 0) {
                        // The banner is reloaded on every response that has items and is left
                        // unchanged when a page comes back empty.
                        GlideUtils.loadImage(FatSalaryActivity.this, mHomeData.getData().getFat_salary_banner(),header_iang);
                        mItems2List.addAll(mHomeData.getData().getFat_salarys());
                    }
                    if (mHomeQualityAdapter != null) {
                        mHomeQualityAdapter.notifyDataSetChanged();
                    }
                    // completeTips receives the whole accumulated list, not just the items from
                    // this page.
                    completeTips(mItems2List);
                }
            }
        });
    }
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, FatSalaryActivity.class);
        activity.startActivity(intent);
    }
}
