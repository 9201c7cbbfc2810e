/*
 * Shows collected tours as a paged list using TourCollectList and TourAdapter. It requests type
 * argument 0, as TopTeachterFragment does, but parses a different model. onViewCreated creates the
 * shared list and adapter, registers them with initListView and loads the first page. getData
 * merges each non-empty response: a refresh replaces the rows, a load-more appends, and
 * completeHome gets the list after every such response.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.TourAdapter;
import com.ixralix.yizhipin.model.TourCollectList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TourFragment extends BaseListFragment {

    private List<TourCollectList.TourCollectItem> mItems2List;
    private TourAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItems2List = new ArrayList<>();
        mAdapter = new TourAdapter(mContext, mItems2List);
        initListView(1, mAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getCollectRequest(page, page_size, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed on every success callback before parsing, even when the body is empty
                // and the list is left untouched.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    // If this yields null or no collection_list items, control goes to the else
                    // branch below.
                    TourCollectList collectList = JsonUtil.parseJsonToBean(s, TourCollectList.class);
                    if (collectList != null && collectList.data != null && Utils.getCount(collectList.data.collection_list) > 0) {
                        // Cleared on refresh, including when the response has no items.
                        // mAction must be non-null.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                        }
                        mItems2List.addAll(collectList.data.collection_list);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeHome(mItems2List);
                    } else {
                        // The constant is the receiver here, so a null mAction skips the clear
                        // instead of throwing.
                        if ("refresh".equals(mAction)) {
                            mItems2List.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        completeHome(mItems2List);
                    }
                }
            }
        });
    }
}
