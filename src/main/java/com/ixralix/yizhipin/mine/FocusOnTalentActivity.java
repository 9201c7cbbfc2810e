/*
 * Lists the talents the user has collected, one page at a time, through getCollectUserRequest. The
 * request uses the page, page_size and mAction values held by BaseListActivity. onCreate sets the
 * title, binds FocusOnTalentAdapter to mItems2List and loads the first page. Each response either
 * replaces the list on refresh or appends to it otherwise.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixralix.yizhipin.base.BaseListActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.FocusOnTalentAdapter;
import com.ixralix.yizhipin.model.home.HomeData;
import com.ixralix.yizhipin.model.mine.FocusOnTalentData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FocusOnTalentActivity extends BaseListActivity {
    private FocusOnTalentAdapter mAdapter;
    /**
     * The adapter holds this same list, so changing it and calling notifyDataSetChanged updates
     * the rows.
     */
    private List<HomeData.Items2> mItems2List;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FocusOnTalentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems2List = new ArrayList<>();
        setTitle("收藏人才");
        mAdapter = new FocusOnTalentAdapter(mContext, mItems2List);
        initListView(1, mAdapter, 1);
        getData();
    }


    @Override
    public void getData() {
        HttpManager.getCollectUserRequest(page, page_size, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The loading dialog closes before parsing, even when the body is empty.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    FocusOnTalentData data = JsonUtil.parseJsonToBean(s, FocusOnTalentData.class);
                    if (data != null && data.getData() != null && Utils.getCount(data.getData().getCollect_list()) > 0) {
                        // On refresh the old list is cleared before the new page is added.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                        }
                        mItems2List.addAll(data.getData().getCollect_list());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeTips(mItems2List);
                    } else {
                        // An empty page on refresh clears the old rows, while on load-more the
                        // list stays as it is; if parsing gives no data, the list stays unchanged
                        // in both cases.
                        if (mAction.equals("refresh") && data != null && data.getData() != null) {
                            mItems2List.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // completeTips receives the list whether or not the page brought new
                        // items.
                        completeTips(mItems2List);
                    }
                }
            }
        });
    }
}
