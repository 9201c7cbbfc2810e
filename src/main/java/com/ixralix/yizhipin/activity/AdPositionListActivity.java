/*
 * Loads one page of home-ad jobs at a time into mItems, which HomeNewListAdapter draws from.
 * onCreate builds the adapter over mItems and asks for the first page. getData requests the page
 * named by the inherited page and page_size fields. Its callback replaces the list unless the
 * inherited mAction is LOAD, in which case it appends to it.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.home.adapter.HomeNewListAdapter;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.FatSalaryData;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐职位: the job list behind the seeker home's second ad slot. It is the high-salary list
 * (SALARY) asked for with is_home_ad = 1, paged by pull-down and load-more; rows open the job's
 * detail through HomeNewListAdapter.
 */
public class AdPositionListActivity extends BaseListActivity {

    /**
     * SALARY's is_home_ad: 1 gives the jobs placed in the home page's ad slot.
     */
    private static final int HOME_AD = 1;

    private HomeNewListAdapter mAdapter;
    /**
     * Given to the adapter in onCreate; the callback only changes this list in place and then
     * notifies the adapter.
     */
    private final List<HomeData.Items2> mItems = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AdPositionListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推荐职位");
        mAdapter = new HomeNewListAdapter(mContext, mItems);
        initListView(LIST_VIEW, mAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getSalary(HOME_AD, page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply can arrive after the screen has started closing; the views are then
                // left alone.
                if (isFinishing()) {
                    return;
                }
                // An empty body gives null data, and a null data or data.getData() gives a null
                // item list, which the code below treats as an empty page.
                FatSalaryData data = TextUtils.isEmpty(s) ? null : JsonUtil.parseJsonToBean(s, FatSalaryData.class);
                List<HomeData.Items2> items = data != null && data.getData() != null ? data.getData().getFat_salarys() : null;
                // Any action other than LOAD starts the list over, so such a request that returns
                // nothing empties the screen.
                if (!LOAD.equals(mAction)) {
                    mItems.clear();
                }
                // With page_size 10, a page of 7 items is appended and then marks the list as
                // having no more; a page of 0 items, or a null item list, marks no-more too.
                if (Utils.getCount(items) > 0) {
                    mItems.addAll(items);
                }
                // a short page is the last one
                mXRecyclerView.setNoMore(Utils.getCount(items) < page_size);
                mAdapter.notifyDataSetChanged();
                // The empty view follows the whole list, not this page, so an empty load-more page
                // after earlier pages keeps it hidden.
                mBaseListEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
                completeTips(mItems);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the list keeps what it had, and completeTips still runs with it.
                super.onError(call, response, e);
                if (!isFinishing()) {
                    completeTips(mItems);
                }
            }
        });
    }
}
