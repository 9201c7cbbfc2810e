/*
 * Shows the user's collected knowledge entries as a paged list. onViewCreated builds an empty list
 * and an adapter that shares it, passes the adapter to initListView and asks for the first page.
 * getData fetches the current page of page_size items and merges the answer into that same list.
 * Whether rows are replaced or appended depends on mAction, which must be "refresh" for the list
 * to be cleared. Each response with a non-empty body ends with completeHome on the list.
 */
package com.ixralix.yizhipin.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.mine.adapter.KnowledgeAdapter;
import com.ixralix.yizhipin.model.KnowledgeCollectList;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KnowledgeFragment extends BaseListFragment {

    /**
     * Backing list owned by this fragment and shared with mAdapter. getData changes it in place,
     * so it must stay the same instance the adapter was built with.
     */
    private List<KnowledgeCollectList.KnowledgeCollectItem> mItems2List;
    private KnowledgeAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItems2List = new ArrayList<>();
        mAdapter = new KnowledgeAdapter(mContext, mItems2List);
        initListView(1, mAdapter, 1);
        getData();
    }

    @Override
    public void getData() {
        HttpManager.getKnowledgeCollectList(page, page_size, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before any check, so the dialog closes even when the body is empty and
                // nothing else happens.
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(s)) {
                    KnowledgeCollectList collectList = JsonUtil.parseJsonToBean(s, KnowledgeCollectList.class);
                    if (collectList != null && collectList.data != null && Utils.getCount(collectList.data.collect_list) > 0) {
                        // Cleared here when the response has items; a refresh that returns
                        // nothing is cleared below. mAction must be non-null here.
                        if (mAction.equals("refresh")) {
                            mItems2List.clear();
                        }
                        mItems2List.addAll(collectList.data.collect_list);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        completeHome(mItems2List);
                    } else {
                        if (collectList != null && collectList.data != null && "refresh".equals(mAction)) {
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
